/*
 * Builds a SelfGoodsBean from a JSON object reply and passes it to a BaseView through view.result.
 * A text-body failure shows a network toast, logs and calls view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.self.SelfGoodsBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetSelfDataHandler(private  var view: BaseView<SelfGoodsBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        Logger.e("bbbb44", "getSelfData  onSuccess== " + response);
        // The empty catch absorbs any exception from !!, Gson or view.result without logging it,
        // so in that case the view gets no callback at all.
        try {
            var bean = Gson().fromJson(response!!.toString(), SelfGoodsBean::class.java)
            view.result(bean)
        }catch (e:Exception){

        }
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        Logger.e("bbbb44", "getSelfData  onFailure" + throwable);
        view.error()
    }
}
