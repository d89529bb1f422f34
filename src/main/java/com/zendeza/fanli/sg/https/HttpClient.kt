/*
 * Wraps one shared loopj AsyncHttpClient behind a lazily built singleton. Building the singleton
 * is what creates the underlying client, so asyncHttpClient stays null until instance or
 * getInstance() is first called, and every member dereferences it with !!. The JSON get and post
 * overloads put Constant.HTTP in front of the given path. The text, binary, post1 and getNull
 * calls send the url exactly as given.
 */
package com.zendeza.fanli.sg.https

import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.BinaryHttpResponseHandler
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler

import cz.msebera.android.httpclient.client.CookieStore

class HttpClient private constructor() {

    init {
        asyncHttpClient = AsyncHttpClient()
        // Up to 4 retries per request, waiting 2000 ms between attempts.
        asyncHttpClient!!.setMaxRetriesAndTimeout(4, 2000);
    }

    companion object {
        /**
         * Public and reassignable; replacing it changes the client that every wrapper uses.
         */
        var asyncHttpClient: AsyncHttpClient? = null

        private var client: HttpClient? = null

        val instance: HttpClient
            get() {
                if (client == null) {
                    client = HttpClient()
                }
                return client!!
            }

        // The presenters call getInstance(); the JVM name differs from instance's getter.
        @JvmName("obtainInstance")
        fun getInstance(): HttpClient = instance
    }

    /**
     * Sets the cookie store on the shared client, so it applies to all later requests from every
     * caller.
     */
    fun setCoockieStore(cookieStore: CookieStore) {
        asyncHttpClient!!.setCookieStore(cookieStore)
    }

    fun post1(url: String, params: RequestParams, handler: TextHttpResponseHandler) {
        asyncHttpClient!!.post(url, params, handler)
    }

    fun post1(url: String, params: RequestParams, handler: JsonHttpResponseHandler) {
        asyncHttpClient!!.post(url, params, handler)
    }

    fun post(url: String, params: RequestParams, handler: JsonHttpResponseHandler) {
        Logger.e("HttpClient","post=="+Constant.HTTP + url)
        Logger.e("HttpClient","params=="+params.toString())
        asyncHttpClient!!.post(Constant.HTTP + url, params, handler)
    }

    fun post(url: String, params: RequestParams, handler: TextHttpResponseHandler) {
        // The logged address has Constant.HTTP in front, but the request goes to url unchanged, so
        // callers pass a full address.
        Logger.e("HttpClient", "get==" + Constant.HTTP + url + "?" + params.toString())
        asyncHttpClient!!.post(url, params, handler)
    }

    operator fun get(url: String, params: RequestParams, handler: TextHttpResponseHandler) {
        asyncHttpClient!!.get(url, params, handler);
    }

    operator fun get(url: String, params: RequestParams, handler: JsonHttpResponseHandler) {
        Logger.e("HttpClient", "get==" + Constant.HTTP + url + "?" + params.toString())
        asyncHttpClient!!.get(Constant.HTTP + url, params, handler)
    }

    fun getNull(url: String, params: RequestParams, handler: TextHttpResponseHandler) {
        asyncHttpClient!!.get(url, params, handler)
    }

    operator fun get(uString: String, bHandler: BinaryHttpResponseHandler) {
        asyncHttpClient!!.get(uString, bHandler)
    }
}
