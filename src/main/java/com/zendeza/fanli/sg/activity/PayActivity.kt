/*
 * Shows a member-upgrade screen that runs in either a paid mode, where payment goes through
 * Alipay, or a free mode. initView reads the "isPay" extra, and initData labels the screen for
 * that mode and requests pay info. The reply fills the name, image and price, and stores up and
 * gold. In paid mode the pay button sends up and gold in an Alipay order request, and the returned
 * sign goes to the Alipay SDK on a background thread, which reports back through mHandler. In free
 * mode the button posts a level request instead, and every reply arrives in httpResponse, chosen
 * by its sort number.
 */
package com.zendeza.fanli.sg.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.AlipayBean
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.PayInfoBean
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.SPUtils
import com.facebook.drawee.view.SimpleDraweeView

import rx.Observable

class PayActivity : BaseActivity(), HttpRxListener<Any> {

    /**
     * Holds the amount string that setViewData fills in paid mode; until the info reply arrives it
     * is "", so an early tap sends an empty gold and an empty level_id.
     */
    var gold = ""
    var up = ""
    /**
     * Only the exact string "yes" selects paid mode; any other value falls into the free branches.
     */
    var isPay: String = "no" //yes代表付费升级、no代表免费升级

    override fun initView() {
        setContentView(R.layout.activity_pay)
        // The !! throws if the launching Intent has no "isPay" extra, so every caller must put
        // one.
        isPay = intent.getStringExtra("isPay")!!
        initOnClick()
    }

    override fun initData() {
        if ("yes" == isPay) {
            val name2 = findViewById<TextView>(R.id.tvTitle)
            name2.text = "升级付费"

            val name = findViewById<TextView>(R.id.tvContent)
            name.text = "永久合伙人权益服务费"

            val level = findViewById<TextView>(R.id.tvLeve)
            level.text = "代理会员"

            val llDes = findViewById<LinearLayout>(R.id.llDes)
            llDes.visibility = View.VISIBLE

        } else {
            //免费升级
            val name2 = findViewById<TextView>(R.id.tvTitle)
            name2.text = "升级免费"

            val name = findViewById<TextView>(R.id.tvContent)
            name.text = "免费升级代理终身权益"

            val level = findViewById<TextView>(R.id.tvLeve)
            level.text = "普通会员"

            val llDes = findViewById<LinearLayout>(R.id.llDes)
            llDes.visibility = View.GONE
        }
        // Runs in both modes, because the info reply supplies the name and image even when the
        // upgrade is free.
        getNet()

    }

    private fun getNet() {
        val params: MutableMap<String, String> = HashMap()
        val token = SPUtils.getToken()
        params["token"] = token
        val observable: Observable<PayInfoBean> = RtRxOkHttp.getApiService().getPayInfoNet(params)
        // Sort 1 routes this reply to the PayInfoBean branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1)
    }

    private fun initOnClick() {
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }

