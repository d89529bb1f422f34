/*
 * The button handler stores the trimmed text in code before sending the request. When the reply
 * arrives, infoView copies that same field into RegisterActivity.yqm, but only if code2 is 200,
 * and then tells the host through OnRegister; any other reply shows msg2. Both host callbacks are
 * optional, so without setOnRegister the code is still checked but the flow never moves on.
 */
package com.zendeza.fanli.sg.fragment.register

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.RegisterActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_register1.view.*

/**
 * First registration page: the invitation code. It is checked with CPresenter.getYqmInfo and, when
 * valid, kept in RegisterActivity.yqm for the registration request.
 */
class Register1Fragment : Fragment() {

    private var cPresenter: CPresenter? = null
    private var onRegister: OnRegister? = null
    // Written on each button tap and read by infoView when the reply arrives, so the value stored
    // is whatever the last tap entered.
    private var code = ""

    fun setOnRegister(onRegister: OnRegister) {
        this.onRegister = onRegister
    }

    private val infoView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            if (bean.code2 == 200) {
                RegisterActivity.yqm = code
                onRegister?.onClick()
            } else {
                ToastUtils.toast(context, bean.msg2)
            }
        }

        override fun error() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached; it is attached by the time
        // onViewCreated runs.
        cPresenter = CPresenter(context!!)
        view.txt.text = "邀请您加入" + resources.getString(R.string.app_name)
        view.back.setOnClickListener {
            onRegister?.back()
        }
        view.btn.setOnClickListener {
            // Trimmed first, so a code of only spaces counts as empty and is rejected before any
            // request.
            code = view.yqmEt.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtils.toast(context, "请输入邀请码")
            } else {
                cPresenter!!.getYqmInfo(code, infoView)
            }
        }
    }

    /** back closes the registration, onClick moves on to the phone page. */
    interface OnRegister {
        fun onClick()

        fun back()
    }
}
