/*
 * Shows a user's order records in one RecyclerView, filtered by a tab type code, and lets the user
 * pay for an order with WeChat or Alipay. Each tab change, pull-to-refresh or resume flag calls
 * shuaxin, which resets paging and asks cPresenter for page 1. The orderView callback then appends
 * each returned page to whichever of the two adapters matches the current type. The shared fields
 * page and type decide both the request and the adapter that receives the result. Payment
 * callbacks from the order adapter start the WeChat or Alipay SDK, and a successful Alipay result
 * refreshes the list.
 */
package com.zendeza.fanli.sg.fragment.order

import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alipay.sdk.app.PayTask
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.OrderBean
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.dialog.PayResultialog
import com.zendeza.fanli.sg.popup.ChongPopupwindow
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import cz.msebera.android.httpclient.message.BasicNameValuePair

import kotlinx.android.synthetic.main.fragment_orders.*

import java.util.LinkedList

class OrderXFragment : BaseFragment(), PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        shuaxin()
    }

    override fun initView(): View {
        return View.inflate(context, R.layout.fragment_orders, null)
    }

    private var adapter: BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>? = null
    private var adapterFS: BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>? = null
    /**
     * Tab code sent with every getXXOrder request; the value "4" also makes adapterFS the visible
     * adapter instead of adapter.
     */
    private var type = "0"
    var moneyL: String = ""

    var payDialog: PayResultialog? = null

    override fun initData() {
        pullRefreshLayout.setRefreshStyle(4)
        pullRefreshLayout.setOnRefreshListener(this)
        // The order adapter gets its pay callbacks here: the WeChat choice goes to genPayReq2 with
        // the server's payment bean, and the Alipay choice goes to setAliPay with a signed order
        // string.
        adapter = Adapter2.getJFOrder(activity!!, object : ChongPopupwindow.OnPayClickListener {
            override fun wx(bean: BaseBean.ResultBean) {
                genPayReq2(bean)
            }

            override fun ali(sign: String) {
                setAliPay(sign)
            }

            override fun bank() {
            }

        }, object : Adapter2.SelMoneyListener {
            override fun money(money: String) {
                moneyL = money
            }
        })

        adapterFS = Adapter2.getJF2Order()
        rl_dd.layoutManager = LinearLayoutManager(activity)
        rl_dd.adapter = adapter

        shuaxin()
        // Each radio button maps to one type code. The list scrolls back to the top and reloads
        // from page 1, so results from the old tab are dropped.
        rgroup.setOnCheckedChangeListener { p0, p1 ->
            when (p1) {
                R.id.rbZBFS->type="0"
                R.id.rbFS->type="4"
                R.id.rbTJ->type="2"
                R.id.rbWC->type="3"
                R.id.rbZS->type="1"
            }
            rl_dd.smoothScrollToPosition(0)
            shuaxin()
        }

        // Both load-more listeners share the one page counter. They advance it before asking for
        // the next page of the current type, and orderView appends the reply.
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                cPresenter.getXXOrder(page, type, orderView)
            }

        })

        adapterFS!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                cPresenter.getXXOrder(page, type, orderView)
            }

        })
    }

    override fun onMove(ismove: Boolean) {
    }

    /**
     * Starts at 1, is reset by shuaxin, and is stepped back by error when a load-more fails.
     */
    var page = 1
    /**
     * Clears both adapters before switching, so the newly shown one starts empty. For example,
     * picking rbFS sets type "4", attaches adapterFS and requests page 1 of type "4".
     */
    fun shuaxin() {
        page = 1
        adapter!!.setNewData(null)
        adapterFS!!.setNewData(null)
        if (type.equals("4")){
            rl_dd.adapter=adapterFS
        }else{
            rl_dd.adapter=adapter
        }
        cPresenter.getXXOrder(page, type, orderView)
    }

    /**
     * A reply whose code is not 200 only stops the refresh spinner and adds nothing.
     */
    var orderView: BaseView<RecordBean> = object : BaseView<RecordBean> {
        override fun result(bean: RecordBean) {
            pullRefreshLayout.isRefreshing = false
            if (bean.code == 200) {
                if (type.equals("4")){
                    adapterFS!!.addAll(bean.result)
                }else{
                    adapter!!.addAll(bean.result)
                }
                // An empty page ends paging. For example, if page 3 returns 0 records, loadMoreEnd
                // is called and no more load-more requests fire for that list.
                if (bean.result!!.size > 0) {
                    if (type.equals("4")){
                        adapterFS!!.loadMoreComplete()
                    }else{
                        adapter!!.loadMoreComplete()
                    }
                } else {
                    if (type.equals("4")){
                        adapterFS!!.loadMoreEnd()
                    }else{
                        adapter!!.loadMoreEnd()
                    }
                }
            }
        }

        override fun error() {
            pullRefreshLayout.isRefreshing = false
            // A failed load-more gives its page back so the retry asks for the same page.
            if (page > 1) page--
            if (type.equals("4")){
                adapterFS!!.loadMoreFail()
            }else{
                adapter!!.loadMoreFail()
            }
        }
    }

    private fun setDataAll(orderBean: RecordBean) {
        mlist.clear()
        if (orderBean.result != null) {
            if (orderBean.result!!.isNotEmpty()) {
                adapter!!.setNewData(orderBean.result)
                return
            }
        }
        adapter!!.setNull()
    }

    /**
     * payV2 is called on a new thread, and its result map is passed back through mHandler as
     * message 0.
     */
    private fun setAliPay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 0
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Reads resultStatus from the Alipay result map. 9000 refreshes the orders after the success
     * toast, 6001 shows the cancel message, and any other value shows the failure message.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val resultStatus = (msg.obj as Map<String, String>)["resultStatus"]
            if ("9000" == resultStatus) {
                toastMsg("支付成功")
                activity!!.runOnUiThread(Runnable { shuaxin() })
            } else if ("6001" == resultStatus) {
                toastMsg("取消了支付")
            } else {
                toastMsg("支付失败")
            }
        }
    }

    /**
     * 微信支付参数实体类
     */
    internal var req: PayReq = PayReq()
    private val mlist = java.util.ArrayList<OrderBean.ResultBean.SelfpddBean>()
    /**
     * IWXAPI 是第三方app和微信通信的openApi接口
     */
    internal val msgApi = WXAPIFactory.createWXAPI(MyApp.context, Constant.WX_ID)

    /**
     * MyApp.share equal to 3 triggers a single reload. Setting it back to 0 keeps later resumes
     * from reloading again.
     */
    override fun onResume() {
        super.onResume()
        if (MyApp.share == 3) {
            activity!!.runOnUiThread(Runnable { shuaxin() })
            MyApp.share = 0
        }
    }

    /**
     * Copies every field, including the signature, from the server response into the shared req.
     * Only packageValue is set locally, to the fixed "Sign=WXPay". signParams lists the signed
     * fields for the log only and is not used for signing. The app is registered with the
     * response's appId just before the request is sent.
     */
    private fun genPayReq2(bean: BaseBean.ResultBean) {
        req.appId = bean.app_response.appid
        req.partnerId = bean.app_response.partnerid
        req.prepayId = bean.app_response.prepayid
        req.packageValue = "Sign=WXPay"
        req.timeStamp = bean.app_response.timestamp
        req.nonceStr = bean.app_response.noncestr


        val signParams = LinkedList<BasicNameValuePair>()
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

}
