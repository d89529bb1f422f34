/*
 * Parses the reply to an order request into a TaoOrderBean and passes it to the view, or calls the
 * view's error method on network failure.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.newbean.TaoOrderBean
import com.zendeza.fanli.sg.utils.Logger
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class TaoOrderHandler(private val view: BaseView<TaoOrderBean>) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getTaoOrder  onSuccess== $response")
        // Parse exceptions are caught and logged, leaving the view without any callback.
        try {

            view.result(Gson().fromJson("$response", TaoOrderBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getTaoOrder Exception =$e")
        }

    }

    /**
     * Unlike the address handlers, this one shows no toast on failure.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        Logger.e("ddddddd", "getTaoOrder  onFailure$throwable")
        view.error()
    }
}
