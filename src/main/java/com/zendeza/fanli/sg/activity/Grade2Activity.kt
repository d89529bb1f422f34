/*
 * Lets the user apply for a level upgrade by choosing an operating region and entering a reason,
 * and shows the state of any earlier application. openMain passes the chosen level entry into the
 * screen. onCreate reads that entry, sets the titles and asks the presenter for the current
 * upgrade info. The response code decides whether the form is locked or editable. In the editable
 * case, the region picker result fills the province, city and area ids through onActivityResult,
 * and save submits them with the reason. The same params object is reused for the info query and
 * the submit. A separate Alipay path runs PayTask off the main thread and reports back through
 * mHandler.
 */
package com.zendeza.fanli.sg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CityBean
import com.zendeza.fanli.sg.bean.GradeBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.loopj.android.http.RequestParams
import java.io.Serializable

class Grade2Activity : BaseActivity() {
    override fun addActivity() {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    companion object {
        val POSITION="Grade2Activity"
        val SDK_PAY_FLAG = 0x0001

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. The level entry is
         * cast to Serializable so it can travel as an intent extra.
         */
        fun openMain(context: Context, position: GradeBean.ResultBean.LevelMsgBean){
            val intent = Intent(context,Grade2Activity::class.java)
            intent.putExtra(POSITION,position as Serializable)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Set from the intent extra in onCreate and then read with !!, so starting the screen without
     * that extra throws.
     */
    var levelMag:GradeBean.ResultBean.LevelMsgBean?=null

    var presenter:CPresenter?=null
    private var province:CityBean.ResultBean?=null
    private var city: CityBean.ResultBean?=null
    private var areaN: CityBean.ResultBean? = null
    var province_id=""
    var city_id=""
    var area_id=""

    /**
     * Shared by the info query and the submit. onCreate puts level into it, and save later adds
     * the region ids, address, content and level again on this same instance.
     */
    var params = RequestParams()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grade2)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        levelMag= intent.getSerializableExtra(POSITION) as GradeBean.ResultBean.LevelMsgBean?
        findViewById<TextView> (R.id.tvTitle).text = "申请${levelMag!!.level_name}"
        findViewById<TextView> (R.id.info).text = "申请${levelMag!!.level_name}，请提交运营区域"
        presenter=CPresenter(this)

        params.put("level",levelMag!!.level_id)
        presenter!!.getUpGradeInfo(params, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // Code 200 means an application already exists. A message containing "审核中" is
                // shown by itself; any other message has the refusal text appended. The stored
                // region and reason are shown and the button is greyed. No save or picker listener
                // is attached in this branch.
                if (bean.code == 200) {
                        if(bean.msg.indexOf("审核中") != -1){
                            findViewById<TextView>(R.id.info).text = bean.msg
                        }else{
                            findViewById<TextView>(R.id.info).text = bean.msg + bean.result!!.data!!.refuse_msg
                        }
                        findViewById<TextView>(R.id.area).text = bean.result!!.data!!.adress
                        findViewById<EditText>(R.id.reason).setText(bean.result!!.data!!.content)
                    findViewById<TextView>(R.id.btn).background = resources!!.getDrawable(R.drawable.bg_gray2)

                } else if(bean.code == 300){
                    findViewById<TextView>(R.id.info).text = bean.msg
                    findViewById<TextView>(R.id.area).text = bean.result!!.data!!.adress
                    findViewById<EditText>(R.id.reason).setText(bean.result!!.data!!.content)
                    findViewById<TextView>(R.id.btn).setOnClickListener {  }
                }else{
                    findViewById<TextView>(R.id.btn).setOnClickListener {  save() }
                    findViewById<TextView>(R.id.area).setOnClickListener {
                        startActivityForResult(Intent(this@Grade2Activity, CityListActivity::class.java), 24)
                    }
                }
            }

            override fun error() {

            }

        })


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode 32 is handled, whatever the requestCode. The result must carry all three
        // Serializable extras, or the casts and !! throw.
        if (resultCode == 32) {

            province = data!!.getSerializableExtra("shengname") as CityBean.ResultBean

            city= data.getSerializableExtra("shiname") as CityBean.ResultBean

            areaN = data.getSerializableExtra("quname") as CityBean.ResultBean

            // For example, names A, B and C display as "A--B--C". save later sends this text as
            // the address.
            findViewById<TextView> (R.id.area).text = "" + province!!.name + "--" + city!!.name + "--" + areaN!!.name

             province_id=province!!.id!!.toString()
             city_id=city!!.id!!.toString()
            area_id=areaN!!.id!!.toString()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun save(){
        val s=findViewById<EditText>(R.id.reason).text.toString()
        var s1=findViewById<TextView>(R.id.area).text.toString()

        // The reason is checked before the area, so only one toast shows at a time.
        if (s==""){
            ToastUtils.toast(this,"请输入申请理由")
        }else if (s1==""){
            ToastUtils.toast(this,"请选择代理区域")
        }else{

            params.put("area_id",area_id)
            params.put("prov_id",province_id)
            params.put("adress",s1)
            params.put("city_id",city_id)

            params.put("content", s)
            params.put("level",levelMag!!.level_id)
            presenter!!.getUpGrade(params, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    // On success the button and the area picker get empty listeners and the button
                    // is greyed, which locks the form against a second submit.
                    if (bean.code == 200) {

                        findViewById<TextView> (R.id.info).text = bean.msg
                        findViewById<TextView>(R.id.btn).setOnClickListener {  }
                        findViewById<TextView>(R.id.btn).background = resources!!.getDrawable(R.drawable.bg_gray2)

                        findViewById<TextView>(R.id.area).setOnClickListener {  }

                    } else {
                        ToastUtils.toast(this@Grade2Activity, bean.msg)
                    }
                }

                override fun error() {

                }

            })


        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the thread that created
     * the activity. msg.obj must be the Map returned by payV2. msg.what is not checked.
     */
    var mHandler:Handler  = object : Handler() {
        override fun handleMessage(msg:Message) {
            var result  = (msg.obj as  Map<String?, String>).get("resultStatus")
            if ("9000".equals(result))
            {
                // 判断resultStatus 为9000则代表支付成功
                    toastMsg("支付成功")
                    finish()
            } else if ("6001".equals(result)) {
                toastMsg("取消了支付")
            } else {
                toastMsg( "支付失败")
            }}
    }

    private fun aliPay(orderInfo:String) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread. Its result is
        // handed to mHandler so the toasts and finish happen off that worker thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@Grade2Activity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

}
