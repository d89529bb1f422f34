/*
 * Handles the reply to a save-address request by parsing the JSON into a BaseBean for the view.
 * Network failures show a toast through the application context and call the view's error method.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * 保存地址
 */
class SaveAreaHandler(private val view: BaseView<BaseBean>) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getsaveArea  onSuccess== $response")
        // A parse failure is only logged, so the view gets neither result nor error in that case.
        try {
            val bean = Gson().fromJson("$response", BaseBean::class.java)
            view.result(bean)
        } catch (e: Exception) {
            Logger.e("ddddddddd", "Exception =$e")
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        // Uses the app-wide context because this handler holds no Context of its own.
        ToastUtils.toast(MyApp.context, "网络不稳定")
        Logger.e("ddddddd", "getsaveArea  onFailure$throwable")
        view.error()
    }
}
