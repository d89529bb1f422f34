/*
 * Binds hot-list records to rows with an image, title, url text and formatted add time. Tapping
 * the row's type1 block opens WebGGActivity with the record's name and main content.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View
import android.widget.ImageView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.web.WebGGActivity
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.DateUtils
import com.zendeza.fanli.sg.utils.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 热门列表，点击打开网页详情
 */
class HotDataAdapter(layoutResId: Int) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(viewHolder: BaseViewHolder, item: RecordBean.ResultBean, position: Int) {

        val type1 = viewHolder.getView<View>(R.id.type1)
        val img = viewHolder.getImageView(R.id.img1)
        Logger.e("ssssss", "sssssss11 width == " + img.width)
        Logger.e("ssssss", "sssssss11 == " + img.measuredWidth)
        // The image path is put after Constant.HTTP before loading.
        Adapter2.setImagePAuto(img, Constant.HTTP + item.pic_image)
        // type1 is set visible on every bind, so a recycled row always shows it.
        type1.visibility = View.VISIBLE
        viewHolder.setText(R.id.title1, item.name)
                .setText(R.id.tvCancelMessage, item.url)
                .setText(R.id.time1, DateUtils.timedate2(item.addtime!!.toString()))
        type1.setOnClickListener { WebGGActivity.openMain(mContext, item.name, item.maincontent) }


    }
}
