/*
 * Fetches home-screen data and hands parsed results to a view. Each call clears the shared params
 * map and issues a JSON get with a relative path, which HttpClient prefixes with Constant.HTTP. On
 * success, Gson turns the whole response into the bean passed to view.result. A parse error is
 * only logged and a network failure shows a toast; in both cases the view gets no callback.
 */
package com.zendeza.fanli.sg.https

import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.HomeBanner
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams

import cz.msebera.android.httpclient.Header

import org.json.JSONObject

object SelfPresenter {

    /**
     * One map shared by every call. Clearing it first means no parameters are sent and leftovers
     * from an earlier call are dropped.
     */
    var params=HashMap<String, String>()
    val TAG = "SelfPresenter"

    fun getBanner(view: BaseView<HomeBanner>){

        params.clear()
        HttpClient.instance.get(HttpAPI.BANNER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e(TAG, "getBanner"+"  onSuccess== " + response)
                try {
                    // Kotlin's toString on a null response gives the text null, so Gson still
                    // receives a string.
                    var bean=Gson().fromJson(
                        response.toString(),
                        HomeBanner::class.java
                    )
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e(TAG, "getBanner"+" Exception ="+e)
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<out Header>?,
                responseString: String?,
                throwable: Throwable?
            ) {
                ToastUtils.toast(MyApp.context,"网络不稳定")
                Logger.e(TAG, "getBanner "+" onFailure" +throwable)
            }


        })
    }

    fun getHomeCate(view: BaseView<HomeCateBean>){

        params.clear()
        HttpClient.instance.get(HttpAPI.GENERALLYSS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e(TAG, "getBanner"+"  onSuccess== " + response)
                try {
                    var bean=Gson().fromJson(
                        response.toString(),
                        HomeCateBean::class.java
                    )
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e(TAG, "getBanner"+" Exception ="+e)
                }
            }

            // Same failure handling as getBanner: a toast and a log entry, with no call to view.
            override fun onFailure(
                statusCode: Int,
                headers: Array<out Header>?,
                responseString: String?,
                throwable: Throwable?
            ) {
                ToastUtils.toast(MyApp.context,"网络不稳定")
                Logger.e(TAG, "getBanner "+" onFailure" +throwable)
            }


        })
    }

}
