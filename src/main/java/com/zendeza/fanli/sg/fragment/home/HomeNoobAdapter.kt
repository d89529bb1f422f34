/*
 * Binds the home page's single promotional image row. On its first bind it stores the image view
 * in HomeFragment, sizes it and loads imgData's picture. On every bind it makes the row open the
 * Web activity.
 */
package com.zendeza.fanli.sg.fragment.home

import android.content.Context
import android.content.Intent
import android.view.View

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.activity.store.Web
import com.zendeza.fanli.sg.utils.Constant
import com.chad.library.adapter.base.BaseViewHolder

class HomeNoobAdapter(private val fragment: HomeFragment, context: Context,
                      helper: LayoutHelper, viewType: Int,
                      layoutRes: Int, count: Int)
    : BaseDelegateAdapter<Any>(context, helper, viewType, layoutRes, count) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (null == fragment.img) {
            fragment.img = holder.getView(R.id.img)
            fragment.img!!.layoutParams.width = (MyApp.width.toDouble() * 0.97).toInt()
            // Width is 97% of the screen and height keeps a 0.1718 ratio to that width: 1080 px
            // gives 1047 wide and 179 high after truncation.
            fragment.img!!.layoutParams.height = (MyApp.width.toDouble() * 0.1718 * 0.97).toInt()
            if (fragment.imgData != null) {
                // The picture path is relative, so Constant.HTTP is prefixed; if imgData is null
                // at the first bind, this adapter never loads the image.
                AdapterUtil.setControllerListener(fragment.img, Constant.HTTP + fragment.imgData!!.pic_image, (MyApp.width.toDouble() * 0.97).toInt())
            }
        }
        // The listener is set on every bind, unlike the one-time image setup above.
        holder.getView<View>(R.id.noob_all).setOnClickListener {
            fragment.startActivity(
                    Intent(fragment.context, Web::class.java)
            )
        }
    }
}
