/*
 * Delivers a reply parsed as BaseBean to a BaseView, catching and logging exceptions from parsing
 * or from view.result. Its failure path shows no toast: it logs and calls view.error.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetShopFanliHandler(private  var view: BaseView<BaseBean>): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getShopFanli  onSuccess== " +response);
        // An exception from Gson or from view.result is logged, and the view then gets no result
        // and no error call.
        try {
            var bean = Gson().fromJson(response.toString(), BaseBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd", "Exception =" +e);
        }
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        Logger.e("ddddddd", "getShopFanli  onFailure" + throwable);
        view.error()

    }
}
