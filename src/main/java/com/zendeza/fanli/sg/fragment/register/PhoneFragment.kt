/*
 * Runs the phone-number step of registration. A text watcher arms the button only for an
 * 11-character number that StringUtils.isMobile accepts, and a click stores the number in the
 * shared RegisterActivity.phone and calls CPresenter.getSend. When that reply has code2 200,
 * infoView asks SMSSDK to text a code to the number with country code "86". SMSSDK's answer
 * reaches eventHandler, which moves to the main thread, starts a resend countdown on the button
 * and notifies the host through OnRegister.onClick. The handler is registered in onViewCreated and
 * unregistered in onDestroy.
 */
package com.zendeza.fanli.sg.fragment.register

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.RegisterActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.CountDown
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PhoneFragment : Fragment() {

    /**
     * Created in onViewCreated; the button click dereferences it with !!, which works because the
     * click listener is only attached after that point.
     */
    var cPresenter: CPresenter? = null

    /**
     * Set by the host; calls go through ?. so an unset listener silently drops the back and
     * success events.
     */
    var onRegister: OnRegister? = null

    /**
     * Receives the getSend reply. SMSSDK is asked for a code only when code2 is 200; otherwise the
     * server's msg2 is shown, and error() does nothing.
     */
    var infoView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            if (bean.code2 == 200) {
                // Reads the number from the shared static written at click time, not from the text
                // field.
                SMSSDK.getVerificationCode("86", RegisterActivity.phone)
            } else {
                ToastUtils.toast(context, bean.msg2)
            }
        }

        override fun error() {}

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(context!!)
        SMSSDK.registerEventHandler(eventHandler)
        view.findViewById<TextView>(R.id.typeTxt).text = "输入手机号码"
        view.findViewById<TextView>(R.id.btn).text = "输入正确手机号码"
        view.findViewById<TextView>(R.id.txt).text = "邀请您加入" + resources.getString(R.string.app_name)
        view.findViewById<LinearLayout>(R.id.phoneLl).visibility = View.VISIBLE

        view.findViewById<ImageView>(R.id.back).setOnClickListener {
            onRegister?.back()
        }

        view.findViewById<EditText>(R.id.phoneEt)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Each change re-checks the whole content. Every failing branch only switches the
                // button to the inactive background, while a pass also sets the next-step label
                // and the click listener. Example: 10 digits fail the length check, and 11
                // characters that isMobile rejects fall into the else below.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) {
                        if (s.toString() != "") {
                            if (s.length == 11) {
                                if (StringUtils.isMobile(s.toString())) {
                                    view.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_taobao_btn)
                                    view.findViewById<TextView>(R.id.btn).text = "下一步"
                                    view.findViewById<TextView>(R.id.btn).setOnClickListener {
                                        RegisterActivity.phone = s.toString()
                                        cPresenter!!.getSend("1", s.toString(), infoView)
                                    }
                                } else {
                                    view.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_bean_btn)
                                }
                            } else {
                                view.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_bean_btn)
                            }
                        } else {
                            view.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_bean_btn)
                        }
                    } else {
                        view.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_bean_btn)
                    }
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is unregistered in onDestroy rather than onDestroyView, so results can
        // arrive after the view is gone; the view?. checks in the handler cover that case.
        SMSSDK.unregisterEventHandler(eventHandler)
    }


    /**
     * SMSSDK reports results through afterEvent. The event, result and data are copied into a
     * Message and sent to a new Handler on the main looper, so the toasts and view updates below
     * run on the UI thread.
     */
    internal var eventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            val message = Message()
            message.arg1 = event
            message.arg2 = result
            message.obj = data
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                val event = msg.arg1
                val result = msg.arg2
                val data = msg.obj
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // Starts a countdown built with 60 and 1. Each tick disables the button
                        // and shows the time value in its label, and onFinish re-enables it with
                        // the active background so another code can be requested.
                        CountDown(60, 1,
                            object : CountDown.CountDownCallback {
                                override fun ongoingCallback(time: Long) {
                                    // The countdown can outlive the view, so each tick first
                                    // checks that the view and the button still exist.
                                    if (view?.findViewById<TextView>(R.id.btn) != null) {
                                        view!!.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_bean_btn)
                                        view!!.findViewById<TextView>(R.id.btn).text = "重新获取:$time"
                                        view!!.findViewById<TextView>(R.id.btn).isEnabled = false
                                    }
                                }

                                override fun onFinish() {
                                    if (view?.findViewById<TextView>(R.id.btn) != null) {
                                        view!!.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_taobao_btn)
                                        view!!.findViewById<TextView>(R.id.btn).text = "重新获取"
                                        view!!.findViewById<TextView>(R.id.btn).isEnabled = true
                                    }
                                }
                            }).start()

                        Logger.e("ffffff", "event ==$event")
                        Logger.e("ffffff", "result ==$result")
                        Logger.e("ffffff", "data ==$data")
                        view?.findViewById<TextView>(R.id.btn)?.setBackgroundResource(R.drawable.bg_taobao_btn)
                        onRegister?.onClick()
                        ToastUtils.toast(context, "发送成功")
                    } else {
                        // On failure, data is treated as a Throwable whose string form is
                        // "java.lang.Throwable: " followed by JSON. Stripping that prefix leaves
                        // text that Gson parses into BaseBean, and its description is shown.
                        // Example: "java.lang.Throwable: {...}" becomes "{...}".
                        val ttt = data.toString().replace("java.lang.Throwable: ", "")
                        Logger.e("jjjjjjj", "ss == $ttt")
                        val bean2 = Gson().fromJson(ttt, BaseBean::class.java)
                        ToastUtils.toast(context, bean2.description)
                        (data as Throwable).printStackTrace()
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE && result != SMSSDK.RESULT_COMPLETE) {
                    (data as Throwable).printStackTrace()
                }
                false
            })
                .sendMessage(message)
        }
    }

    /**
     * Host callbacks: onClick after the SMS code is sent successfully, and back when the back icon
     * is tapped.
     */
    interface OnRegister {
        fun onClick()

        fun back()
    }
}
