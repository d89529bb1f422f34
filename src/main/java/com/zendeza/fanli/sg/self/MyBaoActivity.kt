/*
 * Shows a screen with a title bar, a button that opens ShareActivity, a count filled in from a
 * presenter request, and a four-page ViewPager with a MagicIndicator tab strip. initData wires the
 * views, then builds tab titles from getData and pages from four NameFragment instances, each
 * bound to its own string key. Titles and pages are matched only by position. ViewPagerHelper
 * moves the indicator as the pager scrolls, and tab clicks set the pager's current item.
 */
package com.zendeza.fanli.sg.self

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeTypeBean
import com.zendeza.fanli.sg.fragment.award.NameFragment
import kotlinx.android.synthetic.main.activity_my_bao.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MyBaoActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_my_bao)
    }

    override fun initData() {
        // The presenter is created here because getDuoBQ below is called on it.
        cPresenter = CPresenter(this)
        tvTitle.text = "我的夺宝"
        ivBack.setOnClickListener { finish() }
        btn.setOnClickListener {
            startActivity(
               Intent(context, ShareActivity::class.java)
            )
        }
        // Tabs come from the fixed getData list, so they do not depend on the presenter's result.
        initMagicIndicator(getData())
        cPresenter.getDuoBQ(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // Only a code2 of 200 writes coupon_s into num; any other code, or the empty error
                // callback, leaves that view as the layout set it.
                if (bean.code2 == 200) {
                    num.text = bean.result.coupon_s
                }
            }

            override fun error() {
            }
        })
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator(mDataList: List<HomeTypeBean.ResultBean>) {

        // Page i pairs with title i from mDataList, so this list and getData must keep the same
        // length and order (four each now); getCount reads the title list, so an extra fragment
        // here would get no tab.
        val fragments = ArrayList<NameFragment>()
        fragments.add(NameFragment().bind("13"))
        fragments.add(NameFragment().bind("10"))
        fragments.add(NameFragment().bind("11"))
        fragments.add(NameFragment().bind("12"))
        vp.adapter = FragmentAdapter(supportFragmentManager, fragments)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the indicator's width instead of making the
        // strip scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // load custom layout
                val customLayout = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
                // Each tab inflates its own copy of item_home_tab; the TextView captured here is
                // the one the listener below recolours.
                val titleText = customLayout.findViewById<View>(R.id.tv_msg) as TextView
                titleText.text = mDataList[index].category_name
                commonPagerTitleView.setContentView(customLayout)

                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {

                    // The selected title takes the indicator line's colour and onDeselected
                    // restores the grey; with onEnter and onLeave empty, the colour switches at
                    // once instead of fading during a swipe.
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

                // A click sets the pager's page; the resulting scroll then reaches the indicator
                // through ViewPagerHelper.bind.
                commonPagerTitleView.setOnClickListener {
                    vp.currentItem = index
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line is 1 dp tall, converted to pixels for the screen, so at density 3 it is
                // 3 px.
                indicator.lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                indicator.setColors(Color.parseColor("#E7B124"))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, vp)
    }

    /**
     * Returns a new list on each call; getTitleView reads only category_name from each entry.
     */
    fun getData(): MutableList<HomeTypeBean.ResultBean> {
        val mDatas = ArrayList<HomeTypeBean.ResultBean>()
        mDatas.add(HomeTypeBean.ResultBean("全部"))
        mDatas.add(HomeTypeBean.ResultBean("夺宝中"))
        mDatas.add(HomeTypeBean.ResultBean("开奖中"))
        mDatas.add(HomeTypeBean.ResultBean("已开奖"))
        return mDatas
    }

    override fun addActivity() {
    }
}
