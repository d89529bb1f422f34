/*
 * Grid cells for shops: a possibly shortened title, a Picasso image from pict_url, and a tap that
 * opens WebShopActivity with the full title and shop_url.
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

class ShopGvAdapter(layoutResId:Int): BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder?, item: ShopBean.ResultBean.InfoBean?, position: Int) {
        // Titles longer than five characters are cut to their first four: a six-character title
        // shows characters 0 to 3, while a five-character title is shown whole.
        if (item!!.shop_title.length>5){
            helper!!.setText(R.id.tvCateName,item.shop_title.subSequence(0,4))
        }else{
            helper!!.setText(R.id.tvCateName,item.shop_title)
        }
        helper.setOnClickListener(R.id.all,object :View.OnClickListener{
            override fun onClick(p0: View?) {
                WebShopActivity.openMain(mContext,item.shop_title,item.shop_url)
            }
        })
        // Picasso runs only for a non-empty URL, so an empty pict_url leaves ivPic with whatever
        // the recycled view last held.
        if (item.pict_url !=""){
            Picasso.get()
                .load(item.pict_url)
                .into(helper.getView<View>(R.id.ivPic) as ImageView)
        }
    }
}
