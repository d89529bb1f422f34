/*
 * Shows one membership level passed in through the intent and lets the user apply for it in one of
 * three ways. The user can apply free once the fan count reaches the required head count. The user
 * can pay through a bottom popup offering WeChat or Alipay. For other level ids, the user submits
 * an agent region and a reason. initData reads the level, fills the views and branches on the
 * level id; in the last case the presenter's reply in upView rewires the pay and area buttons. The
 * option and id fields decide whether the popup pays by level or by an existing application id,
 * and every payment reply is routed either to aliPay or to genPayReq2.
 */
package com.zendeza.fanli.sg.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View

import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CityBean
import com.zendeza.fanli.sg.bean.GradeBean
import com.zendeza.fanli.sg.dialog.PayResultialog
import com.zendeza.fanli.sg.popup.Chong2Popupwindow
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.RequestParams
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import cz.msebera.android.httpclient.message.BasicNameValuePair

import kotlinx.android.synthetic.main.activity_grade3.*

import java.util.HashMap
import java.util.LinkedList

/**
 * Every click handler and callback dereferences levelMag and presenter with !!, so they rely on
 * initData having run first.
 */
class Grade3Activity : BaseActivity() {

    var presenter: CPresenter? = null

    /**
     * Filled once in initData from the intent extra; the rest of the class treats it as non-null.
     */
    var levelMag: GradeBean.ResultBean.LevelMsgBean? = null

    override fun addActivity() {
    }

    override fun initView() {
        this.setContentView(R.layout.activity_grade3)
    }

