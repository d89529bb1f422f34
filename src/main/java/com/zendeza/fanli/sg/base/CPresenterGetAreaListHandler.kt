/*
 * Feeds the area-list reply to a BaseView as an AreaListBean. A JSON object body is parsed by Gson
 * in onSuccess and passed to view.result. Both failure overloads converge on one toast, log and
 * view.error sequence, so the view is told on either kind of error body.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.AreaListBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetAreaListHandler(private  var view: BaseView<AreaListBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getAreaList  onSuccess"+response);
        var bean = Gson().fromJson(response.toString(), AreaListBean::class.java)
        view.result(bean)
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getsaveArea  onFailure"+throwable);
        view.error()
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
        // Sends a JSON error body through the String overload so both failure kinds share one
        // handling; a null errorResponse arrives there as a null body string.
        onFailure(statusCode, headers, errorResponse?.toString(), throwable)
    }
}
