/*
 * Adapter2 is a factory for RecyclerView list adapters: each getter returns an adapter bound to a
 * layout resource, plus whatever activity, presenter, option or listener that adapter needs. Most
 * getters only construct a named adapter class, but the address list adapter is built inline here.
 * convert is a shared row binder for SelfGoodsBean items, which picks the visible views from the
 * type string and the item's status. The three nested interfaces carry callbacks from rows back to
 * the caller: address selection, amount selection and deletion.
 */
package com.zendeza.fanli.sg.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.AreaListBean
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.bean.ShopBean
import com.zendeza.fanli.sg.bean.ShopDetBean
import com.zendeza.fanli.sg.popup.ChongPopupwindow
import com.zendeza.fanli.sg.self.EtActivity
import com.zendeza.fanli.sg.self.SelfGoodsBean
import com.zendeza.fanli.sg.self.SelfOrderActivity
import com.zendeza.fanli.sg.view.SelfKeFuDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso

object Adapter2 {
    fun getNearbyLove(): BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder> {
        return NearbyLoveAdapter(R.layout.item_homelist)
    }

    fun getHotData(): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return HotDataAdapter(R.layout.item_hm_hot)
    }

    fun getShopList(): BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder> {
        return ShopListAdapter(R.layout.item_shop)
    }

    fun setImagePAuto(image: ImageView, url: String) {
        // Picasso holds targets weakly: the view's tag keeps this one alive until it loads
        val target = ImageLoadTarget(image)
        image.tag = target
        Picasso.get().load(url).into(target)
    }

    fun getFansList(
        activity: Activity,
        cPresenter: CPresenter
    ): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return FansListAdapter(cPresenter, activity, R.layout.item_fans)
    }

    /**
     * Builds a SelfKeFuDialog from the name and the nullable image and shows it at once; nothing
     * is kept, so the caller cannot dismiss it through this object.
     */
    fun dialogWX(context: Activity, name: String, img: String?) {
        val myDialog = SelfKeFuDialog(context, name, img)
        myDialog.show()
    }

    fun getFans2List(
        activity: Activity,
        cPresenter: CPresenter
    ): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return Fans2ListAdapter(cPresenter, activity, R.layout.item_fans2)
    }

    /**
     * Deletion from the list is left to the caller through DelDateListener.delLove.
     */
    fun getRecyLove(listener: DelDateListener): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return RecyLoveAdapter(listener, R.layout.item_love)
    }

    /**
     * The option value is passed unchanged to RecyclerKitAdapter together with the activity.
     */
    fun getRecyKit(
        activity: Activity,
        option: Int
    ): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return RecyKitAdapter(option, activity, R.layout.item_kit_list)
    }

    fun getSelfData(
        activity: Activity
    ): com.zendeza.fanli.sg.adapter.BaseQuickAdapter<SelfGoodsBean.ResultBean> {
        return SelfDataAdapter(R.layout.item_selfg)
    }

    fun getFreeData(): com.zendeza.fanli.sg.adapter.BaseQuickAdapter<HomeCateBean.ResultBean> {
        return FreeDataAdapter(R.layout.item_free1)
    }

    fun getNameData(type: String): BaseQuickAdapter<SelfGoodsBean.ResultBean, BaseViewHolder> {
        return NameDataAdapter(type, R.layout.item_selfg)
    }

    /**
     * Binds one SelfGoodsBean row into viewHolder. Every view it may show is set or hidden on each
     * call, because rows are recycled and would otherwise keep state from an earlier item.
     */
    fun convert(
        context: Context,
        viewHolder: BaseViewHolder,
        hotBean: SelfGoodsBean.ResultBean,
        type: String
    ) {

        AdapterUtil.setImgB(viewHolder.getView<SimpleDraweeView>(R.id.img), hotBean.pict_url)
        // The !! operators throw if peoples_now or peoples_all is null. Dividing as doubles means
        // a zero total gives Infinity, or NaN when both are zero; toInt later clamps these to
        // Int.MAX_VALUE and 0.
        var a =
            hotBean.peoples_now!!.toDouble() / hotBean.peoples_all!!.toDouble()
        var b = a * 100
        // Truncates the percentage to two decimals. For example, 37 of 120 gives 30.8333, then
        // 3083.33 becomes 3083, which is shown as 3083/100 = "30.83%".
        val precent = ((b * 100).toInt()).toDouble()
        viewHolder.setTextView(R.id.title, "  " + hotBean.title)
            .setText(R.id.jrNum, "需" + hotBean.peoples_all + "人次")
            .setText(R.id.hot, "${precent / 100}%")
            .setText(R.id.people, "${hotBean.peoples_now}人正在参与夺宝")
            .setTextPaint(R.id.price, "¥${hotBean.price}")
            .setText(R.id.quanNum, "${hotBean.trea_coupon}张夺宝券")
            .setOnClickListener(R.id.all, View.OnClickListener {
                // A new CPresenter is created for each click and asks for the goods details by id.
                // The id!! check runs at click time, not at bind time.
                CPresenter(context).getSelfGoodsDet(hotBean.id!!);
            })


        val progressBar = viewHolder.getView<ProgressBar>(R.id.progressBar)
        // The bar's range is the total number of participants, and its fill is the current count.
        progressBar.max = hotBean.peoples_all!!.toInt()
        progressBar.progress = hotBean.peoples_now!!.toInt()

        // det and ll5 are hidden first, and each branch below shows them again only when it needs
        // them.
        viewHolder.getView<View>(R.id.det).visibility = View.GONE
        viewHolder.getView<View>(R.id.ll5).visibility = View.GONE
        // "1" shows state1 with the end time and avatars. "2" shows state2 with the start time,
        // nick_name and ex_code. "3" hides the state view. Any other type shows the item's own
        // code and follows status.
        when (type) {
            "1" -> {
                viewHolder.getView<View>(R.id.state1).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.state2).visibility = View.GONE
                viewHolder.setText(R.id.time, "结束时间：${hotBean.end_time}")
                val llImg = viewHolder.getView<LinearLayout>(R.id.llImg)
                // Clears avatars added when this recycled row was last bound, so images do not
                // pile up.
                llImg.removeAllViews()
                if (hotBean.avatar != null) {
                    for (imgs in hotBean?.avatar!!) {
                        val imageView = ImageView(context)
                        // An ImageView is still added for null or blank entries, so there is one
                        // slot per avatar entry.
                        if (imgs != null && imgs != "") {
                            // Each avatar is scaled to 50×50 pixels before it is shown.
                            Picasso.get().load(imgs).resize(50, 50).into(imageView)
                        }
                        llImg.addView(imageView)
                    }
                }
            }
            "2" -> {
                viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                viewHolder.getView<View>(R.id.det).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.state1).visibility = View.GONE
                viewHolder.getView<View>(R.id.state2).visibility = View.VISIBLE
                viewHolder.setText(R.id.name, hotBean.nick_name)
                    .setText(R.id.exCode, hotBean?.ex_code)
            }
            "3" -> {
                viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                viewHolder.getView<View>(R.id.det).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.state).visibility = View.GONE
            }
            else -> {
                viewHolder.getView<View>(R.id.det).visibility = View.VISIBLE
                // Only status "0", "1" and "2" set the time and state4. Any other status leaves
                // them as the recycled row had them, and shows only det.
                when (hotBean.status) {
                    "0" -> {
                        viewHolder.setText(R.id.time, "结束时间：${hotBean.end_time}")
                        viewHolder.getView<View>(R.id.state4).visibility = View.VISIBLE
                        viewHolder.setText(R.id.mycode, hotBean?.ex_code)
                        viewHolder.setText(R.id.det, "夺宝中")
                    }
                    "1" -> {
                        viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                        viewHolder.getView<View>(R.id.state4).visibility = View.VISIBLE
                        viewHolder.setText(R.id.mycode, hotBean?.ex_code)
                        viewHolder.setText(R.id.det, "即将开奖")
                    }
                    "2" -> {
                        viewHolder.setText(R.id.time, "开奖时间：${hotBean.start_time}")
                        viewHolder.getView<View>(R.id.state4).visibility = View.VISIBLE
                        viewHolder.setText(R.id.mycode, hotBean?.ex_code)
                            .setText(R.id.det, hotBean.state)
                            .setText(R.id.tv, "中奖码")

                        // Only the "已中奖" state gets a working click, which opens SelfOrderActivity
                        // with this item.
                        if (hotBean.state.equals("已中奖")) {
                            viewHolder.setText(R.id.det, "领取商品")
                                .setOnClickListener(R.id.det,
                                    View.OnClickListener { //自助领取订单
                                        SelfOrderActivity.openMain(context, hotBean)
                                    })
                        } else if (hotBean.state.equals("已领取")) {
                            viewHolder.setText(R.id.det, "已领取")
                                .setText(R.id.tv, "已中奖")
                                .setOnClickListener(R.id.det, View.OnClickListener { })
                        } else if (hotBean.state.equals("已发货")) {
                            // The courier name and number are shown only for shipped items, which
                            // relies on the reset of ll5 above.
                            viewHolder.getView<View>(R.id.ll5).visibility = View.VISIBLE
                            viewHolder.setText(R.id.det, "已发货")
                                .setText(R.id.tv, "中奖码")
                                .setText(R.id.kdName, hotBean?.express_name)
                                .setText(R.id.kdNum, hotBean?.courier_number)
                                .setOnClickListener(R.id.det, View.OnClickListener { })
                        }
                    }
                }
            }
        }
    }

    fun getAreaList(
        activity: Activity,
        listener: AddressListener
    ): BaseQuickAdapter<AreaListBean.ResultBean, BaseViewHolder> {
        // Clicking the whole row hands the item to listener.selAddress, and clicking xiug opens
        // EtActivity for that same item.
        return object :
            BaseQuickAdapter<AreaListBean.ResultBean, BaseViewHolder>(R.layout.item_address) {
            override fun convert(
                helper: BaseViewHolder,
                item: AreaListBean.ResultBean,
                position: Int
            ) {
                // The parts are joined with no separators, and a null part appears as the text
                // "null" through the string template.
                val str =
                    "${item.province_name}${item.city_name}${item.area_name}${item.address}"
                helper.setText(R.id.name, item.name)
                    .setText(R.id.phone, item.phone)
                    .setText(R.id.adress, str)
                    .setOnClickListener(R.id.all) {
                        listener.selAddress(item)
                    }
                    .setOnClickListener(R.id.xiug) {
                        EtActivity.openMain(activity, item)
                    }
                // Only state "0" and "1" set the default-address views, "0" hiding dui and bm and
                // "1" showing them with the other icon. Other values leave the views as they were.
                when (item.state) {
                    "0" -> {
                        helper.getView<View>(R.id.dui).visibility = View.GONE
                        helper.getView<View>(R.id.bm).visibility = View.GONE
                        helper.setImageResource(R.id.morenImg, R.mipmap.morendizhi1)
                    }
                    "1" -> {
                        helper.getView<View>(R.id.dui).visibility = View.VISIBLE
                        helper.getView<View>(R.id.bm).visibility = View.VISIBLE
                        helper.setImageResource(R.id.morenImg, R.mipmap.morendizhi2)
                    }
                }
            }
        }
    }

    fun getShopGv(): BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder> {
        return ShopGvAdapter(R.layout.home_menu_type2)
    }

    fun getShopGv2(): BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder> {
        return ShopGv2Adapter(R.layout.home_menu_type2)
    }

    /**
     * The pay listener may be null, and both listeners go straight into JFOrderAdapter.
     */
    fun getJFOrder(
        activity: Activity,
        listener: ChongPopupwindow.OnPayClickListener?,
        moneyListener: SelMoneyListener
    ): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return JFOrderAdapter(listener, moneyListener, activity, R.layout.item_jforder)
    }

    fun getJF2Order(): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return JF2OrderAdapter(R.layout.item_jforder)
    }

    fun getStoreOrder(
        activity: Activity,
        listener: ChongPopupwindow.OnPayClickListener?
    ): BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> {
        return StoreOrderAdapter(listener, activity, R.layout.item_jforder)
    }

    fun getFreeOrder(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return FreeOrderAdapter(R.layout.item_free_order)
    }

    /**
     * Receives the address row the user tapped in the getAreaList adapter.
     */
    interface AddressListener {
        fun selAddress(bean: AreaListBean.ResultBean)
    }

    /**
     * Receives a chosen amount as a string from the JFOrderAdapter built by getJFOrder.
     */
    interface SelMoneyListener {
        fun money(money: String)
    }

    /**
     * Receives the row's bean together with its adapter position, so the caller can remove it and
     * update the list.
     */
    interface DelDateListener {
        fun delLove(bean: RecordBean.ResultBean, position: Int)
    }
}
