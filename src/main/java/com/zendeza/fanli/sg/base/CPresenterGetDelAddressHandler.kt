/*
 * Passes the delete-address reply to a BaseView as a BaseBean. Success parses the JSON object with
 * Gson and calls view.result. A text-body failure shows a network toast, logs and calls
 * view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetDelAddressHandler(private  var view: BaseView<BaseBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getVersions  onSuccess"+response);
        var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
        view.result(bean)
    }
    /**
     * Only this String-body failure overload is overridden, so JSON-bodied failures do not run
     * this toast or call view.error.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        com.zendeza.fanli.sg.utils.Logger.e("ddddddd", "getsaveArea  onFailure"+throwable);
        view.error()
    }
}
