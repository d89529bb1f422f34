/*
 * Login choice screen: buttons open phone login, registration, the privacy policy or the user
 * agreement, or start WeChat authorization. The WeChat API object is created and registered in
 * onCreate before any click handler can use it.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.os.Bundle

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.WebActivity
import com.zendeza.fanli.sg.activity.user.LoginActivity
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.https.HttpAPI
import com.zendeza.fanli.sg.utils.Constant
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_login2.*

class Login2Activity : BaseActivity() {
    override fun initView() {

    }

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login2)
        // The WeChat app must be registered under Constant.WX_ID before sendReq can reach WeChat.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_ID, true)
        api!!.registerApp(Constant.WX_ID)
        phone.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        resign.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        back.setOnClickListener {
            finish()
        }
        yinsi.setOnClickListener {
            WebActivity.openMain(this, "示例商城隐私政策", HttpAPI.YINSI)
        }
        yonghu.setOnClickListener {
            WebActivity.openMain(this, "示例商城用户协议", HttpAPI.TONGHU)
        }
        wechat.setOnClickListener {
            // If WeChat is not installed, only a toast is shown and no request is sent.
            if (api!!.isWXAppInstalled) {
                val req = SendAuth.Req()
                // snsapi_userinfo asks for access to the user's profile; the state string is
                // passed back in WeChat's response.
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api!!.sendReq(req)
            } else {
                toastMsg("请先安装微信")
            }
        }
    }

    override fun initData() {

    }

    override fun addActivity() {

    }

}
