/*
 * Shows a titled screen with a back button and a two-page ViewPager whose tab strip is a
 * MagicIndicator. initData sets the title, then builds tabs from getData and pages from two
 * NameFragment instances, each bound to its own string key. Tab i and page i are paired only by
 * their position in the two lists. ViewPagerHelper moves the indicator as the pager scrolls, and
 * tab clicks set the pager's current item.
 */
package com.zendeza.fanli.sg.self

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.bean.HomeTypeBean
import com.zendeza.fanli.sg.fragment.award.NameFragment
import kotlinx.android.synthetic.main.activity_name_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class NameListActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_name_list)
    }

    /**
     * The tvTitle, ivBack, vp and magicIndicator references resolve against the layout set in
     * initView, so that layout must be in place before this runs.
     */
    override fun initData() {
        tvTitle.text = "中奖名单"
        ivBack.setOnClickListener { finish() }
        initMagicIndicator(getData())
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator(mDataList: List<HomeTypeBean.ResultBean>) {

        // The order here must match getData, since the pager shows fragment i under title i; both
        // lists hold two entries, and getCount uses the title list's size.
        val fragments = ArrayList<NameFragment>()
        fragments.add(NameFragment().bind("2"))
        fragments.add(NameFragment().bind("3"))
        vp.adapter = FragmentAdapter(supportFragmentManager, fragments)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode gives each of the two titles an equal share of the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // load custom layout
                val customLayout = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
                // The TextView is kept in a local so the listener below can recolour this tab's
                // title.
                val titleText = customLayout.findViewById<View>(R.id.tv_msg) as TextView
                titleText.text = mDataList[index].category_name
                commonPagerTitleView.setContentView(customLayout)

                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {

                    // Only full selection changes colour; onEnter and onLeave do nothing, so there
                    // is no fade while swiping.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#E7B124"))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#343434"))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }

                // Tapping a title moves the pager to that page, and the pager's scroll then moves
                // the indicator.
                commonPagerTitleView.setOnClickListener {
                    vp.currentItem = index
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // A 1 dp line converted to pixels, for example 3 px at density 3, drawn in the
                // selected title's colour.
                indicator.lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                indicator.setColors(Color.parseColor("#E7B124"))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, vp)
    }

    /**
     * Supplies tab titles only; getTitleView reads just category_name from each entry.
     */
    fun getData(): MutableList<HomeTypeBean.ResultBean> {
        val mDatas = ArrayList<HomeTypeBean.ResultBean>()
        mDatas.add(HomeTypeBean.ResultBean("往期中奖名单"))
        mDatas.add(HomeTypeBean.ResultBean("即将开奖"))
        return mDatas
    }

    override fun addActivity() {
    }
}
