/*
 * Turns the area-detail reply into an AreaDetailBean for a BaseView. A JSON object body reaches
 * onSuccess, where Gson rebuilds the bean and view.result receives it. Failure bodies, whether
 * text or JSON, end on one path that shows a network toast, logs and calls view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.AreaDetailBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetAddressDetHandler(private  var view: BaseView<AreaDetailBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getVersions  onSuccess"+response);
        // Gson reads text, so the JSONObject is written back to a string first; a null response
        // becomes the text null here, not an exception.
        var bean = Gson().fromJson(response.toString(), AreaDetailBean::class.java)
        view.result(bean)
    }
    /**
     * The JSONObject failure overload hands on to the String-body one; other
     * JsonHttpResponseHandler failure callbacks keep the library default.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getsaveArea  onFailure"+throwable);
        view.error()
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
        onFailure(statusCode, headers, errorResponse?.toString(), throwable)
    }
}
