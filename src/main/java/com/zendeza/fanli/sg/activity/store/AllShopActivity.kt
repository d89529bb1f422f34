/*
 * Shows a paged, sortable list of NearbyBean results for one category id, or for one search key
 * when the id is empty; both arrive as intent extras written by openMain. initData wires the back
 * button, pull-to-refresh, two radio groups that pick the sort type, and the adapter's load-more
 * listener. Every path fills the shared params map and calls cPresenter.getNearbyList with
 * viewRecy. viewRecy reads the shared page counter to decide whether a response replaces or
 * extends the list, so page must be set before each request is sent.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.NearbyBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.activity_all_shop.*

class AllShopActivity : BaseActivity() {
    companion object {
        private var POSITION = "AllShopActivity"
        fun openMain(context: Context, id: String, key: String) {
            val intent = Intent(context, AllShopActivity::class.java)
            // The extra keys are POSITION with "1" or "2" appended; initData reads back the same
            // two keys, so the suffixes on both sides must stay in step.
            intent.putExtra("${POSITION}1", id)
            intent.putExtra("${POSITION}2", key)
            // NEW_TASK lets a caller that is not an Activity, such as an application context,
            // start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    override fun initView() {
        setContentView(R.layout.activity_all_shop)
    }

    var goodAdapter: BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>? = null
    var params = HashMap<String, String>()
    var type = ""
    var page = 1
    var key = ""
    var id = ""
    override fun initData() {
        ivBack.setOnClickListener { finish() }
        cPresenter = CPresenter(this)
        id = intent.getStringExtra("${POSITION}1")
        key = intent.getStringExtra("${POSITION}2")
        tvTitle.text = key

        pullRefreshLayout.setRefreshStyle(3)
        pullRefreshLayout.setBackgroundResource(R.color.bg_recy)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {}

            override fun onRefresh() {
                shuaxin()
            }

        })

        // Both zh and jl map to "shop_sort", and an unmatched id keeps the previous type; any
        // change reloads from page 1.
        radio1.setOnCheckedChangeListener { group, i ->
            type = when (i) {
                zh.id -> "shop_sort"
                xl.id -> "shop_collect"
                jl.id -> "shop_sort"
                else -> type
            }
            shuaxin()
        }

        radio2.setOnCheckedChangeListener { group, i ->
            type = when (i) {
                youh1.id -> "shop_desccredit"
                youh2.id -> "shop_servicecredit"
                youh3.id -> "new"
                else -> type
            }
            shuaxin()
        }


        review.layoutManager = LinearLayoutManager(this)
        goodAdapter = AdapterUtil.getNearbyAll()
        review.adapter = goodAdapter
        // The page is advanced before the request, and error() undoes the increment if the request
        // fails.
        goodAdapter!!.setOnLoadMoreListener {
            page++
            params["page"] = page.toString()
            // The search key is only sent when there is no category id, while cate_id is sent
            // every time.
            if (id == "") {
                params["key"] = key
            }
            params["cate_id"] = id
            params["type"] = type
            cPresenter!!.getNearbyList(params, viewRecy)
        }


        shuaxin()
    }

    // Reloads the list starting from the first page
    private fun shuaxin() {
        // The spinner is stopped at once because the request is asynchronous and its callbacks
        // never touch the refresh layout.
        pullRefreshLayout.setRefreshing(false)
        page = 1
        params["page"] = page.toString()
        if (id == "") {
            params["key"] = key
        }
        params["cate_id"] = id
        params["type"] = type
        cPresenter!!.getNearbyList(params, viewRecy)
    }

    var viewRecy: BaseView<NearbyBean> = object : BaseView<NearbyBean> {
        override fun error() {
            // A failed first page clears the list, but a failed later page rolls the counter back:
            // if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
            if (page == 1) {
                goodAdapter!!.setNewData(null)
            } else {
                page--
            }
            goodAdapter!!.loadMoreFail()
        }

        override fun result(bean: NearbyBean) {
            if (bean.code == 200) {
                if (page == 1) {
                    goodAdapter!!.setNewData(bean.result)
                } else {
                    goodAdapter!!.addAll(bean.result)
                }
                // An empty page marks the end of the data, so the adapter stops offering
                // load-more.
                if (bean.result!!.size == 0) {
                    goodAdapter!!.loadMoreEnd()
                } else {
                    goodAdapter!!.loadMoreComplete()
                }
            } else {
                // For any code other than 200, the server message is shown, load-more stops, and a
                // first-page failure leaves the list in the adapter's setNull state.
                ToastUtils.toast(this@AllShopActivity, bean.msg!!)
                goodAdapter!!.loadMoreEnd()
                if (page == 1) {
                    goodAdapter!!.setNull()
                }
            }
        }

    }

}
