/*
 * Binds a shop's goods to rows showing the name, price and image, and a tap opens OneGoodsActivity
 * for that product's wares_id. The ll and tvXL views are always hidden.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.OneGoodsActivity
import com.zendeza.fanli.sg.bean.ShopDetBean
import com.zendeza.fanli.sg.utils.Constant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 商铺详情的商品列表
 */
class NearbyLoveAdapter(layoutResId: Int) : BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, info: ShopDetBean.ResultBean.GoodsBean?, position: Int) {
        helper!!.getView<View>(R.id.ll).visibility = View.GONE
        helper.getView<View>(R.id.tvXL).visibility = View.GONE

        // The name is prefixed with a run of spaces, and the price with "¥".
        helper.setText(R.id.title, "      " + info!!.wares_name)
                .setText(R.id.tvPrice, "¥" + info.sell_price)
                .setOnClickListener(R.id.all) {  OneGoodsActivity.openMain(mContext, info.wares_id) }
        helper.getView<View>(R.id.ll).visibility = View.GONE
        val sdvPic: SimpleDraweeView = helper.getView(R.id.sdvPic)
        // The image path is put after Constant.HTTP_IMG, not the Constant.HTTP used by the hot
        // list.
        AdapterUtil.setImgB(sdvPic, Constant.HTTP_IMG + info.pic__image)
    }
}
