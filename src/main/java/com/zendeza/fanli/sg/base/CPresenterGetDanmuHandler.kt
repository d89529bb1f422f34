/*
 * Delivers a reply parsed as HomeCateBean to a BaseView. onSuccess serialises the JSON object back
 * to text, lets Gson build the bean and calls view.result. Text and JSON failure bodies both lead
 * to the network toast, a log line and view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetDanmuHandler(private  var view: BaseView<HomeCateBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getAddress  onSuccess"+response);
        var bean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
        view.result(bean)
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getAddress  onFailure"+throwable);
        view.error()
    }

    /**
     * Converts the JSON error body to text and defers to the String overload, so this class keeps
     * one failure path for the view.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
        onFailure(statusCode, headers, errorResponse?.toString(), throwable)
    }
}
