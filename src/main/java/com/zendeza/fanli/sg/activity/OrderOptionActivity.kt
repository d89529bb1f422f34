/*
 * Hosts two order list fragments in a ViewPager with two tab labels: tb for page 0 and pdd for
 * page 1. The selected label follows the visible page whether the user taps a label or swipes.
 * initView sets the layout and initData then looks up views in it, so initView must run first.
 */
package com.zendeza.fanli.sg.activity

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.fragment.order.OrderSFragment
import com.zendeza.fanli.sg.fragment.order.OrderXFragment

class OrderOptionActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_order_option)
    }

    override fun addActivity() {
    }

    override fun initData() {
        // tb starts selected to match the ViewPager's initial page 0.
        findViewById<TextView>(R.id.tb).isSelected =true
        val fragmentlist = ArrayList<Fragment>()
        val fragment1 = OrderSFragment()
        val fragment2 = OrderXFragment()
        fragmentlist.add(fragment1)
        fragmentlist.add(fragment2)
        // List order sets page order: OrderSFragment is page 0 and OrderXFragment is page 1.
        findViewById<ViewPager>(R.id.taoVp).adapter = FragmentAdapter(supportFragmentManager,fragmentlist)
        findViewById<TextView>(R.id.tb).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Each label click clears the other label, so only one shows as selected.
                findViewById<TextView>(R.id.tb).isSelected =true
                findViewById<TextView>(R.id.pdd).isSelected =false
                findViewById<ViewPager>(R.id.taoVp).currentItem = 0
            }

        })
        findViewById<TextView>(R.id.pdd).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                findViewById<TextView>(R.id.pdd).isSelected =true
                findViewById<TextView>(R.id.tb).isSelected =false
                findViewById<ViewPager>(R.id.taoVp).currentItem = 1
            }

        })
        findViewById<ImageView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        findViewById<ViewPager>(R.id.taoVp).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Fires after a swipe and after a label click changes currentItem, so both paths end
            // in the same label state. Setting currentItem to the page already shown leaves the
            // page where it is.
            override fun onPageSelected(p0: Int) {
                when(p0){
                    0->{
                        findViewById<TextView>(R.id.tb).isSelected =true
                        findViewById<TextView>(R.id.pdd).isSelected =false
                        findViewById<ViewPager>(R.id.taoVp).currentItem = 0
                    }
                    1->{
                        findViewById<TextView>(R.id.pdd).isSelected =true
                        findViewById<TextView>(R.id.tb).isSelected =false
                        findViewById<ViewPager>(R.id.taoVp).currentItem = 1
                    }
                }
            }

        })
    }
}