        val tvPay = findViewById<TextView>(R.id.tvPay)
        tvPay.setOnClickListener {
            if ("yes" == isPay) {
                //获取支付信息
                getPayInfoNet()
            } else {
                getVIPNet()
            }
        }
    }

    private fun getVIPNet() {
        val params: MutableMap<String, String> = HashMap()

        val service = RtRxOkHttp.getApiService()
        val observable = service.getVIPNet(params)
        val token = SPUtils.getToken()
        params["token"] = token
        params["level_id"] = "6"

        // Sort 3 routes this reply to the BaseBean branch, which shows msg2 and closes the screen
        // only on code2 200.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 3)
    }

    private fun getPayInfoNet() {
        // Paired with dismissLoading, which httpResponse calls first for every sort.
        showLoading()
        val params: MutableMap<String, String> = HashMap()
        params["level_id"] = up

        val token = SPUtils.getToken()
        params["token"] = token
        // gold is the discount price when one exists, otherwise the full money, as chosen in
        // setViewData.
        params["gold"] = "" + gold


        val service = RtRxOkHttp.getApiService()
        val observable = service.getAlipayNet(params)


        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2)
    }

    override fun addActivity() {
        MyApp.instance.addActivity(this)
    }

    /**
     * The sort given with each request decides the cast of info: 1 PayInfoBean, 2 AlipayBean, 3
     * BaseBean. For sorts 1 and 2, a code other than 200 only hides the loading view.
     */
    override fun httpResponse(info: Any?, isSuccess: Boolean, sort: Int) {
        dismissLoading()
        when (sort) {
            1 -> {
                //获取支付信息回调
                val data = info as PayInfoBean
                if (data.code == 200) {
                    // The !! throws if a 200 reply carries a null result.
                    setViewData(data.result!!)
                }
            }
            2 -> {
                val data = info as AlipayBean
                if (data.code == 200) {
                    // The sign is the whole order string handed to PayTask.payV2.
                    val sign = data.result.sign
                    setAliPay(sign)
                }
            }
            3 -> {
                val data = info as BaseBean
                toastMsg(data.msg2)
                if (data.code2 == 200) {
                    finish()
                }

            }

        }
    }

    private fun setViewData(bean: PayInfoBean.ResultBean) {
        // Kept as a string so getPayInfoNet can send it as level_id.
        up = bean.up.toString() + ""
        val name = findViewById<TextView>(R.id.tvName)
        name.text = bean.name

        if ("yes" == isPay) {

            // Example: with discountmoney empty and money "99", the price shows "¥99", the button
            // reads "确认支付99" and gold is "99". With discountmoney "59", both the new price and the
            // price show "¥59", the old price shows "¥99" and gold is "59".
            if (TextUtils.isEmpty(bean.discountmoney)) {
                //没有优惠信息
                val llDes = findViewById<LinearLayout>(R.id.llDes)
                llDes.visibility = View.GONE

                val price = findViewById<TextView>(R.id.tvPrice)
                price.text = "¥" + bean.money
                //确认支付+金额
                val pay = findViewById<TextView>(R.id.tvPay)
                pay.text = "确认支付" + bean.money
                gold = bean.money + ""
            } else {
                val llDes = findViewById<LinearLayout>(R.id.llDes)
                llDes.visibility = View.VISIBLE

                val price = findViewById<TextView>(R.id.tvPrice)
                price.text = "¥" + bean.discountmoney
                val newPrice = findViewById<TextView>(R.id.tvNewPrice)
                newPrice.text = "¥" + bean.discountmoney


                val time = findViewById<TextView>(R.id.tvTime)
                time.text = "¥" + bean.uptime

                val oldPrice = findViewById<TextView>(R.id.tvOldPrice)
                oldPrice.text = "¥" + bean.money
                //确认支付+优惠金额
                val pay = findViewById<TextView>(R.id.tvPay)
                pay.text = "确认支付" + bean.discountmoney
                gold = bean.discountmoney + ""
            }
        } else {
            //免费升级
            val llDes = findViewById<LinearLayout>(R.id.llDes)
            llDes.visibility = View.GONE

            val price = findViewById<TextView>(R.id.tvPrice)
            price.text = ""

            //确认升级
            val pay = findViewById<TextView>(R.id.tvPay)
            pay.text = "确认升级"
        }

        // The avatar wins, and the banner is used only when the avatar is null or empty.
        if (TextUtils.isEmpty(bean.avatar)) {
            //banner
            val simpleDraweeView = findViewById<SimpleDraweeView>(R.id.sdvHead)
            AdapterUtil.setImg(simpleDraweeView, bean.banner)
        } else {
            //头像
            val simpleDraweeView = findViewById<SimpleDraweeView>(R.id.sdvHead)
            AdapterUtil.setImg(simpleDraweeView, bean.avatar)
        }
    }

    private fun setAliPay(orderInfo: String) {
        // payV2 blocks until the user finishes in Alipay, so it must not run on the main thread;
        // true asks the SDK to show its own loading view.
        val payRunnable = Runnable {
            val alipay = PayTask(this@PayActivity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 0
            msg.obj = result
            // The result map goes through the Handler so toasts and navigation run on the main
            // thread.
            mHandler.sendMessage(msg)
        }
        // 启动支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    // 处理支付结果
    var mHandler: Handler = object : Handler() {
        // The no-argument Handler binds to the Looper of the thread that builds the activity,
        // which is the main thread.
        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            val resultStatus = (msg.obj as Map<String, String>)["resultStatus"]
            // The code treats "9000" as success and "6001" as cancelled; any other status,
            // including a missing key, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                toastMsg("支付成功")
                // Opens MainActivity and then finishes this screen, so Back does not return to a
                // paid order.
                runOnUiThread { startActivity(Intent(this@PayActivity, MainActivity::class.java)) }
                finish()
            } else {
                if (TextUtils.equals(resultStatus, "6001")) {
                    toastMsg("取消了支付")
                } else {
                    toastMsg("支付失败")
                }
            }
        }
    }

}
