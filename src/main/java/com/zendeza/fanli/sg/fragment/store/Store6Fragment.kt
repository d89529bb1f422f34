/*
 * Handles the phone-number step of the store application. Tapping tvCode stores the entered phone
 * on applyActivity and asks SMSSDK to send a code for country code 86. eventHandler receives the
 * SDK's callbacks, reposts them to the main looper, and on a successful send runs a 60-second
 * countdown on tvCode. examine checks the phone format, stores the typed code and calls
 * listener.onSend(1). The handler is registered in initData and unregistered in onDestroy.
 */
package com.zendeza.fanli.sg.fragment.store

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.StoreApplyActivity
import com.zendeza.fanli.sg.base.BaseActivity2
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.utils.CountDown
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_store6.*

import java.util.Objects

/**
 * 申请店铺第六步
 */
class Store6Fragment:BaseFragment(), HttpRxListener<Objects> {

    /**
     * The loading indicator is dismissed for every response, but only sort 2 is examined. info is
     * cast to BaseBean, so a null or other type throws. msg2 is shown only when code2 is not 200,
     * and success stays silent.
     */
    override fun httpResponse(info: Objects?, isSuccess: Boolean, sort: Int) {
        BaseActivity2.dismissLoading()
        when (sort) {
            2 -> {
                var bean = info as BaseBean
                if (bean.code2 != 200) {
                    toastMsg(bean.msg2)
                }

            }


        }
    }

    /**
     * Dereferenced with !! by btnS and btn, so it must be set before either is tapped.
     */
    var listener: StoreListener? = null
    var applyActivity: StoreApplyActivity? = null


    override fun initView(): View {
        return View.inflate(context, R.layout.fragment_store6,null)
    }

    override fun initData() {
         applyActivity = activity as StoreApplyActivity

        btnS.setOnClickListener{
            listener!!.onClick(4)
        }

        btn.setOnClickListener{
            examine()
        }
        // sendCode has an empty body, so the SMS request comes from getCodeNet.
        tvCode.setOnClickListener{
            sendCode()
            var type = "10"
            getCodeNet(type)
        }

        // Paired with the unregister call in onDestroy, so SDK callbacks stop reaching this
        // fragment once it is destroyed.
        SMSSDK.setAskPermisionOnReadContact(true)
        SMSSDK.registerEventHandler(eventHandler)


    }

     /**
      * Packs event, result and data into a Message so that handleMessage reads them on the main
      * looper; a new Handler is created for each callback.
      */
     internal var eventHandler: EventHandler = object : EventHandler(){
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            // 回到主线程处理短信回调
            val handler = Handler(Looper.getMainLooper(), object : Handler.Callback{
            override fun handleMessage(msg: Message): Boolean {
                val event=msg.arg1
                val result = msg.arg2
                val data = msg.obj
                Logger.e("llllllll","msg.arg1 == "+msg.arg1)
                Logger.e("llllllll","msg.arg2 == "+msg.arg2)//-1代表成功
                Logger.e("llllllll","msg.obj == "+msg.obj.toString())//data

                // On a successful send, the countdown (60 at step 1) shows the remaining time and
                // keeps tvCode disabled until onFinish enables it again. Any other result shows
                // the quota toast and treats data as a Throwable.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 发送验证码的回调
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        CountDown(60, 1, object : CountDown.CountDownCallback{
                            override fun ongoingCallback(time: Long) {
                                // Synthetic view access returns null after the fragment's view is
                                // gone, so late ticks return without touching the view.
                                if (tvCode==null){
                                    return
                                }
                                tvCode.setText("重新获取:$time")
                                tvCode.isEnabled = false
                            }

                            override fun onFinish() {
                                if (tvCode==null){
                                    return
                                }
                                tvCode.setText("重新获取")
                                tvCode.isEnabled = true
                            }
                        }).start()
                        toastMsg("发送成功")

                    } else {
                        toastMsg("当前手机号发送短信的数量超过限额")
                        Logger.e("llllllll","msg.arg9== ")
                        (data as Throwable).printStackTrace()
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // A submit result is only logged and does not change the form.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        Logger.e("llllllll","msg.arg5 == ")
                    } else {
                        Logger.e("llllllll","msg.arg10== ")

                        (data as Throwable).printStackTrace()
                    }
                }


                return false
            }
            })
            handler.sendMessage(msg)
        }
    }

    fun sendCode(){
    }

    private fun getCodeNet(type:String){
        // The phone is saved without validation; the format is checked only later in examine.
        val phone = StringUtils.getText(etPhone)
        applyActivity!!.phone = phone
        // 发送
        SMSSDK.getVerificationCode("86", applyActivity!!.phone)
    }

    private fun examine(){
        val etPhone=etPhone.text.toString()
        // Only the phone format is validated. The code is saved exactly as typed, even if empty.
        if (!StringUtils.isMobile(etPhone)){
            ToastUtils.toast(context,"请填写手机号")
            return
        }

        val phoneCode = StringUtils.getText(etCode)
        applyActivity!!.phoneCode = phoneCode
        activity!!.runOnUiThread {
            listener!!.onSend(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the handler registered in initData.
        SMSSDK.unregisterEventHandler(eventHandler)
    }


}
