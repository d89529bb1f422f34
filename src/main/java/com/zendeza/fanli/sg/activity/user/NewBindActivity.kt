/*
 * Screen that either logs a user in with a phone number and SMS code, or binds a phone number to a
 * WeChat account, chosen by the "tag" extra. Sending a code first asks the server (request sort
 * 1), and only on success calls SMSSDK to send the code. Submitting posts sort 2 or sort 6, and
 * every reply comes back through httpResponse, which branches on that sort number. A 401 reply to
 * sort 2 leads either to WeChat authorization through BindWXDialog or to YQIDActivity. SMSSDK
 * events go to eventHandler, which is registered in initData and unregistered in onDestroy, and
 * which drives the 60-step resend countdown on tvCode.
 */
package com.zendeza.fanli.sg.activity.user

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.TextView

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.YQIDActivity
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseActivity2
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.UserInfoBean
import com.zendeza.fanli.sg.bean.WxUserInfo
import com.zendeza.fanli.sg.dialog.BindWXDialog
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.CountDown
import com.zendeza.fanli.sg.utils.JsonUtil
import com.zendeza.fanli.sg.utils.StringUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_new_bind.*

class NewBindActivity : BaseActivity2(), HttpRxListener<Any> {

    // Created in initView; the dialog callback dereferences it with !!, so initView must run
    // before the dialog's yes can fire.
    private var api: IWXAPI?= null
    var dialogWX : BindWXDialog ?= null

    // "phone" selects quick login; any other value selects bind mode, which also needs the three
    // WeChat extras read in initData.
    var tag = ""
    var weixin_name = ""
    var weixin_avatar = ""
    var wx_unionid = ""
    // Sent with every SMS request. It starts at "1", becomes "2" after a failed reply, and nothing
    // here sets it back, so later requests keep sending "2".
    var type = "1"

    override fun initView() {
        setContentView(R.layout.activity_new_bind)
        api = WXAPIFactory.createWXAPI(this, Constant.WX_ID, true)
        api!!.registerApp(Constant.WX_ID)
    }

    override fun initData() {
        // The !! throws if the extra is absent.
        tag = intent.getStringExtra("tag")!!

        //短信监听
        SMSSDK.registerEventHandler(eventHandler)
        initListner()
        if ("phone" == tag){
            tvTitle.text = "快速登录"
        }else{
            tvTitle.text = "绑定手机号"
            // Bind mode only: any of these three extras missing throws here.
            weixin_avatar = intent.getStringExtra("weixin_avatar")!!
            weixin_name = intent.getStringExtra("weixin_name")!!
            wx_unionid = intent.getStringExtra("wx_unionid")!!
        }

        // Shown only from the 401 branch of the sort 2 reply. Yes closes it and starts a WeChat
        // authorization request if WeChat is installed, otherwise it shows a toast.
        dialogWX = BindWXDialog(this,object : BindWXDialog.YesClick{
            override fun yes() {
                dialogWX!!.dismiss()
                if (api!!.isWXAppInstalled()) {
                    val req: SendAuth.Req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    api!!.sendReq(req)
                }else{
                    toastMsg("请先安装微信")
                }
            }

        })

    }


    private fun initListner() {
        ivBack.setOnClickListener { finish() }
        tvCode.setOnClickListener { sendCode() }
        // Submit needs both fields non-empty; tag then picks the login request or the bind
        // request.
        tvSubmit.setOnClickListener {
            if (isWXConfirm()){
                if ("phone" == tag){
                    getWXNet()
                }else{
                    getRegNet()
                }
            }
        }
    }

    private fun getWXNet() {
        showLoading()
        var map: MutableMap<String, String> = HashMap()
        // The map is passed to the service call first and filled in afterwards, before createRtRx
        // runs.
        RtRxOkHttp.getApiService().getWXBindNet(map).let {
            map["phone"] = StringUtils.getText(etPhone)
            map["code"] = StringUtils.getText(etCode)

            // Sort 2 routes the reply to the login branch of httpResponse.
            RtRxOkHttp.getInstance().createRtRx(this,it,this,2)
        }
    }

    private fun getRegNet() {
        var map: MutableMap<String, String> = HashMap()
        RtRxOkHttp.getApiService().getRegYQMNet(map).let {
            map["phone"] = StringUtils.getText(etPhone)
            // The same WeChat info string goes out under both "weixininfo" and "weixin_info".
            map["weixininfo"] = MyApp.wxUserInfo
            map["captcha"] = StringUtils.getText(etCode)
            map["weixin_name"] = weixin_name
            map["weixin_avatar"] = weixin_avatar
            map["weixin_info"] = MyApp.wxUserInfo
            map["wx_unionid"] = wx_unionid

            // Sort 6 routes the reply to the bind branch of httpResponse.
            RtRxOkHttp.getInstance().createRtRx(this,it,this,6)
        }
    }

    // run yields the last expression of whichever branch runs, so the result is true only when
    // both fields have text.
    private fun isWXConfirm() = run {
        if (!TextUtils.isEmpty(StringUtils.getText(etPhone)) && !TextUtils.isEmpty(StringUtils.getText(etCode))){
            true
        }else{
            toastMsg("请完善信息")
            false
        }
    }

    private fun sendCode() {
        // Only the code request checks the phone format; submit checks only that the fields are
        // non-empty.
        if (!StringUtils.isMobile(StringUtils.getText(etPhone))){
            toastMsg("手机号格式输入错误")
            return
        }

        getCodeNet()
    }

