/*
 * Fetches a self-goods detail and opens its screen directly, with no view to report to. onSuccess
 * parses the reply into SelfGoodsDet and uses its code to choose between opening
 * SelfGooodDetActivity and toasting the server message. Failure only shows a toast and logs.
 */
package com.zendeza.fanli.sg.base

import com.zendeza.fanli.sg.self.SelfGoodsDet
import com.zendeza.fanli.sg.self.SelfGooodDetActivity
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class CPresenterGetSelfGoodsDetHandler(): JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        Logger.e("bbbb44", "getSelfGoodsDet  onSuccess== " + response);

        var det = Gson().fromJson(response!!.toString(), SelfGoodsDet::class.java)

        // A code of 200 passes det.result to openMain with the app context; any other code, such
        // as 500, shows det.msg as a toast instead.
        if (det.code==200){
            SelfGooodDetActivity.openMain(MyApp.context, det.result)
        }else{
            ToastUtils.toast(MyApp.context, det.msg)
        }

    }
    /**
     * With no view held, this failure path only shows the network toast and logs.
     */
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast(MyApp.context, "网络不稳定");
        Logger.e("bbbb44", "getSelfGoodsDet  onFailure" + throwable);
    }
}
