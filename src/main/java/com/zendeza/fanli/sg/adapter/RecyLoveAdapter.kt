/*
 * Binds saved goods rows: an image through AdapterUtil.setImgB, the title and a coupon price
 * prefixed with ¥. Tapping the row opens GoodDetailsActivity for num_iid and goods_type. The
 * delete button hands the item back to the listener.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.GoodDetailsActivity
import com.zendeza.fanli.sg.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class RecyLoveAdapter(private val listener:Adapter2.DelDateListener, layoutResId:Int): BaseQuickAdapter<RecordBean.ResultBean,BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder?, item: RecordBean.ResultBean?, position: Int) {
        val simpleDraweeView = helper!!.getView<SimpleDraweeView>(R.id.img)
        AdapterUtil.setImgB(simpleDraweeView, item!!.pict_url)
        helper.setText(R.id.title,item.title)
            .setTextView(R.id.tv_price,"¥"+item.coupon_price)
            .setOnClickListener(R.id.all,object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    GoodDetailsActivity.openMain(mContext,item.num_iid,item.goods_type,"","")
                }
            })
            .setOnClickListener(R.id.del,object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The listener gets the item and the position this row was bound at, and is
                    // left to remove the record and update the list.
                    listener.delLove(item, position)
                }
            })
    }
}