    override fun addActivity() = MyApp.instance.addActivity(this)


    private fun getCodeNet() {
        BaseActivity.showLoading()
        var map1: MutableMap<String, String> = HashMap()
        RtRxOkHttp.getApiService().getSendSMSNet(map1).let {
            map1["phone"] = StringUtils.getText(etPhone)
            map1["type"] = type

            RtRxOkHttp.getInstance().createRtRx(this,it,this,1)
        }
    }

    // Loading is dismissed before any branch runs. isSuccess is never read, and info is cast by
    // sort, so a reply of another type would throw ClassCastException.
    override fun httpResponse(info: Any?, isSuccess: Boolean, sort: Int) {
        dismissLoading()
        when(sort){
            1 -> (info as BaseBean).apply {
                // Example: with type "1" a non-200 reply sets type to "2" and sends again. A
                // second non-200 reply, now with type "2", shows msg2. A 200 reply hands
                // result.phone to SMSSDK with country code "86".
                if (code2 == 200){
                    SMSSDK.getVerificationCode("86",result.phone)
                }else if ("2" != type){
                    // retry once with type "2"
                    type = "2"
                    getCodeNet()
                }else{
                    toastMsg(this.msg2)
                }
            }
            2 -> (info as UserInfoBean).apply {
                // The stored user is cleared and all tracked activities are finished before the
                // new user is saved, so no screen opened under the old session stays alive.
                if (code == 200){
                    MyApp.clearUserInfo()
                    MyApp.getInstance().finishAllActivity()
                    val info2 = result
                    MyApp.saveUserInfo("${info2.id}", info2.token,
                        "${info2.level}", info2.phone,
                        "${info2.ali_account}", info2.name, info2.nick_name, info2.avatar
                    )
                    startActivity(Intent(this@NewBindActivity,MainActivity::class.java))
                    finish()
                }else if (code == 401){
                    // Phone mode keeps the phone and code in MyApp and asks for WeChat
                    // authorization. Bind mode parses MyApp.wxUserInfo as JSON and passes its
                    // fields to YQIDActivity.
                    if ("phone" == tag) {
                        MyApp.phone = StringUtils.getText(etPhone)
                        MyApp.captcha = StringUtils.getText(etCode)
                        dialogWX!!.show()
                    } else {
                        val info1: WxUserInfo = JsonUtil.jsonToObj(MyApp.wxUserInfo, WxUserInfo::class.java) as WxUserInfo
                        val intent = Intent(context, YQIDActivity::class.java)
                        intent.putExtra("phone", StringUtils.getText(etPhone))
                        intent.putExtra("weixin_avatar", info1.headimgurl)
                        intent.putExtra("captcha", StringUtils.getText(etCode))
                        intent.putExtra("weixin_name", info1.nickname)
                        intent.putExtra("wx_unionid", info1.unionid)
                        startActivity(intent)
                    }
                }else{
                    toastMsg(this.msg)
                }
            }
            // Same success path as sort 2, but with no 401 handling; any other code just shows
            // msg.
            6 -> (info as UserInfoBean).apply {
                if (code == 200){
                    MyApp.clearUserInfo()
                    MyApp.getInstance().finishAllActivity()
                    val info2 = result
                    MyApp.saveUserInfo("${info2.id}", info2.token,
                        "${info2.level}", info2.phone,
                        "${info2.ali_account}", info2.name, info2.nick_name, info2.avatar
                    )
                    startActivity(Intent(this@NewBindActivity, MainActivity::class.java))
                    finish()
                }else {
                    toastMsg(this.msg)
                }
            }
        }
    }

    // SMSSDK reports here; each event is re-posted as a Message to a Handler on the main looper,
    // so the view changes run on the UI thread.
    internal var eventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.`obj` = data
            // A new Handler is made for each event. Its callback returns false, so the message is
            // not marked as handled.
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                val event1 = msg.arg1
                val result1 = msg.arg2
                val data1 = msg.obj
                if (event1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result1 == SMSSDK.RESULT_COMPLETE) {
                        // While the countdown runs, tvCode shows the remaining time and is
                        // disabled, which blocks a second request; onFinish enables it again.
                        val countDown = CountDown(60,1,object : CountDown.CountDownCallback{
                            override fun ongoingCallback(time: Long) {
                                findViewById<TextView>(R.id.tvCode).apply {
                                    text = "重新获取:${time}"
                                    isEnabled = false
                                }
                            }

                            override fun onFinish() {
                                findViewById<TextView>(R.id.tvCode).apply {
                                    text = "重新获取"
                                    isEnabled = true
                                }
                            }

                        })

                        countDown.start()


                        toastMsg("发送成功")
                    } else {
                        // On failure SMSSDK's data is cast to Throwable and only logged; the user
                        // sees no toast.
                        val throwable = data1 as Throwable
                        throwable.printStackTrace()
                    }
                } else if (event1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // For code submission only failures are acted on, by logging; success does
                    // nothing here.
                    if (result1 != SMSSDK.RESULT_COMPLETE) {
                        val throwable = data1 as Throwable
                        throwable.printStackTrace()

                    }
                }
                false
            }).sendMessage(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so the handler is not left registered after the
        // screen is gone.
        SMSSDK.unregisterEventHandler(eventHandler)
    }


}
