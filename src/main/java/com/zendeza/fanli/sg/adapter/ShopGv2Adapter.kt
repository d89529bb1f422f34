/*
 * Grid cells for shops: each shows the full shop_title, loads pict_url into ivPic with Picasso,
 * and opens WebShopActivity with the title and shop_url when the cell is tapped.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View
import android.widget.ImageView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.WebShopActivity
import com.zendeza.fanli.sg.bean.ShopBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

class ShopGv2Adapter(layoutResId:Int): BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder?, item: ShopBean.ResultBean.InfoBean?, position: Int) {
        helper!!.setText(R.id.tvCateName,item!!.shop_title)
        helper.setOnClickListener(R.id.all,object :View.OnClickListener{
            override fun onClick(p0: View?) {
                WebShopActivity.openMain(mContext,item.shop_title,item.shop_url)
            }
        })
        // The image is loaded on every bind with no check on the URL, and the title is never
        // shortened.
        Picasso.get()
            .load(item.pict_url)
            .into(helper.getView<View>(R.id.ivPic) as ImageView)
    }
}
