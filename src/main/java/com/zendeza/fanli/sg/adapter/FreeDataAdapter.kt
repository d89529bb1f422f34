/*
 * Shows free-product rows in a single linear layout, with the shop, the price, the remaining
 * stock, the title, the coupon price and the return amount. The product image is loaded with
 * Picasso, and tapping the row opens WebGoodsActivity with the item's title and url.
 */
package com.zendeza.fanli.sg.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.WebGoodsActivity
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

class FreeDataAdapter(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean>(layoutId){

    /**
     * A new LinearLayoutHelper makes vlayout lay these items out one after another in a single
     * column.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        // The bare !! expressions throw if either value is null and smart-cast both to non-null
        // for the rest of the method.
        helper!!
        item!!
        helper
                .setText(R.id.shop, item.sellernick)
                .setTextPaint(R.id.odl, "¥" + item.price)
                .setText(R.id.goods_num, "剩余" + item.goods_num)
                .setText(R.id.title, "  " + item.title)
                .setText(R.id.coupon_price, "¥" + item.coupon_price)
                .setText(R.id.butei, "¥" + item.app_return)
                .setOnClickListener(R.id.all, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        WebGoodsActivity.openMain(mContext, item.title, item.url)
                    }
                })
        // Picasso loads the image asynchronously and resizes it to 400 by 400 pixels, so the
        // picture appears in head_pic after binding returns.
        Picasso.get()
                .load(item.pic_image)
                .resize(400, 400)
                .into(helper.getView<ImageView>(R.id.head_pic))



    }

}
