/*
 * Pages through a fixed list of ready-made views, where each page object is the View itself. A
 * view is added to the container when the pager needs it and removed when the pager releases it.
 * Because isViewFromObject compares by identity, the same list entry serves as both the key and
 * the page.
 */
package com.zendeza.fanli.sg.adapter

import android.database.DataSetObserver
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class ViewPager1Adapter : PagerAdapter {
    internal var list: List<View>

    constructor(list: List<View>) {
        this.list = list
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(list[position])
        return list[position]
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        super.unregisterDataSetObserver(observer)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is only detached, not discarded, so instantiateItem can add the same instance
        // again later.
        container.removeView(obj as View?)
    }
}
