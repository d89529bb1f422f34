/*
 * Shows one product's details and lets the user buy a chosen quantity through a WeChat or Alipay
 * payment. initData reads the product id from the launching intent, wires the click handlers and
 * requests the details; setData then fills the text views, the banner and the detail images. A pay
 * click opens a quantity popup, and its result opens a payment-method popup that either builds a
 * WeChat request in genPayReq2 or runs Alipay in setAliPay. The total in mon is shared between the
 * popups and every result dialog, whether the result arrives through mHandler or through onResume.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.alipay.sdk.app.PayTask
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.ImageHolderStr
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.GoodDetailBean
import com.zendeza.fanli.sg.dialog.PayResultialog
import com.zendeza.fanli.sg.popup.ChongPopupwindow
import com.zendeza.fanli.sg.popup.EXPayPopupwindow
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.squareup.picasso.Picasso
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import cz.msebera.android.httpclient.NameValuePair
import cz.msebera.android.httpclient.message.BasicNameValuePair

import kotlinx.android.synthetic.main.activity_one_goods.*

import java.util.LinkedList

class OneGoodsActivity : BaseActivity() {

    private var presenter: CPresenter? = null
    /**
     * Stays null until a detail response with code 200 arrives, so the pay click does nothing
     * before then.
     */
    var goodDet: GoodDetailBean.ResultBean? = null
    private var id_2: String? = null
    internal var banner: ConvenientBanner<String>? = null
    var payDialog: PayResultialog? = null
    /**
     * Holds the store's money value, and keeps its empty default unless the store request answers
     * with code 200.
     */
    var shopMoney = ""
    /**
     * Last computed payment total, rounded to two decimals, shown by each result dialog.
     */
    var mon = 0.0
    override fun initView() {
        setContentView(R.layout.activity_one_goods)
    }

    override fun initData() {
        presenter = CPresenter(this)
        // The id is stored under the same key that openMain writes, so the activity expects to be
        // started through openMain.
        id_2 = intent.getStringExtra(POSITION)
        tvTitle.text = "商品详情"

        // Listeners are wired before the details load, and the pay handler copes with that by
        // returning while goodDet is null.
        onViewClicked()
        //获取商品详情
        presenter!!.getGoodsDet(id_2!!, object : BaseView<GoodDetailBean> {
            override fun result(bean: GoodDetailBean) {
                if (bean.code == 200) {

                    setData(bean.result)
                } else {
                    ToastUtils.toast(this@OneGoodsActivity, bean.msg!!)
                }

            }

            override fun error() {

            }
        })
    }

    /**
     * Copies the product into the views; the detail images are appended to picLinear and nothing
     * is cleared first, so a second call would add them again.
     */
    private fun setData(result: GoodDetailBean.ResultBean?) {
        goodDet = result
        stitle.text = result!!.wares_name
        txt.text = result.wares_info
        price.text = "¥" + result.sell_price!!
        // The old-price view is hidden, yet it still gets strike-through styling, so showing it
        // again would display a crossed-out price.
        old.visibility = View.GONE
        old.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        old.paint.isAntiAlias = true//抗锯齿
        sale.text = "月销量" + result.discount!!
        var mList = result.rotation_images
        initBanner(mList)
        for (i in 0 until result.details_images.size) {
            val view = ImageView(this)
            Picasso.get().load(result.details_images[i]).into(view)
            picLinear.addView(view)
        }
    }

    private fun initBanner(list: List<String>) {
        // Sets the banner to a square MyApp.width on each side and auto-scrolls it every 4000 ms.
        banner = findViewById<View>(R.id.convenientBanner) as ConvenientBanner<String>?

        banner!!.layoutParams.width = MyApp.width
        banner!!.layoutParams.height = MyApp.width
        banner!!.startTurning(4000)
        banner!!.setPages(
                object : CBViewHolderCreator<ImageHolderStr?> {
                    override fun createHolder(): ImageHolderStr {
                        return ImageHolderStr()
                    }
                }, list).setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

    }

    fun onViewClicked() {
        pay.setOnClickListener {
            if (goodDet == null) return@setOnClickListener
            val popupwindow = EXPayPopupwindow(this@OneGoodsActivity, goodDet!!, object : EXPayPopupwindow.OnPayListener {
                override fun onPay(num: String) {
                    // The quantity times the unit price is scaled by 100, rounded and divided
                    // back, e.g. "3" times "4.5" gives 1350 after scaling, then 13.5.
                    mon = Math.round(num.toInt() * goodDet!!.sell_price!!.toDouble() * 100) / 100.0
                    val popwindow = ChongPopupwindow(this@OneGoodsActivity, mon.toString(), object : ChongPopupwindow.OnPayClickListener {
                        override fun bank() {

                        }

                        override fun wx(bean: BaseBean.ResultBean) {
                            genPayReq2(bean)

                        }

                        override fun ali(sign: String) {
                            setAliPay(sign)
                        }
                    })
                    // The payment popup receives the product name, a fixed title, option 1, the
                    // quantity and the product id before it is shown.
                    popwindow.typy = goodDet!!.wares_name
                    popwindow.title = "线下支付"
                    popwindow.option = 1
                    popwindow.num = num
                    popwindow.wares_id = goodDet!!.wares_id
                    popwindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

                }

            })
            popupwindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        }
        ivBack.setOnClickListener { finish() }

        // Requests the store money each time the listeners are wired; an error leaves shopMoney
        // unchanged.
        presenter!!.getStoreRemoney(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code == 200) {
                    shopMoney = bean.result.money
                }
            }

            override fun error() {
            }
        })
    }

    override fun addActivity() {

    }

    /**
     * A single request object is reused, so each WeChat payment overwrites the previous fields.
     */
    internal var req: PayReq = PayReq()
    //在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp
    //将应用的appId注册到微信
    internal val msgApi by lazy { WXAPIFactory.createWXAPI(this, Constant.WX_ID) }

    internal fun genPayReq2(bean: BaseBean.ResultBean) {
        req.appId = bean.app_response.appid
        req.partnerId = bean.app_response.partnerid//商家ID
        req.prepayId = bean.app_response.prepayid
        req.packageValue = "Sign=WXPay"
        req.timeStamp = bean.app_response.timestamp
        req.nonceStr = bean.app_response.noncestr//随机数
        // This list is only logged; the signature actually sent is the one taken from the server
        // response below.
        val signParams = LinkedList<NameValuePair>()
        signParams.add(BasicNameValuePair("appid", req.appId))
        signParams.add(BasicNameValuePair("noncestr", req.nonceStr))
        signParams.add(BasicNameValuePair("package", req.packageValue))
        signParams.add(BasicNameValuePair("partnerid", req.partnerId))
        signParams.add(BasicNameValuePair("prepayid", req.prepayId))
        signParams.add(BasicNameValuePair("timestamp", req.timeStamp))
        req.sign = bean.app_response.sign
        Logger.e("genPayReq", signParams.toString())

        msgApi.registerApp(req.appId)
        msgApi.sendReq(req)
    }

    /**
     * Built when the activity is created on the main thread, so handleMessage runs there after the
     * Alipay thread posts its result.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The message object is the result map returned by payV2, and its resultStatus entry
            // decides which dialog or toast appears.
            val payResult = msg.obj as Map<String, String>

            run {
                val resultInfo = payResult.get("resultStatus")
                //9000为成功
                if ("9000" == resultInfo) {
                    toastMsg("支付成功")
                    runOnUiThread {
                        payDialog = PayResultialog(this@OneGoodsActivity, mon.toString(), "1")
                        payDialog!!.show()
                    }
                } else if ("6001" == resultInfo) {
                    toastMsg("取消了支付")
                } else {
                    toastMsg("支付失败")
                    runOnUiThread {
                        payDialog = PayResultialog(this@OneGoodsActivity, mon.toString(), "2")
                        payDialog!!.show()
                    }
                }

            }

        }
    }

    /**
     * payV2 waits for the payment to finish, so it runs on a new thread and passes its result map
     * to mHandler with what set to 0.
     */
    internal fun setAliPay(orderInfo: String) {
        //支付宝支付
        val runnable = Runnable {
            val payTask = PayTask(this@OneGoodsActivity)
            val v2 = payTask.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 0
            msg.obj = v2
            mHandler.sendMessage(msg)
           }
        Thread(runnable).start()
    }

    override fun onResume() {
        super.onResume()
        // When MyApp.share is 3 or 4, the dialog is shown with that value as its type along with
        // the current total.
        if (MyApp.share == 4 || MyApp.share == 3) {
            runOnUiThread {
                payDialog = PayResultialog(this@OneGoodsActivity, mon.toString(), MyApp.share.toString())
                payDialog!!.show()
            }
            // Reset to 0 so the same result is shown only once, not again on the next resume.
            MyApp.share = 0

        }
    }

    companion object {
        /**
         * Serves as the extra key only, and its value is the product id passed to openMain.
         */
        private var POSITION = "AliinfoActivity"
        fun openMain(context: Context, ali: String) {
            val intent = Intent(context, OneGoodsActivity::class.java)
            intent.putExtra(POSITION, ali)
            // The new-task flag lets openMain start the activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
