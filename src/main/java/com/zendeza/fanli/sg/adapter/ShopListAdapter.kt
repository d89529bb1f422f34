/*
 * A goods list adapter for a shop whose convert binds nothing, so each row shows only its inflated
 * layout.
 */
package com.zendeza.fanli.sg.adapter

import com.zendeza.fanli.sg.bean.ShopDetBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShopListAdapter(layoutResId:Int):BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder?, item: ShopDetBean.ResultBean.GoodsBean?, position: Int) {

    }
}
