/*
 * Confirms the stored phone number with an SMS code and then starts WeChat authorization. onCreate
 * registers with the WeChat SDK and the SMS event handler, shows a masked phone number, and
 * requests a code when tvCode is tapped. When btn is tapped, the entered code goes into
 * MyApp.captcha and a SendAuth request with scope snsapi_userinfo is sent. SMS results come back
 * through eventHandler, which drives a resend countdown on the main thread. The handler is
 * unregistered in onDestroy.
 */
package com.zendeza.fanli.sg.activity.store

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.CountDown
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_bind_wx.*

class BindWxActivity : BaseActivity() {
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_wx)


        api = WXAPIFactory.createWXAPI(this, Constant.WX_ID, true)
        api!!.registerApp(Constant.WX_ID)
        ivBack.setOnClickListener { finish() }
        tvTitle.text = "绑定微信"
        SMSSDK.registerEventHandler(eventHandler)
        // Keeps the first three and the last four characters, so 13812345678 becomes 138****5678;
        // the phone string must be at least 11 characters or substring throws.
        etPhone.text = "${MyApp.phone.substring(0, 3)}****${MyApp.phone.substring(7, 11)}"
        tvCode.setOnClickListener {
            // Requests a code for MyApp.phone using country code 86; the result arrives later in
            // eventHandler.afterEvent.
            SMSSDK.getVerificationCode("86", MyApp.phone)
        }
        btn.setOnClickListener {
            if (etCode.text.toString() == "") {
                ToastUtils.toast(this@BindWxActivity, "请输入验证码")
            } else {
                // The code is stored before the authorization request is sent, and nothing in this
                // class checks it against the SMS service.
                MyApp.captcha = StringUtils.getText(etCode)
                // With no WeChat app installed, no request is sent and only a toast is shown.
                if (api!!.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    api!!.sendReq(req)
                } else {
                    toastMsg("请先安装微信")
                }

            }
        }
    }

    override fun addActivity() {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so the SMS SDK stops calling back into a destroyed
        // activity.
        SMSSDK.unregisterEventHandler(eventHandler)
    }


    internal var eventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            // The event is re-sent as a Message to a Handler on the main looper, so the view and
            // toast updates below run on the UI thread.
            Handler(Looper.getMainLooper(), object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    val event = msg.arg1
                    val result = msg.arg2
                    val data = msg.obj
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//发送验证码后的状态
                        if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                            // Counts down from 60 in steps of 1, keeping tvCode disabled and
                            // showing the remaining count until onFinish enables it again.
                            CountDown(60, 1, object : CountDown.CountDownCallback {
                                override fun onFinish() {
                                    tvCode.text = "重新获取"
                                    tvCode.isEnabled = true
                                }

                                override fun ongoingCallback(l: Long) {
                                    tvCode.text = "重新获取:$l"
                                    tvCode.isEnabled = false
                                }
                            }).start()
                            toastMsg("发送成功");
                        } else {
                            // Any result other than RESULT_COMPLETE for a code request shows the
                            // quota message, and data is cast to Throwable to print it.
                            toastMsg("当前手机号发送短信的数量超过限额")
                            (data as Throwable).printStackTrace()
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码
                        if (result != SMSSDK.RESULT_COMPLETE) {
                            (data as Throwable).printStackTrace()
                        }
                    }
                    // Returning false lets the Handler go on to its own handleMessage, which this
                    // anonymous Handler does not override.
                    return false
                }
            }).sendMessage(msg)
        }
    }
}
