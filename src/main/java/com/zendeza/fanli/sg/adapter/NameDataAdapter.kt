/*
 * Passes the binding of each SelfGoodsBean row on to Adapter2.convert, along with the type string
 * given at construction.
 */
package com.zendeza.fanli.sg.adapter

import com.zendeza.fanli.sg.self.SelfGoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 商品列表，按 type 交给 Adapter2.convert 绑定
 */
class NameDataAdapter(private val type: String, layoutResId: Int) : BaseQuickAdapter<SelfGoodsBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: SelfGoodsBean.ResultBean?, position: Int) {
        // Both holder and item are forced non-null, so a null from the base adapter throws here.
        Adapter2.convert(mContext, helper!!, item!!, type)
    }
}
