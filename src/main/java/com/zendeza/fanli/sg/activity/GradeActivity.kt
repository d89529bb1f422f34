/*
 * Shows a membership upgrade screen. It fetches grade data through CPresenter, loads the returned
 * background image into the header view, and lists each level in a non-scrolling RecyclerView.
 * Each row asks the presenter for an upgrade before opening Grade3Activity. The fetch runs in
 * onCreate and again in every onResume, so the list is rebuilt from fresh data each time the
 * screen returns. A separate Alipay path runs PayTask on a worker thread and passes its result
 * through mHandler back to the activity's thread as a toast.
 */
package com.zendeza.fanli.sg.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.GradeBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class GradeActivity : BaseActivity() {


    private var level:Int = 0
    /**
     * Set in onCreate; onResume checks it for null, while the row click handlers use it with !!.
     */
    private var presenter: CPresenter?=null
    private var adapter:BaseQuickAdapter<GradeBean.ResultBean.LevelMsgBean,BaseViewHolder>?=null


    override fun onResume() {
        super.onResume()
        // On first start onCreate has already set presenter, so the grade data is requested twice,
        // once there and once here.
        if (presenter!=null) {
            presenter!!.getGrade(object :BaseView<GradeBean>{
                override fun result(bean: GradeBean) {
                    if (bean.code ==200){
                       // Stops early if the header image view is missing; the onCreate path passes
                       // the lookup on without this check.
                       if (findViewById<SimpleDraweeView>(R.id.img) ==null)return
                        AdapterUtil.setControllerListener(findViewById<SimpleDraweeView>(R.id.img), bean.result!!.background_img, MyApp.width)
                        initRecy(bean.result!!.level_msg)
                    }else{
                        // Any code other than 200 shows the server message, and a null msg makes
                        // the !! throw.
                        ToastUtils.toast(this@GradeActivity, bean.msg!!)
                    }
                }
                override fun error() {

                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grade)
        val title = findViewById<TextView>(R.id.tvTitle)
        title.text = "会员升级"
        presenter = CPresenter(this)
        presenter!!.getGrade(object :BaseView<GradeBean>{
            override fun result(bean: GradeBean) {
                if (bean.code ==200){
                    AdapterUtil.setControllerListener(findViewById<SimpleDraweeView>(R.id.img), bean.result!!.background_img, MyApp.width)
                    initRecy(bean.result!!.level_msg)
                }else{
                    ToastUtils.toast(this@GradeActivity, bean.msg!!)
                }
            }
            override fun error() {

            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun addActivity() {

    }

  /**
   * Each call builds a new layout manager and adapter and fills it with one row per entry, so an
   * empty list leaves no rows.
   */
  private fun initRecy(user_level: List<GradeBean.ResultBean.LevelMsgBean>) {
        // Both scroll directions are switched off, so the RecyclerView never scrolls its own
        // content.
        val manager = object:LinearLayoutManager(this){
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.recy).layoutManager = manager
      adapter = object :BaseQuickAdapter<GradeBean.ResultBean.LevelMsgBean,BaseViewHolder>(R.layout.item_grade){
          override fun convert(helper: BaseViewHolder, item: GradeBean.ResultBean.LevelMsgBean, position: Int) {
              // Rows are numbered by adapter position, not by level data: position 0 shows 1 and
              // position 2 shows 3.
              helper.setText(R.id.level,""+(position+1).toString())
                      .setText(R.id.grade,"点击升级 "+item.level_name!!)
              helper.getView<View>(R.id.all).setOnClickListener {
                      // Requests the upgrade for this row's level_id with the fixed second
                      // argument "3". Codes 200 and 401 both open Grade3Activity with the row's
                      // item, and any other code shows the server message.
                      presenter!!.getUpGrade(item.level_id,"3",object :BaseView<BaseBean>{
                          override fun result(bean: BaseBean) {
                              if (bean.code == 200){
                                  Grade3Activity.openMain(mContext,item)
                              }else if(bean.code == 401){
                                  Grade3Activity.openMain(mContext,item)
                              }else{
                                  ToastUtils.toast(this@GradeActivity,bean.msg)
                              }
                          }

                          override fun error() {

                          }

                      })

              }
          }

      }
    findViewById<RecyclerView>(R.id.recy).adapter = adapter
      adapter!!.setNewData(user_level)
    }

    /**
     * Created while the activity is being built, so it uses that thread's looper. Every message is
     * read as a String map from payV2.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val resultInfo = msg.obj as Map<String, String>
            val resultStatus = resultInfo["resultStatus"]
            // A resultStatus of "9000" gives the success toast and "6001" the cancel toast; any
            // other value, or a missing key, gives the failure toast.
            if ("9000" == resultStatus) {
                toastMsg("支付成功")
            } else {

                if ("6001" == resultStatus) {
                    toastMsg("取消了支付")
                } else {
                    toastMsg("支付失败")
                }
            }
        }
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread and hands its result
     * map to mHandler as a Message.
     */
    private fun aliPay(orderInfo: String?){
        val payRunnable =
                Runnable {
                    val alipay =
                            PayTask(this@GradeActivity)
                    val result = alipay.payV2(orderInfo, true)

                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }
    companion object {
        private var SDK_PAY_FLAG = 1
    }

}
