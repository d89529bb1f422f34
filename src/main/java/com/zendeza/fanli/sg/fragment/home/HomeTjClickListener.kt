/*
 * Forwards a click on any view to HomeFragment.onDataOnClick with the result bean captured at
 * construction.
 */
package com.zendeza.fanli.sg.fragment.home

import android.view.View

import com.zendeza.fanli.sg.bean.HomeTJBean

class HomeTjClickListener(private val fragment: HomeFragment,
                          private val resultBean: HomeTJBean.ResultBean)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onDataOnClick(resultBean)
    }
}