    companion object {

        /**
         * The level travels as a serializable extra under POSITION; FLAG_ACTIVITY_NEW_TASK lets a
         * non-activity context start this screen.
         */
        fun openMain(context: Context, position: GradeBean.ResultBean.LevelMsgBean) {
            val intent = Intent(context, Grade3Activity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Extra key shared by openMain and initData; both must use the same value.
         */
        var POSITION = "Grade3Activity"

        private val SDK_PAY_FLAG = 1
    }

    /**
     * Built in initData with the level's price list; shown at the bottom of the window by the pay
     * buttons.
     */
    var chong2Popupwindow: Chong2Popupwindow? = null
    override fun initData() {
        presenter = CPresenter(this)

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The cast accepts null, but the next line's !! throws if the extra was not supplied.
        levelMag = this.intent.getSerializableExtra(POSITION) as GradeBean.ResultBean.LevelMsgBean?
        tvTitle.setText("申请" + levelMag!!.getLevel_name())
        val priceList = levelMag!!.getUp_money()

        val onPayClickListener = object : Chong2Popupwindow.OnPayClickListener {
            override fun wx() {
                // option is 1 only after a code 300 reply in upView has stored an application id,
                // so the popup then pays for that application; otherwise it pays by level with
                // type 4 for WeChat or 2 for Alipay.
                if (option == 1) {
                    sendPay2("wx")
                } else {
                    sendPay1("4")
                }
            }

            override fun ali() {
                if (option == 1) {
                    sendPay2("ali")
                } else {
                    sendPay1("2")
                }
            }

            // The bank choice has no action.
            override fun bank() {
            }

        }


        chong2Popupwindow = Chong2Popupwindow(this, priceList, onPayClickListener)

        AdapterUtil.setControllerListener(topImg, levelMag!!.getLevel_image(), MyApp.width)
        free.setText("免费申请" + levelMag!!.getLevel_name())
        info.setText("申请" + levelMag!!.getLevel_name() + "，请提交代理区域")
        Logger.e("Grade3Activity ", "levelMag == " + Gson().toJson(levelMag))

        info3.settings.defaultTextEncodingName = "UTF -8"
        info3.loadData(levelMag!!.getLevel_msg(), "text/html; charset=UTF-8", null)

        pay.setText("付费申请" + levelMag!!.getLevel_name())

        // params is the same object that save fills later, so level is already present when save
        // sends it.
        params.put("level", levelMag!!.getLevel_id())

        // Levels 8, 9 and 6 offer free and paid application directly; any other id hides the free
        // button, shows the region form and asks the server for the current application state.
        when (levelMag!!.getLevel_id()) {

            "8", "9" -> {
                daili.visibility = View.GONE
                // Example: fans 12 and have_people 10 enables the free button, which calls
                // sendPay1("1"); fans 7 and have_people 10 shows a toast asking for 3 more. toInt
                // throws if either value is not numeric.
                if (levelMag!!.getFans().toInt() >= levelMag!!.getHave_people().toInt()) {
                    free.setBackgroundResource(R.drawable.bg_main)
                    free.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            sendPay1("1")
                        }

                    })
                } else {
                    free.setOnClickListener {
                        ToastUtils.toast(this, "您免费申请还需" + (levelMag!!.getHave_people().toInt() - levelMag!!.getFans().toInt()) + "人")
                    }
                }
                pay.setOnClickListener {
                    chong2Popupwindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
                return
            }
            "6" -> {
                // Same flow as 8 and 9, but the free button is made visible explicitly and the
                // toast wording differs.
                free.visibility = View.VISIBLE
                daili.visibility = View.GONE
                if (levelMag!!.getFans().toInt() >= levelMag!!.getHave_people().toInt()) {
                    free.setBackgroundResource(R.drawable.bg_main)
                    free.setOnClickListener {
                        sendPay1("1")
                    }
                } else {
                    free.setOnClickListener {
                        ToastUtils.toast(this, "您免费升级还需" + (levelMag!!.getHave_people().toInt() - levelMag!!.getFans().toInt()) + "人")
                    }
                }

                pay.setOnClickListener {
                    chong2Popupwindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
                return
            }
            else -> {
                free.visibility = View.GONE
                daili.visibility = View.VISIBLE
                presenter!!.getUpGradeInfo(params, upView)
            }
        }

    }

    /**
     * 0 by default, so the popup uses sendPay1; the pay click set up for a code 300 reply changes
     * it to 1.
     */
    var option: Int = 0
    /**
     * Handles the reply to getUpGradeInfo. On code 200 the stored area and reason are shown, and
     * the refuse message is appended unless the message contains 审核中. The pay button is greyed
     * without a new listener. Code 300 lets pay charge the returned application id. Any other code
     * turns pay into a submit button and opens the region picker (request code 24) from the area
     * field.
     */
    var upView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(t: BaseBean) {
            if (t.getCode() == 200) {
                if (t.getMsg().indexOf("审核中") == -1) {
                    info.setText(t.getMsg() + t.getResult().data.getRefuse_msg())
                } else {
                    info.setText(t.getMsg())
                }
                area.setText(t.getResult().data.getAdress())
                reason.setText(t.getResult().data.getContent())
                pay.setBackground(resources.getDrawable(R.drawable.bg_gray2))
            } else if (t.getCode() == 300) {
                info.setText(t.getMsg())
                area.setText(t.getResult().data.getAdress())
                reason.setText(t.getResult().data.getContent())
                pay.setOnClickListener {
                    option = 1
                    id = t.getResult().data.getId()
                    chong2Popupwindow!!.showAtLocation(this@Grade3Activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            } else {
                pay.setText("提交")
                pay.setOnClickListener {
                    save("2")
                }
                area.setOnClickListener {
                    startActivityForResult(Intent(this@Grade3Activity, CityListActivity::class.java).putExtra("level", levelMag!!.getLevel_id()), 24)
                }
            }
        }

        override fun error() {
        }
    }

    /**
     * Request body reused across getUpGradeInfo and save; keys put earlier stay in it.
     */
    var params: RequestParams = RequestParams()


    /**
     * 1 免费申请    4 微信  2 支付宝
     */
    fun sendPay1(type: String) {

        presenter!!.getUpGrade(levelMag!!.getLevel_id(), type, object : BaseView<BaseBean> {
            override fun result(t: BaseBean) {
                if (t.getCode() == 200) {
                    aliPay(t.getResult().getSign())
                } else if (t.getCode() == 201) {
                    ToastUtils.toast(this@Grade3Activity, t.getMsg())
                    this@Grade3Activity.finish()
                } else if (t.getCode() == 202) {
                    genPayReq2(t.getResult())
                } else {
                    ToastUtils.toast(this@Grade3Activity, t.getMsg())
                }

            }

            override fun error() {
            }
        })

    }

    /**
     * Application id taken from a code 300 reply; stays empty until that click happens and is sent
     * as is by sendPay2.
     */
    var id = ""


    /**
     * 按申请 id 支付   微信 ali
     */

    fun sendPay2(type: String) {
        // Same reply handling as sendPay1 except that code 201 has no special branch and falls
        // through to the toast.
        presenter!!.getGradePay2(type, id, object : BaseView<BaseBean> {
            override fun result(t: BaseBean) {
                if (t.getCode() == 200) {
                    aliPay(t.getResult().getSign())
                } else if (t.getCode() == 202) {
                    genPayReq2(t.getResult())
                } else {
                    ToastUtils.toast(this@Grade3Activity, t.getMsg())
                }

            }

            override fun error() {
            }
        })
    }

    /**
     * Checks the reason first, then province_id, which only a region pick in onActivityResult
     * fills. The first failing check shows a toast and nothing is sent.
     */
    fun save(type: String) {
        val re = reason.text.toString()
        val ar = area.text.toString()
        if (re == "") {
            ToastUtils.toast(this, "请输入申请理由")
        } else if (province_id == "") {
            ToastUtils.toast(this, "请选择代理区域")
        } else {
            // area_id is added only for level 9, and city_id for levels 10 and 9; other levels
            // send the province alone.
            if (levelMag!!.getLevel_id().equals("9")) {
                params.put("area_id", area_id)
            }
            params.put("type", type)
            params.put("prov_id", province_id)
            params.put("adress", ar)
            if (levelMag!!.getLevel_id() == "10") {
                params.put("city_id", city_id)
            } else if (levelMag!!.getLevel_id() == "9") {
                params.put("city_id", city_id)
            }
            params.put("content", re)
            params.put("level", levelMag!!.getLevel_id())
            Logger.e("fffff", " params == " + params.toString())
            presenter!!.getUpGrade(params, object : BaseView<BaseBean> {
                override fun result(t: BaseBean) {
                    // Code 200 locks the form. Pay and free now only report that the application
                    // is under review, pay is greyed and the area field stops opening the picker.
                    if (t.getCode() == 200) {
                        info.setText(t.getMsg())
                        pay.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ToastUtils.toast(this@Grade3Activity, "信息审核中")
                            }
                        })
                        free.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ToastUtils.toast(this@Grade3Activity, "信息审核中")
                            }
                        })
                        pay.setBackground(resources.getDrawable(R.drawable.bg_gray2))
                        // 提交后区域不可再选
                        area.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {

                            }

                        })
                    } else if (t.getCode() == 201) {
                        ToastUtils.toast(this@Grade3Activity, t.getMsg())
                        this@Grade3Activity.finish()
                    } else {
                        ToastUtils.toast(this@Grade3Activity, t.getMsg())
                    }
                }

                override fun error() {
                }
            })
        }
    }

    /**
     * Empty string means no region has been picked yet; onActivityResult fills them and save reads
     * them.
     */
    var province_id = ""
    var city_id = ""
    var area_id = ""

    /**
     * Only result code 32 from the picker is handled, and data is then assumed non-null. Level 9
     * takes province, city and district; level 10 takes province and city. Example: for level 10,
     * province A and city B show "A--B" and set province_id and city_id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 32) {
            province = data!!.getSerializableExtra("shengname") as CityBean.ResultBean
            area.setText(province!!.name)
            province_id = province!!.id!!
            when (levelMag!!.getLevel_id()) {
                "9" -> {
                    city = data.getSerializableExtra("shiname") as CityBean.ResultBean
                    areaN = data.getSerializableExtra("quname") as CityBean.ResultBean
                    area.setText(province!!.name + "--" + city!!.name + "--" + areaN!!.name)
                    province_id = province!!.id!!
                    city_id = city!!.id!!
                    area_id = areaN!!.id!!
                }
                "10" -> {

                    city = data.getSerializableExtra("shiname") as CityBean.ResultBean
                    area.setText(province!!.name + "--" + city!!.name)
                    province_id = province!!.id!!
                    city_id = city!!.id!!
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Last picked entries; they are kept only to build the area text and the ids.
     */
    private var province: CityBean.ResultBean? = null
    private var city: CityBean.ResultBean? = null
    private var areaN: CityBean.ResultBean? = null


    /**
     * Receives the map produced by payV2 on the worker thread in aliPay. resultStatus 9000 is
     * treated as success, 6001 as cancellation and anything else as failure.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as Map<String, String>
            val resultInfo = payResult["resultStatus"]
            if ("9000" == resultInfo) {
                toastMsg("支付成功")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // PayResultialog gets the level's up_money with status "1" for success and
                        // "2" for failure; onResume passes "3" or "4".
                        payDialog = PayResultialog(this@Grade3Activity, levelMag!!.getUp_money(), "1")
                        payDialog!!.show()
                    }
                })

            } else if ("6001" == resultInfo) {
                //取消了支付
                toastMsg("取消了支付")
            } else {
                //支付失败
                toastMsg("支付失败")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        payDialog = PayResultialog(this@Grade3Activity, levelMag!!.getUp_money(), "2")
                        payDialog!!.show()
                    }
                })

            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * posted to mHandler.
     */
    private fun aliPay(orderInfo: String) {
        val canrunnable = object : Runnable {
            override fun run() {
                val alipay = PayTask(this@Grade3Activity)
                val result = alipay.payV2(orderInfo, true)
                val msg = Message()
                msg.obj = result
                mHandler.sendMessage(msg)

            }
        }
        val payThread = Thread(canrunnable)
        payThread.start()
    }

    var payDialog: PayResultialog? = null

    /**
     * When MyApp.share is 3 or 4, a result dialog opens with that value as its status, and share
     * is reset to 0 so the dialog appears only once.
     */
    override fun onResume() {
        super.onResume()
        if (MyApp.share == 4 || MyApp.share == 3) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    payDialog = PayResultialog(this@Grade3Activity, levelMag!!.getUp_money(), MyApp.share.toString())
                    payDialog!!.show()
                }
            })
            MyApp.share = 0
        }
    }


    internal var resultunifiedorder: HashMap<String, String> = HashMap()


    var msgApi: IWXAPI? = null
    /**
     * One PayReq is reused; each genPayReq2 call overwrites all its fields.
     */
    internal var req: PayReq = PayReq()


    /**
     * Copies the server's payment fields into req with the fixed package value "Sign=WXPay" and
     * takes the signature from the reply. The signParams list, in the order of the fields, is only
     * written to the log.
     */
    private fun genPayReq2(bean: BaseBean.ResultBean) {
        msgApi = WXAPIFactory.createWXAPI(this, Constant.WX_ID)
        req.appId = bean.getAppid()
        req.partnerId = bean.getPartnerid()
        req.prepayId = bean.getPrepayid()
        req.packageValue = "Sign=WXPay"
        req.timeStamp = bean.getTimestamp()
        req.nonceStr = bean.getNoncestr()
        val signParams = LinkedList<BasicNameValuePair>()
        signParams.add(BasicNameValuePair("appid", req.appId))
        signParams.add(BasicNameValuePair("noncestr", req.nonceStr))
        signParams.add(BasicNameValuePair("package", req.packageValue))
        signParams.add(BasicNameValuePair("partnerid", req.partnerId))
        signParams.add(BasicNameValuePair("prepayid", req.prepayId))
        signParams.add(BasicNameValuePair("timestamp", req.timeStamp))
        req.sign = bean.getSign()


        Log.e("genPayReq", signParams.toString())
        // The app id is registered with the WeChat API before sendReq hands the request over.
        msgApi!!.registerApp(req.appId)
        msgApi!!.sendReq(req)
    }
}
