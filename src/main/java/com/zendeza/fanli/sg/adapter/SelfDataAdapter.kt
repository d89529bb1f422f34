/*
 * Shows SelfGoodsBean results in one linear vlayout section and hands each row's binding to
 * Adapter2.convert with the fixed flag "1".
 */
package com.zendeza.fanli.sg.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zendeza.fanli.sg.self.SelfGoodsBean
import com.chad.library.adapter.base.BaseViewHolder

class SelfDataAdapter (layoutResId:Int) : BaseQuickAdapter<SelfGoodsBean.ResultBean>(layoutResId){
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
    override fun convert(helper: BaseViewHolder?, item: SelfGoodsBean.ResultBean?, position: Int) {
        Adapter2.convert(mContext, helper!!, item!!, "1")
    }
}
