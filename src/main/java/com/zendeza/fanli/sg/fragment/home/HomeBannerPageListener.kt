/*
 * Passes banner scroll progress to the parent HomePageFragment so its background can follow the
 * slide colours. Page selection and scroll-state changes are ignored.
 */
package com.zendeza.fanli.sg.fragment.home

import android.support.v4.view.ViewPager

import com.zendeza.fanli.sg.fragment.HomePageFragment

internal class HomeBannerPageListener(private val homeFragment:HomeFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This throws if the fragment has no parent or its parent is not a HomePageFragment.
        val p: HomePageFragment =(homeFragment.parentFragment as HomePageFragment?)!!
        p.setBg(homeFragment.colors,position,positionOffset)
    }

    override fun onPageSelected(position: Int) {
    }

}
