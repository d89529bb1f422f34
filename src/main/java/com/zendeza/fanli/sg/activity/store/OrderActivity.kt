/*
 * Shows a titled screen with four order pages in a swipeable pager, plus a tab strip above the
 * pager that tracks it. openMain passes the page to open, and onCreate stores it in option.
 * initMagicIndicator then builds the pages and tabs from the list returned by data and jumps to
 * that page. Tabs and pages are matched only by index, so data and the fragment list must keep the
 * same length and order.
 */
package com.zendeza.fanli.sg.activity.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.fragment.order.OrderFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class OrderActivity : BaseActivity() {

    companion object {
        val POSITION = "OrderActivity"
        fun openMain(context: Context, position: Int) {
            var intent = Intent(context, OrderActivity::class.java)
            intent.putExtra(POSITION, position)
            // Needed when context is not an Activity, because starting an activity from such a
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Starting page index read from the intent; it stays 0 when the extra is absent.
     */
    var option = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cate)
        findViewById<TextView>(R.id.tvTitle).text = "我的补贴"
        option = intent.getIntExtra(POSITION, 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        val mDataList = data()
        initMagicIndicator(mDataList)
    }

    override fun initView() {
    }

    private fun initMagicIndicator(mDataList: List<String>) {
        // Pages 0 to 3 are bound with "0", "1", "3", "2" in that order, so reordering this list
        // changes which title each page sits under.
        val fragments = arrayListOf<OrderFragment>(
                OrderFragment().bind("0"),
                OrderFragment().bind("1"),
                OrderFragment().bind("3"),
                OrderFragment().bind("2")
        )
        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vp).adapter = adapter
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly over the strip width instead of letting the strip
        // scroll.
        commonNavigator.isAdjustMode = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the titles, not from the fragments; both are 4 now, and
                // a mismatch would leave tabs without pages or pages without tabs.
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.normalColor = Color.parseColor("#303030")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFA4C5")
                simplePagerTitleView.textSize = 14f
                // Tapping tab index switches the pager to the page with the same index, and the
                // underline follows through the binding below.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.vp).setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                // Wrap content mode sizes the 1 dp underline to the title text width; its color
                // matches the selected title color.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT

                indicator.setColors(Color.parseColor("#FFA4C5"))
                return indicator
            }
        }

        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Forwards pager scroll and selection events to the tab strip, so the highlight moves
        // while swiping.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.vp))
        // Runs after the binding so the strip also marks the starting page; ViewPager clamps an
        // out-of-range option, so 7 opens page 3.
        findViewById<ViewPager>(R.id.vp).setCurrentItem(option)
    }

    override fun initData() {
    }

    override fun addActivity() {
    }

    /**
     * Titles in tab order; index i names the page at index i of the fragment list.
     */
    fun data(): List<String> {
        val mDataList = arrayListOf<String>()
        mDataList.add("待确认")
        mDataList.add("待结算")
        mDataList.add("已结算")
        mDataList.add("失效订单")
        return mDataList
    }
}
