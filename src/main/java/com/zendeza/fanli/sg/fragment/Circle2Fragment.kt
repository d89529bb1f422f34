/*
 * Shows a titled screen with three swipeable CircleFragment pages, bound to the keys "1", "2" and
 * "3", under a tab strip. initData sets the header text and passes the three titles from data() to
 * initMagicIndicator2. That method builds the pages and a navigator whose adapter supplies the
 * titles and the underline. It then links the indicator to the ViewPager so that tapping a title
 * and swiping a page stay in step. Titles and pages are matched only by list index, so both lists
 * must keep the same order and length.
 */
package com.zendeza.fanli.sg.fragment

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.zendeza.fanli.sg.base.requireView

class Circle2Fragment : BaseFragment() {

        override fun initView(): View {
            // Inflated with no parent; every later findViewById lookup in this fragment searches
            // this root for the title, the pager and the indicator.
            val view = View.inflate(activity, R.layout.fragment_circle2, null)
            return view
        }

        override fun initData() {
            requireView().findViewById<TextView>(R.id.tvTitle).text="366省购小圈"
            initMagicIndicator2(data())
        }

        /**
         * The title order must match the page order built in initMagicIndicator2: index 0 labels
         * the page bound to "1", index 1 the page bound to "2", and so on.
         */
        fun data(): List<String> {
            val data =  ArrayList<String>()
            data.add("每日爆款")
            data.add("宣传素材")
            data.add("366学堂")
            return data
        }
        private fun initMagicIndicator2(resultBeen: List<String>?) {
            // Returns early when the layout has no indicator view; the pager then never gets an
            // adapter.
            if (requireView().findViewById<MagicIndicator>(R.id.magicIndicator) == null) return
            val mList = ArrayList<Fragment>()
            mList.add(CircleFragment().bind("1"))
            mList.add(CircleFragment().bind("2"))
            mList.add(CircleFragment().bind("3"))
            val commonNavigator3 = CommonNavigator(context)
            commonNavigator3.scrollPivotX = 0.25f
            commonNavigator3.isAdjustMode = true
            commonNavigator3.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // A null title list gives zero tabs.
                    return resultBeen?.size ?: 0
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    // index is the tab position, and the click handler below reuses it as the page
                    // number, so tapping the second title shows the page bound to "2".
                    simplePagerTitleView.text = resultBeen!!.get(index)
                    simplePagerTitleView.normalColor = Color.parseColor("#333333")
                    simplePagerTitleView.selectedColor = Color.parseColor("#ff921d")
                    simplePagerTitleView.textSize = 12f
                    simplePagerTitleView.setOnClickListener {
                        requireView().findViewById<ViewPager>(R.id.vp).currentItem = index
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // 2 dp converted to pixels for the screen density, e.g. 6 px at a density of
                    // 3.
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.setColors(Color.parseColor("#ff921d"))
                    return indicator
                }
            }
            // The pager gets its adapter before the indicator is bound, so the helper links to a
            // pager that already holds all three pages. The final currentItem = 0 then opens on
            // the first one.
            requireView().findViewById<ViewPager>(R.id.vp).adapter=FragmentAdapter(childFragmentManager,mList)
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator).setNavigator(commonNavigator3)
            ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magicIndicator), requireView().findViewById<ViewPager>(R.id.vp))
            requireView().findViewById<ViewPager>(R.id.vp).currentItem=0
        }

    }
