/*
 * Runs the password step of registration on the same layout as the phone step, with the password
 * section shown. The confirm button checks both fields, then sends the number saved in
 * RegisterActivity.phone together with the password through CPresenter.getUpPass. When code2 is
 * 200, infoView shows a success toast and finishes the hosting activity; otherwise it shows msg2.
 */
package com.zendeza.fanli.sg.fragment.register

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.RegisterActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.ToastUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PwFragment : Fragment() {

    var cPresenter: CPresenter? = null
    /**
     * Only back is called from this fragment, when the back icon is tapped.
     */
    var onRegister: OnRegister? = null

    var infoView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            if (bean.code2 == 200) {
                ToastUtils.toast(context, "注册成功")
                // Finishing the activity ends the whole registration screen, not just this
                // fragment.
                activity!!.finish()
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
        view.findViewById<TextView>(R.id.typeTxt).text = "输入密码"
        view.findViewById<TextView>(R.id.btn).text = "确定"
        view.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_taobao_btn)
        view.findViewById<LinearLayout>(R.id.pwLl).visibility = View.VISIBLE

        view.findViewById<ImageView>(R.id.back).setOnClickListener {
            onRegister?.back()
        }

        view.findViewById<TextView>(R.id.btn).setOnClickListener {
            val pwText = view.findViewById<EditText>(R.id.pw).text.toString()
            val pw2Text = view.findViewById<EditText>(R.id.pw2).text.toString()
            // The checks run in order and stop at the first failure: an empty field, a first field
            // under six characters, then a mismatch. Example: "abc12" twice fails the length
            // check, while "abc123" and "abc124" fail the mismatch check.
            if (pwText == "" || pw2Text == "") {
                ToastUtils.toast(context, "请填写完整")
            } else if (pwText.length < 6) {
                ToastUtils.toast(context, "密码至少六位")
            } else if (pwText != pw2Text) {
                ToastUtils.toast(context, "两次密码不一致")
            } else {
                val map: HashMap<String, String> = HashMap()
                // The phone number comes from the static RegisterActivity.phone, written when the
                // phone step's button was clicked.
                map["phone"] = RegisterActivity.phone
                map["password"] = pwText
                cPresenter!!.getUpPass(map, infoView)
            }
        }

    }

    interface OnRegister {
        fun onClick()
        fun back()
    }
}
