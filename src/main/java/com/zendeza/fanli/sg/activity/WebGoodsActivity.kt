/*
 * Shows a goods page in a WebView with a JS bridge and lets a logged-in user share it through the
 * WX and QQ helpers. openMain passes a title and URL as extras. onCreate reads them, loads the URL
 * and takes the share type from its query string. The share button calls getShareNet, which fills
 * shareUrl and picUrl from the server and then opens the popup. The popup's callbacks read those
 * fields. Bridge messages either open GoodDetailsActivity or run a two-step free-goods flow that
 * launches another app, after which onResume opens OrderActivity.
 */
package com.zendeza.fanli.sg.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.Login2Activity
import com.zendeza.fanli.sg.activity.store.OrderActivity
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CityBean
import com.zendeza.fanli.sg.dialog.SelfFreeDialog
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.QQShare
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.WXShare
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.activity_web_goods.*

class WebGoodsActivity : BaseActivity(), ShareUrlPopupwindow.OnShareClickListener {

    // Created in onCreate before any click can reach getShareNet, which dereferences it with !!.
    private var mPopupwindow: ShareUrlPopupwindow? = null
    // Starts as the page URL from the intent. A successful getShareNet replaces it with the
    // server's share URL.
    var shareUrl: String? = null
    // Stays empty until getShareNet succeeds, and the share callbacks only run from the popup
    // shown after that.
    var picUrl = ""
    // Picks the WXShare.shareWX variant: weixin sets 1 and pengyou sets 0. The target reads it
    // only when the bitmap arrives, so a second tap before loading finishes changes where the
    // first share goes.
    var option: Int = 0
    // The default title is replaced in onCreate by the title extra.
    internal var txt1 = "全网优惠券大全"
    internal var txt2 = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%"
    // Filled from the page URL's "type" query parameter and sent to getShare to choose the share
    // content.
    var type: String = ""
    // A value of 0 means the other app was launched from the free-goods flow. onResume resets it
    // to 1 so OrderActivity opens only once per launch.
    var open = 1

    override fun initView() {

    }

    override fun addActivity() {
    }

    override fun initData() {
    }

    //三方分享回调
    var target: Target = object : Target {
        // Picasso calls this asynchronously once the image at picUrl is decoded, and the bitmap
        // becomes the share thumbnail.
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            WXShare.getInstance(this@WebGoodsActivity).shareWX(option, txt1, shareUrl, txt2, bitmap)
        }

        // On a failed load nothing is shared and the user gets no message.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    override // 微信
    fun weixin() {

        option = 1
        Logger.e("kkkkkkkk", "picUrl== $picUrl")
        // target is held in a field because Picasso keeps only a weak reference to a Target, and a
        // local object could be collected before the callback fires.
        Picasso.get().load(picUrl).into(target)

    }

    override fun wb() {

    }

    override //QQ
    fun qq() {
        Logger.e("kkkkkkkk", "picUrl== $picUrl")
        QQShare.getInstance(this).onClickShare(shareUrl, picUrl, txt1, txt2)
    }

    override //QQ空间
    fun zone() {
        // A new single-item list is built on every call, so repeated Qzone shares never pile up
        // old image URLs.
        list = ArrayList()
        list!!.add(picUrl)
        QQShare.getInstance(this).shareToQzone(shareUrl, list, txt1, txt2)
    }

    override //朋友圈
    fun pengyou() {
        option = 0
        Logger.e("kkkkkkkk", "picUrl== $picUrl")
        Picasso.get().load(picUrl).into(target)
    }

    // Runs on every return to this screen, including coming back from the app launched in the
    // give_goods flow.
    override fun onResume() {
        super.onResume()

        if (open == 0) {
            open = 1
            startActivity(Intent(this, OrderActivity::class.java))
        }


    }

    /**
     * 获取分享信息
     */
    private fun getShareNet() {
        // A loading indicator stays up until either result or error dismisses it.
        BaseActivity.showLoading()
        CPresenter(this).getShare(type, object : BaseView<BaseBean> {
            override fun result(shareInfo: BaseBean) {
                BaseActivity.dismissLoading()
                // Only code2 200 counts as success. Any other code shows msg2 and leaves shareUrl
                // and picUrl unchanged.
                if (shareInfo.code2 == 200) {
                    shareUrl = shareInfo.result.url
                    picUrl = shareInfo.result.pic_image

                    // The popup opens only after the share data has arrived, so its callbacks see
                    // the new URLs.
                    mPopupwindow!!.showAtLocation(
                            this@WebGoodsActivity.window.decorView,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                    )
                } else {
                    toastMsg(shareInfo.msg2)
                }

            }

            override fun error() {
                BaseActivity.dismissLoading()
            }
        })
    }

