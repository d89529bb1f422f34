/*
 * Hands the order reply to a BaseView as a BaseBean. onSuccess parses the JSON object with Gson
 * and calls view.result. Both failure overloads are handled, and each shows a network toast, logs
 * and calls view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetSelfOrderHandler(private  var view: BaseView<BaseBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getSelfOrder  onSuccess" + response);
        var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
        view.result(bean)

    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        Logger.e("ddddddd", "getSelfOrder  onFailure" + throwable);
        view.error()
    }

    /**
     * Turns a JSON error body into text and reuses the String overload, so the view hears
     * view.error whichever body form the failure carries.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
        onFailure(statusCode, headers, errorResponse?.toString(), throwable)
    }
}
