/*
 * Parses an area-update reply into a BaseBean for the view. On a network failure it shows a toast
 * through the application context and calls the view's error method.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class UpAreaHandler(private val view: BaseView<BaseBean>) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getVersions  onSuccess$response")
        // There is no try block here, so a malformed reply throws out of the callback. A null
        // response becomes the text "null", which Gson reads as a null bean.
        val bean = Gson().fromJson("$response", BaseBean::class.java)
        view.result(bean)
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定")
        Logger.e("ddddddd", "getsaveArea  onFailure$throwable")
        view.error()
    }
}
