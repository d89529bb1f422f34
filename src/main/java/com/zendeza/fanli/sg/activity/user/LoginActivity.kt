/*
 * Signs in with a phone number and password. login checks the input, and the reply from
 * CPresenter.getLogin lands in loginView, which stores the user through MyApp and opens
 * MainActivity. The forget and quick links open BindPhoneActivity with state 2 and 3.
 */
package com.zendeza.fanli.sg.activity.user

import android.content.Intent
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.LoginBean
import com.zendeza.fanli.sg.utils.StringUtils
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 手机号登录: phone and password through CPresenter.getLogin. On success the user is saved as the
 * other login paths do and MainActivity opens. Forgotten password and SMS login go to
 * BindPhoneActivity states 2 and 3.
 */
class LoginActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_login)
    }

    override fun initData() {
        // cPresenter must be set here, before any login click, since login uses it.
        cPresenter = CPresenter(this)
        ivBack.setOnClickListener { finish() }
        tvForget.setOnClickListener {
            startActivity(Intent(this, BindPhoneActivity::class.java).putExtra("state", 2))
        }
        tvQuick.setOnClickListener {
            startActivity(Intent(this, BindPhoneActivity::class.java).putExtra("state", 3))
        }
        tvLogin.setOnClickListener { login() }
    }

    private fun login() {
        val phone = StringUtils.getText(etPhone)
        val pass = StringUtils.getText(etPwd)
        // The phone is checked first, so with both fields empty only the phone message shows.
        if (!StringUtils.isMobile(phone)) {
            toastMsg("请输入正确手机号码")
            return
        }
        if (pass.isEmpty()) {
            toastMsg("请输入密码")
            return
        }
        showLoading()
        // The loading dialog stays up until loginView's result or error dismisses it.
        cPresenter.getLogin(pass, phone, loginView)
    }

    // A property, so it exists from construction, before initData wires the login button.
    private val loginView = object : BaseView<LoginBean> {
        override fun result(bean: LoginBean) {
            dismissLoading()
            val user = bean.result
            // A 200 code without a user counts as failure and shows the server message.
            if (bean.code == 200 && user != null) {
                // Old user data is cleared before the new login is saved.
                MyApp.clearUserInfo()
                MyApp.saveUserInfo(user.id.toString() + "", user.token, user.level.toString() + "", user.phone,
                    user.ali_account.toString() + "", user.name, user.nick_name, user.avatar)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            } else {
                toastMsg(bean.msg)
            }
        }

        // Failures close the loading dialog without a message.
        override fun error() {
            dismissLoading()
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}
