/*
 * Parses a JSON object reply into a BaseBean with Gson and gives it to a BaseView through
 * view.result. A text-body failure shows a network toast, logs and calls view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetSelfBannerHandler(private  var view: BaseView<BaseBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        Logger.e("bbbb44", "saveOddsList  onSuccess== " + response);


        // A null response throws at !! before Gson runs, and the exception is not caught within
        // this method.
        var bean = Gson().fromJson(response!!.toString(), BaseBean::class.java)
        view.result(bean)
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        Logger.e("bbbb44", "saveOddsList  onFailure" + throwable);
        view.error()
    }
}
