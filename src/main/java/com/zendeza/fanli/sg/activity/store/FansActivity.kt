/*
 * Shows a paged member list that can be searched and sorted, loaded through
 * CPresenter.getVIPListNet. Every trigger (pull to refresh, sort change, Enter, typing, the
 * button, load-more) sets page and calls shuaxin. shuaxin builds the shared parame map from type,
 * keyword, sort and page, and sends the request. On page 1 it clears the adapter and raises
 * requestSeq. A reply goes on to dataView only if no newer page-1 request has started, and
 * dataView appends rows and sets the load-more state.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.activity_fans.*

//粉丝列表
class FansActivity : BaseActivity() {
    // Built in onCreate before the first request; every use goes through !!, so a call before that
    // throws.
    var adapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    // Intent value sent as the "type" parameter; "directly_num" picks the getFansList adapter,
    // anything else picks getFans2List.
    var type = ""
    var keyword = ""
    // Empty means no "sort" key is sent; the radio group only ever sets non-empty values, so once
    // chosen a sort stays on.
    var sort = ""
    // Rows are appended, never replaced; clearing happens in shuaxin for page 1. A non-empty
    // keyword always ends load-more after the first reply, so a search shows one page only.
    var dataView = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            pullRefreshLayout.setRefreshing(false)
            dismissLoading()
            if (bean.code == 200) {
                val result = bean.result
                adapter!!.addAll(result)
                if (result.size > 0) {
                    adapter!!.loadMoreComplete()
                } else {
                    adapter!!.loadMoreEnd()
                }
                if (keyword != "") {
                    adapter!!.loadMoreEnd()
                }
            } else {
                adapter!!.loadMoreEnd()
            }
        }

        // Ending load-more here means a failed page is not retried by scrolling.
        override fun error() {
            dismissLoading()
            pullRefreshLayout.setRefreshing(false)
            adapter!!.loadMoreEnd()
        }
    }
    // Starts at 1; only the load-more listener raises it, and every other trigger resets it to 1.
    var page = 1
    // Raised on every page-1 request; replies from an older one are ignored.
    var requestSeq = 0
    // One map is reused for every request, so a key stays until it is overwritten or removed.
    var parame: HashMap<String, String> = hashMapOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fans)
        type = intent.getStringExtra(POSITION)
        ivBack.setOnClickListener {
            finish()
        }
        tvTitle.text = "团队成员"
        pullRefreshLayout.setRefreshStyle(3)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {

            }

            override fun onRefresh() {
                page = 1
                shuaxin()
            }

        })
        radioGroup.setOnCheckedChangeListener { group, i ->
            when (i) {
                R.id.orders -> sort = "self_order_num"
                R.id.fans -> sort = "fans"
                R.id.time -> sort = "prevtime"
            }
            page = 1
            shuaxin()
        }
        // Only ACTION_DOWN of Enter is consumed; the matching ACTION_UP returns false.
        search.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val keyword1 = StringUtils.getText(search)
                    page = 1
                    keyword = keyword1
                    shuaxin()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each keystroke starts a new page-1 request, so fast typing sends several; requestSeq
            // keeps only the latest reply. Clearing the field sets keyword to "" and drops
            // "keywords".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.e("ssssss", "sssss==  " + s)
                if (s != null) {
                    page = 1
                    keyword = s.toString()
                    shuaxin()
                }
            }


        })
        btn.setOnClickListener {
            val keyword1 = StringUtils.getText(search)
            page = 1
            keyword = keyword1
            shuaxin()
        }
        review.layoutManager = LinearLayoutManager(this)

        cPresenter = CPresenter(this)
        if (type == "directly_num"){
            adapter = Adapter2.getFansList(this, cPresenter!!)
        }else{
            adapter = Adapter2.getFans2List(this, cPresenter!!)
        }
        review.adapter = adapter
        // requestSeq is unchanged here, so this reply is accepted unless a page-1 request starts
        // meanwhile.
        adapter!!.setOnLoadMoreListener {
            page++
            shuaxin()
        }
        // Only the first load shows the spinner; dataView dismisses it on both result and error.
        showLoading()
        shuaxin()
    }

    fun shuaxin() {
        if (page == 1) {
            requestSeq++
            adapter!!.setNull()
        }
        parame["type"] = type
        if (keyword != "") {
            parame["keywords"] = keyword
        } else {
            // a cleared search must not keep filtering by the previous keyword
            parame.remove("keywords")
        }
        if (sort != "") {
            parame["sort"] = sort
        }
        parame["page"] = page.toString()
        // Example: typing "a" sends seq 3, then "ab" sends seq 4; if the reply for 3 arrives late,
        // 3 != 4 and it is dropped.
        val seq = requestSeq
        cPresenter!!.getVIPListNet(parame, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (seq == requestSeq) dataView.result(bean)
            }

            override fun error() {
                if (seq == requestSeq) dataView.error()
            }
        })
    }

    override fun initData() {

    }

    companion object {
        val POSITION = "FansActivity"
        fun openMain(context: Context, type: String) {
            val intent = Intent(context, FansActivity::class.java)
            intent.putExtra(POSITION, type)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initView() {

    }

    override fun addActivity() {

    }

}
