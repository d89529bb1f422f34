/*
 * Login screen offering WeChat authorization and phone login. initView sets the layout and creates
 * and registers the WeChat API client with Constant.WX_ID. initData wires the back, WeChat and
 * phone buttons, and the WeChat handler needs the api from initView. httpResponse, from
 * HttpRxListener, shows the phone-login entry when code2 is 200 and hides it otherwise.
 */
package com.zendeza.fanli.sg.activity.user

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity2
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_login_new.*

class LoginNewActivity : BaseActivity2(),HttpRxListener<Any> {


    // Created in initView; the click handler force-unwraps it.
    private var api: IWXAPI? = null

    // On failure the visibility is left as it is; sort is not read.
    override fun httpResponse(info: Any?, isSuccess: Boolean, sort: Int) {
        if (isSuccess) {
            // info is cast to BaseBean, so any other payload type throws ClassCastException.
            if ((info as BaseBean).code2 == 200) {
                tvPhoneLogin.visibility=View.VISIBLE
            } else {
                tvPhoneLogin.visibility=View.GONE
            }
        }
        Logger.e("ffffffff", "Nothing == $info")
    }

    override fun initView() {
        setContentView(R.layout.activity_login_new)
        // The third argument turns on the SDK's signature check for this app.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_ID, true)
        api!!.registerApp(Constant.WX_ID)

        try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Visible by default until a response decides otherwise.
        tvPhoneLogin.visibility = View.VISIBLE

    }

    override fun initData() {

        ivBack.setOnClickListener {
            finish()
        }

        tvWXLogin.setOnClickListener {
            if (api!!.isWXAppInstalled) {
                // The auth request asks for the snsapi_userinfo scope, and state is echoed back in
                // WeChat's reply.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api!!.sendReq(req)
            } else {
                toastMsg("请先安装微信")
            }
        }

        tvPhoneLogin.setOnClickListener {
            // Opens NewBindActivity with the extra tag set to "phone".
            startActivity(Intent(this, NewBindActivity::class.java).putExtra("tag", "phone"))
        }
    }

    override fun addActivity() {
        // Adds this screen to the app-wide activity list kept by MyApp.
        MyApp.instance.addActivity(this);
    }

    private fun getWXNet(ver: String) {
        val unMaps = java.util.HashMap<String, String>()
        val service = RtRxOkHttp.getApiService()
        val yaoqing = service.getDispaly(unMaps)
        unMaps["version"] = ver
        RtRxOkHttp.getInstance().createRtRx(this, yaoqing, this@LoginNewActivity, 2);

    }

}
