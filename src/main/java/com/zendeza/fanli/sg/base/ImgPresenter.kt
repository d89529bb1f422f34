/*
 * Sends a shop-image request to the server with the stored token attached, showing one loading
 * dialog while it runs. On success the JSON reply is parsed into a BaseBean and passed to the
 * view; on either failure callback the dialog is closed and a toast is shown instead. The dialog
 * is built once per presenter and reused on every call, so each call opens it and each callback
 * path must close it.
 */
package com.zendeza.fanli.sg.base

import android.app.Dialog
import android.content.Context
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.https.HttpClient
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Dialogutils
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import org.json.JSONObject
import java.io.FileNotFoundException

class ImgPresenter(mContext: Context) {
    var TAG = "CPresenter"
    var context: Context = mContext
    /**
     * Built at construction from the given context, so the presenter must be created with a
     * context that can host a dialog.
     */
    var mLoadingDialog: Dialog = Dialogutils.createLoadingDialog(mContext)

    init {
        // Not cancelable by back press or by an outside touch, so it stays up until one of the
        // callbacks below dismisses it.
        mLoadingDialog.setCancelable(false)
        mLoadingDialog.setCanceledOnTouchOutside(false)
    }

    var params: HashMap<String, String> = HashMap()

    @Throws(FileNotFoundException::class)
    fun setShopImg(params: RequestParams, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        // Adds the token straight into the caller's RequestParams object before posting.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.GET_SHOPINFO, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                super.onSuccess(statusCode, headers, response)
                Logger.e("ddddddd", "setImg" + response!!)
                mLoadingDialog.dismiss()

                // The JSONObject is turned back into text so that Gson can map it onto BaseBean.
                val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
                view.result(bean)
            }

            // Called when the failure body is not JSON; the view gets no result or error call,
            // only the toast.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable) {
                super.onFailure(statusCode, headers, responseString, throwable)
                mLoadingDialog.dismiss()
                Logger.e("ddddddd", "setImg  onFailure" + responseString!!)
                ToastUtils.toast(context, "网络不稳定")

            }

            // Called when the failure body is JSON; it handles the failure the same way as the
            // text version.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
                super.onFailure(statusCode, headers, throwable, errorResponse)
                mLoadingDialog.dismiss()
                Logger.e("ddddddd", "setImg  onFailure" + errorResponse)
                ToastUtils.toast(context, "网络不稳定")
            }

        })
    }
}
