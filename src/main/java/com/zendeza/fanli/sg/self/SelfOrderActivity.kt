/*
 * Runs the order screen for one goods item passed in through the launching Intent: it shows the
 * item, loads a default shipping address from the presenter and lets the user change quantity or
 * pick another address. The address is tracked in areaId, set either by the getAddress callback or
 * by the result of the address list screen. Quantity buttons keep goodNum and the displayed totals
 * in step through setNum. Pressing pay sends the goods id and areaId to the presenter. An Alipay
 * path runs the SDK on a worker thread and reports back through mHandler.
 */
package com.zendeza.fanli.sg.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.AreaListBean
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.squareup.picasso.Picasso
import java.io.Serializable

class SelfOrderActivity : BaseActivity() {
    /**
     * Goods bean read from the Intent in onCreate; commit reads its id, so it must be set before
     * pay is pressed.
     */
    private var goodId: SelfGoodsBean.ResultBean? = null
    private var aBean: AreaListBean.ResultBean? = null
    private var goodSum = 0.0
    private var price = 0.0
    private var uAble = 0.0
    /**
     * An empty string means no address is chosen yet; commit refuses to submit in that case.
     */
    private var areaId: String? = ""
    /**
     * Never drops below 1, because the minus button only decrements when the value is above 1.
     */
    internal var goodNum: Int = 1
    /**
     * When this is 2, setNum subtracts uAble from the total to get the amount to pay.
     */
    internal var zhifu: Int = 1

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start the screen from a Context that is not an
         * Activity.
         */
        fun openMain(context: Context, goodId: SelfGoodsBean.ResultBean) {
            var i = Intent(context, SelfOrderActivity::class.java)
            i.putExtra(POSITION, goodId as Serializable)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }

        /**
         * Extra key for the goods bean sent to this screen, and also for the address bean read
         * back in onActivityResult.
         */
        val POSITION: String = "SelfOrderActivity"