    var list: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_goods)
        // The extras are keyed by POSITION and by POSITION followed by "1", matching openMain.
        tvTitle.text = intent.getStringExtra(POSITION)
        cPresenter = CPresenter(this)

        txt1 = intent.getStringExtra(POSITION)
        shareUrl = intent.getStringExtra(POSITION + 1)

        Logger.e("kkkkkkkk", "shareUrl== $shareUrl")

        right_share.visibility = View.VISIBLE

        right_share.setImageResource(R.mipmap.share)
        right_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Not logged in means no network call: the user sees a toast and goes to
                // Login2Activity instead.
                val isLogin = SPUtils.isLogin()

                if (isLogin) {
                    getShareNet()
                } else {
                    ToastUtils.toast(this@WebGoodsActivity, "请先登录")

                    startActivity(Intent(this@WebGoodsActivity, Login2Activity::class.java))
                }

            }
        })
        mPopupwindow = ShareUrlPopupwindow(this, this, false)

        webview.settings.javaScriptEnabled = true
        webview.settings.defaultTextEncodingName = "utf-8"
        webview.settings.pluginState = WebSettings.PluginState.ON

        webview.settings.setGeolocationEnabled(true)


        webview.settings.domStorageEnabled = true
        webview.settings.useWideViewPort = true//将图片调整到适合控件的大小
        webview.settings.loadWithOverviewMode = true
        webview.setDefaultHandler(DefaultHandler())

        webview.webChromeClient = WebChromeClient()

        // the share button is only offered for pages whose URL carries a "type" parameter
        if (shareUrl!!.indexOf("type") == -1) {
            right_share.visibility = View.GONE
        }
        // The type is the raw query value. For example, "...?type=5&x=1" gives "5", and a URL
        // without the parameter gives an empty string.
        type = Uri.parse(shareUrl).getQueryParameter("type") ?: ""
        webview.loadUrl(shareUrl)

        webview.registerHandler("comment", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                Log.e("TAG", "js返回：$data")
                // The JS sends JSON that maps onto CityBean, and only id and goods_type are
                // forwarded.
                val cityBean = Gson().fromJson(data, CityBean::class.java)

                GoodDetailsActivity.openMain(this@WebGoodsActivity, cityBean.id, cityBean.goods_type, "", "")


            }
        })
        webview.registerHandler("give_goods", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                Log.e("TAG", "js返回：$data")
                val cityBean = Gson().fromJson(data, CityBean::class.java)


                // The first call checks the free-goods offer. A confirmation dialog and the second
                // call happen only if it returns 200.
                cPresenter.getFreeGo(cityBean.onebuy_id!!, object : BaseView<BaseBean> {
                    override fun result(temp: BaseBean) {
                        if (temp.code2 == 200) {
                            val dialog = SelfFreeDialog(this@WebGoodsActivity)
                            dialog.show()
                            dialog.setYesOnclickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    cPresenter.getFreeGo2(cityBean.onebuy_id!!, object : BaseView<BaseBean> {
                                        override fun result(temp: BaseBean) {
                                            if (temp.code2 == 200) {
                                                // The returned tpwd is copied to the clipboard
                                                // before the other app is opened, so it can be
                                                // pasted there.
                                                StringUtils.setCopy(temp.result.tpwd, this@WebGoodsActivity)
                                                try {
                                                    // Set before launching so that onResume, on return,
                                                    // sends the user to the order list.
                                                    open = 0
                                                    val intent = applicationContext
                                                            .packageManager
                                                            .getLaunchIntentForPackage("com.taobao.taobao")
                                                    startActivity(intent)
                                                } catch (e: Exception) {
                                                    ToastUtils.toast(this@WebGoodsActivity, "未发现淘宝")
                                                }

                                                // The dialog is closed only after a 200 reply. On
                                                // any other reply or an error it stays open.
                                                dialog.dismiss()
                                            }
                                        }

                                        override fun error() {

                                        }
                                    })
                                }
                            })
                        } else {
                            ToastUtils.toast(this@WebGoodsActivity, temp.msg2)
                        }
                    }

                    override fun error() {

                    }
                })

            }
        })


    }

    companion object {
        /**
         * Doubles as the extra key for the title, and with "1" appended as the key for the URL.
         */
        val POSITION = "WebGoodsActivity"

        fun openMain(context: Context, title: String, url: String) {
            val intent = Intent(context, WebGoodsActivity::class.java)
            intent.putExtra(POSITION, title)
            intent.putExtra(POSITION + 1, url)
            // NEW_TASK lets openMain start this screen from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


}
