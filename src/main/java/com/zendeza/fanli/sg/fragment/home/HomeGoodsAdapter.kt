/*
 * Binds one recommended-category row of the home list. It loads the item's banner image, shows its
 * slide_name as the title and makes the row's "all" view open a full listing in
 * HomeTypeAllActivity. The listing type is chosen by marker strings in the item, and items
 * matching none fall back to HomeFragment.onDataOnClick.
 */
package com.zendeza.fanli.sg.fragment.home

import android.content.Context
import android.content.Intent
import android.view.View

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.HomeTypeAllActivity
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.HomeTJBean
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class HomeGoodsAdapter(private val fragment: HomeFragment, context: Context,
                       helper: LayoutHelper, viewType: Int,
                       layoutRes: Int, count: Int)
    : BaseDelegateAdapter2<HomeTJBean.ResultBean>(context, helper, viewType, layoutRes, count) {

    override fun convert(helper: BaseViewHolder, item: HomeTJBean.ResultBean, position: Int) {
        // Rows whose layout lacks the picture view are left unbound, including the title and the
        // click handler.
        if (null == helper.getView<View>(R.id.ivPic)) return
        // The third argument is a tenth of the screen width, e.g. 108 for a 1080 px screen.
        AdapterUtil.setControllerListener(helper.getView<SimpleDraweeView>(R.id.ivPic), item.banner, MyApp.width / 10)
        helper.setText(R.id.title, item.slide_name)
        helper.getView<View>(R.id.all).setOnClickListener {
            // Checks run in order and the first match wins: three markers in content map to
            // goods_type "1", "3" and "2", then a marker in slide_name maps to "4"; the keyword is
            // always slide_name.
            if (item.content.indexOf("淘宝") != -1) {
                fragment.startActivity(
                        Intent(fragment.activity, HomeTypeAllActivity::class.java)
                                .putExtra("keyword", item.slide_name)
                                .putExtra("goods_type", "1"))
            } else if (item.content.indexOf("拼多多") != -1) {
                fragment.startActivity(
                        Intent(fragment.activity, HomeTypeAllActivity::class.java)
                                .putExtra("keyword", item.slide_name)
                                .putExtra("goods_type", "3"))
            } else if (item.content.indexOf("天猫") != -1) {
                fragment.startActivity(
                        Intent(fragment.activity, HomeTypeAllActivity::class.java)
                                .putExtra("keyword", item.slide_name)
                                .putExtra("goods_type", "2"))
            } else if (item.slide_name.indexOf("京东") != -1) {
                fragment.startActivity(
                        Intent(fragment.activity, HomeTypeAllActivity::class.java)
                                .putExtra("keyword", item.slide_name)
                                .putExtra("goods_type", "4"))
            } else {
                // No marker matched, so the fragment handles the item itself, the same path
                // HomeTjClickListener takes.
                fragment.onDataOnClick(item)
            }
        }
    }
}