        private var SDK_PAY_FLAG = 1
    }
    override fun initView() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_order)
        findViewById<TextView>(R.id.tvTitle).text = "领取奖品"
        cPresenter = CPresenter(this)
        onViewClicked()
        // The cast assumes openMain supplied the extra; the !! on the next line throws if it is
        // missing.
        goodId = intent.getSerializableExtra(POSITION) as SelfGoodsBean.ResultBean?
        initGoods(goodId!!)

        cPresenter!!.getAddress(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // Only code2 200 fills the address panel; any other code leaves the "no address"
                // layout visible.
                if (bean.code2 == 200) {
                    findViewById<RelativeLayout>(R.id.no).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.has).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.name).text = bean.result.name
                    // The masking below needs at least 11 characters, or substring throws.
                    var tel = bean.result.phone!!
                    areaId = bean.result.id
                    // Masks the middle digits of the phone number
                    findViewById<TextView>(R.id.tel).text = tel.substring(0, 3) + "****" + tel.substring(7, 11)
                    findViewById<TextView>(R.id.area).text = bean.result.province_id + bean.result.city_id + bean.result.area_id + bean.result.address
                }
            }

            override fun error() {
            }
        })
    }

    override fun initData() {

    }

    private fun initGoods(good: SelfGoodsBean.ResultBean) {
        findViewById<TextView>(R.id.gPrice).text = "¥ " + good.price!!
        findViewById<TextView>(R.id.sum).text = "¥ " + good.price!!
        price = good.price!!.toDouble()
        findViewById<TextView>(R.id.gTitle).text = good.title
        Picasso.get().load(good.pict_url).into(findViewById<ImageView>(R.id.img))
    }

    /**
     * Only resultCode 36 is handled, carrying the address picked in AddressListActivity (started
     * with request code 63). Any exception, including one from the super call, is logged and
     * swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (resultCode) {
                36 -> {
                    aBean = data!!.getSerializableExtra(POSITION) as AreaListBean.ResultBean
                    initArea(aBean!!)
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            Logger.e("ddddddd", "Exception == " + e)
        }
    }

    private fun initArea(aBean: AreaListBean.ResultBean) {
        // A null name leaves the current address and areaId unchanged.
        if (aBean.name != null) {
            findViewById<RelativeLayout>(R.id.no).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.has).visibility = View.VISIBLE
            findViewById<TextView>(R.id.name).text = aBean.name
            var tel = aBean.phone!!
            areaId = aBean.id
            findViewById<TextView>(R.id.tel).text = tel.substring(0, 3) + "****" + tel.substring(7, 11)
            findViewById<TextView>(R.id.area).text = aBean.province_name + aBean.city_name + aBean.area_name + aBean.address
        }
    }

    override fun addActivity() {
    }

    fun onViewClicked() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commit()
            }
        })

        findViewById<ImageView>(R.id.jia).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goodNum++
                setNum(goodNum)
            }
        })

        findViewById<ImageView>(R.id.jian).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (goodNum > 1) {
                    goodNum--
                    setNum(goodNum)
                }
            }
        })

        findViewById<RelativeLayout>(R.id.goArea).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@SelfOrderActivity, AddressListActivity::class.java)
                intent.putExtra(AddressListActivity.POSITION, 1)
                this@SelfOrderActivity.startActivityForResult(
                        intent, 63)
            }
        })
    }
    /**
     * Recomputes every amount from goodNum and price. Example: price 12.5 and goodNum 3 give
     * goodSum 37.5. With zhifu 2 and uAble 10, sf shows 27.5. With uAble 50, sf shows "¥ 0.00".
     */
    private fun setNum(goodNum: Int) {
        findViewById<TextView>(R.id.num).text = "" + goodNum.toString()
        goodSum = goodNum.toDouble() * price
        findViewById<TextView>(R.id.sum).text = "¥ " + goodSum
        if (this.zhifu == 2) {
            if (goodSum > uAble) {
                findViewById<TextView>(R.id.sf).text = "¥ " + (goodSum - uAble)
            } else {
                findViewById<TextView>(R.id.sf).text = "¥ 0.00"
            }
        } else {
            findViewById<TextView>(R.id.sf).text = "¥ " + goodSum
        }

    }

    /**
     * Shows a prompt and returns only when areaId is empty. Otherwise the goods id and address id
     * go to the presenter.
     */
    private fun commit() {
        if (areaId != null) {
            if (areaId.equals("")) {
                ToastUtils.toast(this@SelfOrderActivity, "请选择收货地址")
                return
            }
        }
        cPresenter!!.getSelfOrder(goodId!!.id!!, areaId!!, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // Codes 201 and 200 both show msg2 and close the screen. Any other code shows msg2
                // and keeps it open, so the user can retry.
                if (bean.code2 == 201) {
                    ToastUtils.toast(this@SelfOrderActivity, bean.msg2)
                    finish()
                } else if (bean.code2 == 200) {
                    ToastUtils.toast(this@SelfOrderActivity, bean.msg2)
                    finish()
                } else {
                    ToastUtils.toast(this@SelfOrderActivity, bean.msg2)
                }
            }

            override fun error() {
            }
        })
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs where views can be touched. It reads only the "resultStatus" entry of the
     * SDK result map.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val result = msg.obj as Map<String, String>
            val resultStatus = result.get("resultStatus")
            // "9000" shows a success message and closes the screen; "6001" shows a cancel message;
            // any other status shows a failure message.
            if ("9000" == resultStatus) {
                toastMsg("支付成功")
                finish()
            } else if ("6001" == resultStatus) {
                toastMsg("取消了支付")
            } else {
                toastMsg("支付失败")
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the payment UI returns, so it runs on a new thread. Its result
     * map goes to mHandler as msg.obj.
     */
    private fun aliPay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@SelfOrderActivity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

}
