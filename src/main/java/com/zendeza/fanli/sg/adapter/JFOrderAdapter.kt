/*
 * Binds order records to rows and, for unpaid orders, offers a pay button that opens a
 * ChongPopupwindow for offline payment. Both listeners and the activity come in through the
 * constructor. The pay listener may be null, which turns the pay button into a no-op, while the
 * money listener is always called before the popup is built.
 */
package com.zendeza.fanli.sg.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.popup.ChongPopupwindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 订单列表，待付款的订单可弹出线下支付窗口
 */
class JFOrderAdapter(private val listener: ChongPopupwindow.OnPayClickListener?, private val moneyListener: Adapter2.SelMoneyListener,
                     private val activity: Activity, layoutResId: Int) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(viewHolder: BaseViewHolder, dataBean: RecordBean.ResultBean, position: Int) {
        val ll1 = viewHolder.getView<View>(R.id.ll1)
        ll1.visibility = View.VISIBLE

        // A goods_id of "0" titles the row with shop_name; otherwise body is used.
        if (dataBean.goods_id == "0"){
            viewHolder.setText(R.id.title, dataBean.shop_name)
        }else{
            viewHolder.setText(R.id.title, dataBean.body)
        }
        viewHolder.setText(R.id.gold_money, dataBean.goods_price +"元")
                .setText(R.id.pay_money, dataBean.pay_price +"元")
                .setText(R.id.fanli, dataBean.fanli +"元")
                .setText(R.id.goods_num, "X"+dataBean.goods_num)
                .setText(R.id.return_money, dataBean.discount_money +"元")
                .setText(R.id.time, dataBean.create_time)
                .setText(R.id.order_sn, dataBean.order_id)
                .setText(R.id.goods_num1, "实付金额")
        val zs = viewHolder.getView<SimpleDraweeView>(R.id.zs)
        AdapterUtil.setImgP(zs, dataBean.good_image)
        val tvStatus = viewHolder.getView<TextView>(R.id.state)
        // Only these three pay_status strings are handled specially. Any other value shows the raw
        // status text, hides btnPay and leaves express_info as it already is.
        when (dataBean.pay_status) {
            "已完成" -> {
                tvStatus.text = "已完成"
                viewHolder.getView<View>(R.id.express_info).visibility = View.GONE
                viewHolder.getView<View>(R.id.btnPay).visibility = View.GONE
            }
            "已支付" -> {
                tvStatus.text = "已支付"
                viewHolder.getView<View>(R.id.btnPay).visibility = View.GONE
                viewHolder.getView<View>(R.id.express_info).visibility = View.GONE
            }
            "待付款" -> {
                // Unlike the two branches above, this one leaves express_info unchanged.
                tvStatus.text = "待付款"
                viewHolder.getView<View>(R.id.btnPay).visibility = View.VISIBLE
                viewHolder.setText(R.id.btnPay, "去支付")
                        .setOnClickListener(R.id.btnPay) {
                            // With no pay listener, a tap does nothing, not even the money
                            // callback.
                            if (listener == null) return@setOnClickListener
                            // pay_price is forced non-null here and again for the popup, so a
                            // missing price throws on tap instead of at bind time.
                            moneyListener.money(dataBean.pay_price!!)
                            val group = ChongPopupwindow(mContext, dataBean.pay_price!!, listener)
                            // body and order_id are also forced non-null, and these fields are set
                            // after construction but before showAtLocation.
                            group.typy = dataBean.body!!
                            group.title = "线下支付"
                            group.option = 2
                            group.order_id = dataBean.order_id!!
                            // The popup is anchored to the activity's decor view, at the bottom
                            // and centred horizontally.
                            group.showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        }
            }
            else -> {
                tvStatus.text = dataBean.pay_status
                viewHolder.getView<View>(R.id.btnPay).visibility = View.GONE
            }
        }
    }


}
