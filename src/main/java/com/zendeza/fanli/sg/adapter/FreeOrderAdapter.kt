/*
 * Binds free-order rows, built from HomeCateBean.ResultBean items, to the item layout, with the
 * status string deciding which of two state blocks shows. Each bind first puts every toggled view
 * back to a default, then the status branch shows or hides the parts it needs and fills the text.
 * Status "0" uses the state0 block and wires a button to FreeOrderClickListener. Statuses "1" to
 * "3" share the state1 block and differ in which fields and money views they show.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View
import android.widget.ImageView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 免单列表
 */
class FreeOrderAdapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {

    /**
     * Rows are laid out by status "0" to "3"; any other status sets only the image and title, with
     * both state blocks hidden.
     */
    override fun convert(viewHolder: BaseViewHolder, dataBean: HomeCateBean.ResultBean, position: Int) {
        val img = viewHolder.getView<ImageView>(R.id.zs)
        AdapterUtil.setImgP(img, dataBean.pic_image)
        viewHolder.setText(R.id.title, dataBean.title)
        // Each bind resets these four views before the branch runs, so a recycled row shows no
        // visibility left over from an earlier item.
        viewHolder.getView<View>(R.id.state0).visibility = View.GONE
        viewHolder.getView<View>(R.id.state1).visibility = View.GONE
        viewHolder.getView<View>(R.id.bm).visibility = View.VISIBLE
        viewHolder.getView<View>(R.id.money).visibility = View.VISIBLE
        when (dataBean.status) {
            "0" -> {
                val s0 = viewHolder.getView<View>(R.id.state0)
                s0.visibility = View.VISIBLE
                // Only status "0" gets a click listener, on buBtn, and it is passed this adapter,
                // the item and its position.
                viewHolder.setText(R.id.time, "领取时间：" + dataBean.createtime)
                        .setOnClickListener(R.id.buBtn, FreeOrderClickListener(this, dataBean, position))
            }
            "1" -> {
                val s1 = viewHolder.getView<View>(R.id.state1)
                s1.visibility = View.VISIBLE
                viewHolder.setText(R.id.time, "录入时间：" + dataBean.updatetime)
                        .setText(R.id.time2, "预估补贴时间：" + dataBean.estimate_time)
                        .setText(R.id.order_sn, "订单号：" + dataBean.order_sn)
                        .setText(R.id.money, "补贴金额：¥" + dataBean.return_money)
            }
            "2" -> {
                // Status "2" reuses the state1 block, so hiding bm and money here is what tells it
                // apart from status "1" on screen.
                val s2 = viewHolder.getView<View>(R.id.state1)
                s2.visibility = View.VISIBLE
                val bm = viewHolder.getView<View>(R.id.bm)
                bm.visibility = View.GONE
                val money = viewHolder.getView<View>(R.id.money)
                money.visibility = View.GONE
                viewHolder.setText(R.id.time, "失效时间：" + dataBean.updatetime)
                        .setText(R.id.order_sn, "订单号：" + dataBean.order_sn)
                        .setText(R.id.time2, "失效原因：" + dataBean.destory_msg)
            }
            "3" -> {
                // Status "3" keeps bm but hides money, so its subsidy amount goes into
                // return_money and its price into tvBiTitle2 instead.
                val s3 = viewHolder.getView<View>(R.id.state1)
                s3.visibility = View.VISIBLE
                val money = viewHolder.getView<View>(R.id.money)
                money.visibility = View.GONE
                viewHolder.setText(R.id.time, "结算时间：" + dataBean.fanli_time)
                        .setText(R.id.order_sn, "订单号：" + dataBean.order_sn)
                        .setText(R.id.tvBiTitle2, "到手价：¥" + dataBean.coupon_price)
                        .setText(R.id.return_money, "补贴金额：¥" + dataBean.return_money)
            }
        }
    }
}
