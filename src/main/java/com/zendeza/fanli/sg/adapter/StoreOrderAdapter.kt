/*
 * Binds store orders to rows: title, price, credited amount, quantity, time and order id, plus an
 * image through AdapterUtil.setImgP. pay_status then picks the state text and controls. An unpaid
 * order shows a pay button that opens a ChongPopupwindow bound to the order. Paid and completed
 * orders hide that button and the express_info view.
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

class StoreOrderAdapter(private val listener:ChongPopupwindow.OnPayClickListener?, private var activity:Activity, layoutResId:Int):BaseQuickAdapter<RecordBean.ResultBean,BaseViewHolder>(layoutResId){
    override fun convert(viewHolder: BaseViewHolder, dataBean: RecordBean.ResultBean, position: Int) {


        viewHolder.setText(R.id.title, dataBean.body).setText(R.id.tv_price, dataBean.goods_price + "元")
            .setText(R.id.fanli, dataBean.shiji + "元")
            .setText(R.id.goods_num, "X" + dataBean.goods_num).setText(R.id.time, dataBean.create_time).setText(R.id.chong, "到账金额：")
            .setText(R.id.order_sn, dataBean.order_id)
        val imageView = viewHolder.getView<View>(R.id.img) as SimpleDraweeView
        AdapterUtil.setImgP(imageView, dataBean.good_image)

        val stateTV = viewHolder.getView<TextView>(R.id.state)
        // Only these three statuses are handled. Any other value leaves the state text, tv_go and
        // express_info as the recycled row had them. The unpaid branch shows tv_go but does not
        // touch express_info.
        when(dataBean.pay_status){
            "待付款"->{
                stateTV.text = "待付款"
                viewHolder.getView<View>(R.id.tv_go).visibility = View.VISIBLE
                viewHolder.setText(R.id.tv_go, "去支付").setOnClickListener(R.id.tv_go,object :View.OnClickListener{
                    override fun onClick(v: View) {
                        // With no listener the pay button does nothing, so no popup opens.
                        if (listener == null) {
                            return
                        }
                        // pay_price, body and order_id are all force-unwrapped, so a null in any
                        // of them throws when the button is tapped. The popup fields are set
                        // before it is shown, with option 2 and the offline-payment title.
                        val chongPopupwindow = ChongPopupwindow(mContext, dataBean.pay_price!!, listener)
                        chongPopupwindow.typy = dataBean.body!!
                        chongPopupwindow.title = "线下支付"
                        chongPopupwindow.option=2
                        chongPopupwindow.order_id = dataBean.order_id!!
                        // Shown at the bottom centre of the activity's decor view, with no offset.
                        chongPopupwindow.showAtLocation(
                            activity.getWindow().decorView,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                    }

                })

            }
            "已支付"->{
                stateTV.text = "已支付"
                viewHolder.getView<View>(R.id.tv_go).visibility = View.GONE
                viewHolder.getView<View>(R.id.express_info).visibility = View.GONE
            }
            "已完成"->{
                stateTV.text = "已完成"
                viewHolder.getView<View>(R.id.tv_go).visibility = View.GONE
                viewHolder.getView<View>(R.id.express_info).visibility = View.GONE
            }
        }



    }

}
