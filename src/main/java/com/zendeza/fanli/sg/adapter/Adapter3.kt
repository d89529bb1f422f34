/*
 * Builds BaseQuickAdapter instances for a two-level category screen and a home product strip, plus
 * a price string formatter. The first-level adapter stores selection in each bean's isSel flag
 * rather than in the views. A tap clears the flag on every bean, sets it on the tapped one and
 * redraws, so at most one row is selected after a click. The second-level adapter is given its
 * list up front and only reports the tapped position to its listener.
 */
package com.zendeza.fanli.sg.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.GoodDetailsActivity
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.Cate2Bean
import com.zendeza.fanli.sg.bean.HomeTypeListBean
import com.zendeza.fanli.sg.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

object Adapter3 {
    fun getCateL(listener: CateClickeListener): BaseQuickAdapter<Cate2Bean.DataBean.ListBean, BaseViewHolder> {
        //一级分类adapter
        return object : BaseQuickAdapter<Cate2Bean.DataBean.ListBean, BaseViewHolder>(R.layout.item_cate_l) {
            /**
             * Selection is drawn in two ways: the all view's selected state and a bold or normal
             * typeface on txt both follow item.isSel.
             */
            override fun convert(helper: BaseViewHolder?, item: Cate2Bean.DataBean.ListBean?, position: Int) {
                helper!!.setText(R.id.txt, item!!.name)
                        .setSelected(R.id.all, item.isSel())
                        .setOnClickListener(R.id.all, View.OnClickListener {
                            // The listener is called before the flags change, so if it reads mData
                            // it still sees the old selection.
                            listener.onClicke(position)
                            // Clearing every bean before setting the tapped one leaves a single
                            // selected item, and notifyDataSetChanged rebinds all rows so the
                            // previous bold row goes back to normal.
                            for (bean in mData) {
                                bean.isSel = false
                            }
                            item.isSel = true
                            notifyDataSetChanged()
                        })
                if (item.isSel) {
                    (helper.getView<View>(R.id.txt) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    (helper.getView<View>(R.id.txt) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
    }

    fun getHomeStoreData(): BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> {
        return object : BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_home_store_goods) {
            override fun convert(helper: BaseViewHolder?, item: HomeTypeListBean.ResultBean?, position: Int) {
                val parent = helper!!.getView<View>(R.id.all)
                val mdImg = helper.getView<SimpleDraweeView>(R.id.sdvPic)
                // The row and the image are sized to a quarter of MyApp.width, for example 270 px
                // each when the width is 1080, which gives four cells across.
                parent.layoutParams.width = MyApp.width / 4
                mdImg.layoutParams.width = MyApp.width / 4
                mdImg.layoutParams.height = MyApp.width / 4
                // Only the exact string "0" hides the coupon label, and a value like "0.00" still
                // shows it. INVISIBLE keeps the label's space, so the rows stay aligned.
                if (item!!.coupon_amount == "0") {
                    helper.getView<View>(R.id.coupun).visibility = View.INVISIBLE
                } else {
                    helper.getView<View>(R.id.coupun).visibility = View.VISIBLE
                }
                AdapterUtil.setImgB(mdImg, item.pict_url)
                helper.setText(R.id.title, item.title)
                        .setText(R.id.coupun, item.coupon_amount + "元券")
                        .setText(R.id.now_money, "券后价:¥" + item.zk_final_price)
                // Tapping the row opens the detail screen with the bound item's id, type and both
                // money fields.
                parent.setOnClickListener { view -> GoodDetailsActivity.openMain(mContext, item.num_iid, item.goods_type, item.fanli_money, item.upgrade_money) }
            }
        }
    }

    fun getCateItem2(activity: Context, list: List<Cate2Bean.DataBean.ListBean.ChildBean>, listener: Cate2Listener): BaseQuickAdapter<Cate2Bean.DataBean.ListBean.ChildBean, BaseViewHolder> {
        //二级分类adapter
        return object : BaseQuickAdapter<Cate2Bean.DataBean.ListBean.ChildBean, BaseViewHolder>(R.layout.item_grid_cate, list) {
            override fun convert(viewHolder: BaseViewHolder?, item: Cate2Bean.DataBean.ListBean.ChildBean?, position: Int) {
                val image = viewHolder!!.getView<SimpleDraweeView>(R.id.image)
                // The image is forced to a 75 dp square, converted to pixels by
                // StringUtils.dip2px.
                image.layoutParams.width = StringUtils.dip2px(75f, mContext)
                image.layoutParams.height = StringUtils.dip2px(75f, mContext)
                AdapterUtil.setImgB(image, item!!.image_id)
                // Only the position reaches the listener, so the caller must look up the ChildBean
                // in its own list.
                viewHolder.setTextView(R.id.txt, item.name)
                        .setOnClickListener(R.id.all) { view -> listener.onClick(position) }
            }
        }
    }

    interface Cate2Listener {
        fun onClick(position: Int)
    }

    /**
     * Pads or truncates to two decimals by string handling alone, with no rounding. For example,
     * "12" becomes "12.00", "12.5" becomes "12.50", "12.3456" becomes "12.34", and "12.34" stays
     * unchanged.
     */
    fun moneyFormat(str: String): String {
        var str = str
        val index = str.indexOf(".")
        if (index != -1) {
            // The value str.length - index counts the dot plus the decimals, so 2 means one
            // decimal and 3 means two.
            if (str.length - index <= 2) {
                str += "0"
            } else if (str.length - index > 3) {
                str = str.substring(0, index + 3)
            }
        } else {
            str += ".00"
        }
        return str
    }

    interface CateClickeListener {
        fun onClicke(option: Int)
    }
}
