/*
 * Builds a two-pane category browser: a list of top-level categories (reCate) beside a YViewPager
 * whose pages each hold one category's children in a three-column grid. initRecy, run from
 * onViewCreated, creates the list adapter, and cateView's result callback later fills both panes
 * from a Cate2Bean. Selection is kept in step both ways: tapping a list entry moves the pager, and
 * a page change re-marks the sel flags and redraws the list. A separate path opens a city picker
 * and writes the chosen city into the location label.
 */
package com.zendeza.fanli.sg.fragment.self

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter3
import com.zendeza.fanli.sg.adapter.ViewPager1Adapter
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.bean.Cate2Bean
import com.zendeza.fanli.sg.view.YViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaaach.citypicker.CityPickerActivity
import com.zendeza.fanli.sg.base.requireView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class Cate3Fragment : Fragment() {
    /**
     * Stays null until initRecy runs; cateView's result and the page listener both dereference it
     * with !!, so data must not arrive before onViewCreated.
     */
    var adapterL: BaseQuickAdapter<Cate2Bean.DataBean.ListBean, BaseViewHolder>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cate1, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.tab_new).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.tab_cate).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tab_title).text = "搜索您感兴趣的内容"
        initRecy()
        requireView().findViewById<RelativeLayout>(R.id.serach).setOnClickListener {

        }
        // Request code 233 identifies the city picker result
        requireView().findViewById<LinearLayout>(R.id.location1).setOnClickListener {
            startActivityForResult(Intent(context!!, CityPickerActivity::class.java), 233)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is matched; when data is null the label keeps its previous text.
        if (requestCode == 233) {
            if (data != null) {
                val cityName = data.getStringExtra("picked_city")
                requireView().findViewById<TextView>(R.id.location).text = cityName.toString()
            }
        }
    }

    private fun initRecy() {
        val rec = requireView().findViewById<RecyclerView>(R.id.reCate)
        rec.layoutManager = LinearLayoutManager(activity)
        // A click on list position option shows pager page option, so list indices and page
        // indices must line up one-to-one.
        adapterL = Adapter3.getCateL(object : Adapter3.CateClickeListener {
            override fun onClicke(option: Int) {
                val vp = requireView().findViewById<YViewPager>(R.id.yVp)
                vp.setCurrentItem(option)
            }

        })
        requireView().findViewById<RecyclerView>(R.id.reCate).adapter = adapterL
    }

    var cateView: BaseView<Cate2Bean> = object : BaseView<Cate2Bean> {
        override fun result(bean: Cate2Bean) {
            // Any other code leaves both panes as they were.
            if (bean.code == 200) {
                adapterL!!.setNewData(bean.data.list)
                // Marks the first category as selected, if there is one.
                if (adapterL!!.data.isNotEmpty()) adapterL!!.data[0].sel = true
                // One page per category, built in list order, so page i shows the children of list
                // entry i; for example, three categories give pages 0 to 2.
                val views = ArrayList<View>()
                for (bean in bean.data.list) {
                    val r = LayoutInflater.from(context).inflate(R.layout.item_cate_r, null)
                    val t = r.findViewById<TextView>(R.id.text1)
                    val recy = r.findViewById<RecyclerView>(R.id.grid)
                    t.text = bean.name
                    r.findViewById<View>(R.id.img2).setOnClickListener {  }
                    // Non-scrolling grid inside the pager page
                    recy.layoutManager = object : GridLayoutManager(context!!, 3) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
                    // Keeps the inner grid from taking focus inside the page.
                    recy.isFocusable = false
                    recy.adapter = Adapter3.getCateItem2(context!!, bean.child, object : Adapter3.Cate2Listener {
                        override fun onClick(position: Int) {

                        }
                    })
                    views.add(r)
                }
                // Each result call installs a new pager adapter and adds another page listener to
                // the same pager, so listeners accumulate over repeated calls.
                requireView().findViewById<YViewPager>(R.id.yVp).adapter = ViewPager1Adapter(views)
                requireView().findViewById<YViewPager>(R.id.yVp).addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Clears every sel flag and then sets only the one at position, so one entry
                    // is marked; swiping to page 2 marks data[2] and redraws the whole list.
                    override fun onPageSelected(position: Int) {
                        for (b in adapterL!!.data) {
                            b.sel = false
                        }
                        adapterL!!.data.get(position).sel = true
                        adapterL!!.notifyDataSetChanged()
                    }

                })
            }
        }


        // Failures are ignored, so both panes keep whatever they showed before.
        override fun error() {

        }

    }
}
