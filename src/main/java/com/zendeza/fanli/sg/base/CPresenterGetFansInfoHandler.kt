/*
 * Delivers the fans-info reply to a BaseView as a BaseBean. Parsing and delivery sit inside a try,
 * so exceptions are logged rather than thrown. A text-body failure shows a network toast, logs and
 * calls view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetFansInfoHandler(private  var view: BaseView<BaseBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getFansInfo  onSuccess== " +response);
        // The try spans both Gson and view.result, so a malformed body or an exception thrown by
        // the view is only logged, and the view receives neither result nor error.
        try {
            var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd", "getFansInfo Exception =" +e);
        }
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        Logger.e("ddddddd", "getFansInfo  onFailure" + throwable);
        view.error()

    }
}
