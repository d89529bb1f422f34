/*
 * Shows shop earnings for three periods: day, week and month. getData supplies three tabs that
 * back both a ViewPager and a MagicIndicator. Clicking a tab switches the page, shows a loading
 * state, relabels the current and previous columns, and requests figures with period code "1", "2"
 * or "3". Every request reports to the shared dataView. On success it hides loading and fills
 * total, current-period and previous-period fields, with money cut to two decimals; otherwise it
 * shows the server message in a toast. Setup runs in onViewCreated rather than initData, which is
 * empty, because it needs the inflated view from requireView.
 */
package com.zendeza.fanli.sg.fragment.store

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.ExamplePagerAdapter
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeTypeBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token

import com.squareup.picasso.Picasso

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.zendeza.fanli.sg.base.requireView

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class Ear2Fragment : BaseFragment() {

    override fun initView(): View {
        return View.inflate(context, R.layout.fragment_ear2, null)
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first day-period request is only made when the shop flag equals "2"; for any other
        // value the figures stay blank until a tab is clicked. This request does not call
        // showLoding, but dataView still calls dismissLoading.
        if (Token.is_shop()!!.equals("2")) {
            cPresenter.getShopEarDet("1", dataView)
        }

        initMagicIndicator(getData())
    }

    private fun initMagicIndicator(mDataList: List<HomeTypeBean.ResultBean>) {

        var adapter = ExamplePagerAdapter(mDataList)
        requireView().findViewById<ViewPager>(R.id.vp).adapter = adapter
        val commonNavigator = CommonNavigator(getContext())
        // Adjust mode makes the navigator spread its titles across the available width instead of
        // letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val inflate = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)

                val imageView = inflate.findViewById(R.id.iv) as ImageView

                val textView = inflate.findViewById(R.id.tv) as TextView


                // Each title shows the tab's pict_url image and category_name text from the list
                // given to initMagicIndicator.
                Picasso.get().load(mDataList[index].pict_url).into(imageView)
                textView.text = mDataList[index].category_name

                commonPagerTitleView.setContentView(inflate)

                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // The selected title turns gold and the others turn dark grey, so exactly one
                    // title appears highlighted.
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.setTextColor(Color.parseColor("#E7B124"))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.setTextColor(Color.parseColor("#343434"))
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                // Only a click starts a request; swiping the ViewPager moves the indicator through
                // the ViewPagerHelper binding but does not fetch new figures.
                commonPagerTitleView.setOnClickListener {
                    requireView().findViewById<ViewPager>(R.id.vp).setCurrentItem(index)
                    showLoding()

                    // Tab position maps to period code as index plus one: 0 gives day with "1", 1
                    // gives week with "2", 2 gives month with "3". This relies on the order of the
                    // list returned by getData.
                    when (index) {
                        0 -> {
                            requireView().findViewById<TextView>(R.id.tv2).text = " 今日"
                            requireView().findViewById<TextView>(R.id.tv1).text = " 昨日"
                            cPresenter.getShopEarDet("1", dataView)
                        }

                        1 -> {
                            requireView().findViewById<TextView>(R.id.tv2).text = " 本周"
                            requireView().findViewById<TextView>(R.id.tv1).text = " 上周"
                            cPresenter.getShopEarDet("2", dataView)
                        }

                        2 -> {
                            requireView().findViewById<TextView>(R.id.tv2).text = " 本月"
                            requireView().findViewById<TextView>(R.id.tv1).text = " 上月"
                            cPresenter.getShopEarDet("3", dataView)
                        }

                    }
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // The underline is 1dp tall, converted to pixels for the current screen density.
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                linePagerIndicator.setColors(Color.parseColor("#E7B124"))
                return linePagerIndicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator

        // Binding forwards the pager's scroll and page-change events to the indicator, so the
        // highlighted title follows the visible page.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator),
            requireView().findViewById<ViewPager>(R.id.vp)
        )

    }


    /**
     * A single callback serves every period request, so the views show whichever response arrives
     * last, without any record of which period it came from.
     */
    var dataView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            dismissLoading()
            // On any code other than 200 the fields keep their old values and only the server
            // message is shown; error() only hides the loading state.
            if (bean.code == 200) {
                var result = bean!!.result

                var total_money = result!!.total_total_money.toDouble()

                requireView().findViewById<TextView>(R.id.money01).text =
                    result!!.total_footprint_num
                requireView().findViewById<TextView>(R.id.money02).text =
                    result!!.total_zhuce

                requireView().findViewById<TextView>(R.id.money11).text =
                    result!!.total_dingdan
                // amounts are truncated to two decimal places
                requireView().findViewById<TextView>(R.id.money12).text =
                    "¥ " + ((total_money * 100).toInt() / 100.0)


                var money_two = result!!.tswk_total_money.toDouble()
                var money_three = result!!.lawk_total_money.toDouble()
                // The previous-period amount is truncated to whole cents here instead of inline,
                // but it produces the same two-decimal result as the current-period amount.
                var total_money_three = (money_three * 100).toInt()

                requireView().findViewById<TextView>(R.id.money21).text =
                    result!!.tswk_dingdan
                requireView().findViewById<TextView>(R.id.money22).text =
                    "¥ " + ((money_two!! * 100).toInt() / 100.0)
                requireView().findViewById<TextView>(R.id.money23).text =
                    result!!.tswk_footprint_num


                requireView().findViewById<TextView>(R.id.money31).text =
                    result!!.lawk_dingdan
                requireView().findViewById<TextView>(R.id.money32).text =
                    "¥ " + (total_money_three / 100.0)
                requireView().findViewById<TextView>(R.id.money33).text =
                    result!!.lawk_footprint_num
            } else {

                ToastUtils.toast(context, bean!!.msg)
            }
        }

        override fun error() {
            dismissLoading()
        }

    }

    /**
     * Builds a new list on each call with the day, week and month tabs in that fixed order, which
     * the click handler's index-to-period mapping depends on.
     */
    fun getData(): MutableList<HomeTypeBean.ResultBean> {
        var list: MutableList<HomeTypeBean.ResultBean> = mutableListOf()
        list.add(HomeTypeBean.ResultBean("日"))
        list.add(HomeTypeBean.ResultBean("周"))
        list.add(HomeTypeBean.ResultBean("月"))
        return list
    }
}
