/*
 * Binds order records to rows that show amounts, quantity, time, order number and the raw status
 * text, with no way to pay. Both ll1 and ll3 are shown, and btnPay and express_info are always
 * hidden.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 订单列表，只显示状态，不提供支付
 */
class JF2OrderAdapter(layoutResId: Int) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(viewHolder: BaseViewHolder, dataBean: RecordBean.ResultBean, position: Int) {
        val ll1 = viewHolder.getView<View>(R.id.ll1)
        ll1.visibility = View.VISIBLE
        val ll2 = viewHolder.getView<View>(R.id.ll3)
        ll2.visibility = View.VISIBLE
        // A goods_id of "0" titles the row with shop_name; any other value, null included, uses
        // body.
        if (dataBean.goods_id == "0"){
            viewHolder.setText(R.id.title, dataBean.shop_name)
        }else{
            viewHolder.setText(R.id.title, dataBean.body)
        }
        // Each amount gets "元" added; a null value becomes the text "null" through string
        // concatenation.
        viewHolder.setText(R.id.gold_money, dataBean.goods_price + "元")
                .setText(R.id.pay_money, dataBean.pay_price + "元")
                .setText(R.id.fanli, dataBean.fanli + "元")
                .setText(R.id.name, dataBean.name)
                .setText(R.id.goods_num, "X" + dataBean.goods_num)
                .setText(R.id.return_money, dataBean.discount_money + "元")
                .setText(R.id.time, dataBean.create_time)
                .setText(R.id.order_sn, dataBean.order_id)
                .setText(R.id.goods_num1, "实付金额")
        val img: SimpleDraweeView = viewHolder.getView(R.id.zs)
        AdapterUtil.setImgP(img, dataBean.good_image)
        // pay_status is shown as it is, with no mapping of known values.
        viewHolder.getView<TextView>(R.id.state).text = dataBean.pay_status
        val btnPay = viewHolder.getView<View>(R.id.btnPay)
        btnPay.visibility = View.GONE
        val expressInfo = viewHolder.getView<View>(R.id.express_info)
        expressInfo.visibility = View.GONE


    }


}
