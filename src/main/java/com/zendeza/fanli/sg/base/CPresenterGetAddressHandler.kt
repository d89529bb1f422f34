/*
 * Hands the address reply to a BaseView as a plain BaseBean. onSuccess parses the JSON object with
 * Gson and calls view.result; a failure with a text body shows a network toast, logs and calls
 * view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetAddressHandler(private  var view: BaseView<BaseBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getAddress  onSuccess"+response);
        var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
        view.result(bean)
    }
    /**
     * The class overrides only this String-body failure, so a failure whose body parses as JSON
     * does not reach this toast or view.error.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getAddress  onFailure"+throwable);
        view.error()
    }
}
