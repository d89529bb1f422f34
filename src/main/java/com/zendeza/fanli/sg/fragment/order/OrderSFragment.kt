/*
 * Shows a paged order list in a pull-to-refresh RecyclerView, loaded through
 * CPresenter.getTaoOrder with the filter held in the fields order, type, user_type, page and
 * order_sn. Two radio groups, the search box, pull-to-refresh and load-more each change those
 * fields and then call getNet, which passes the reply to setDataAll. A platform switch in rgroup2
 * resets rgroup to rbAll, so the rgroup listener then does the reload. getNet depends on
 * cPresenter, which initView creates.
 */
package com.zendeza.fanli.sg.fragment.order

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.newbean.TaoOrderBean
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.view.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.activity_orderhh.*

import java.util.Calendar
import com.zendeza.fanli.sg.base.requireView

class OrderSFragment : BaseFragment(), PullRefreshLayout.OnRefreshListener {

    /**
     * Replaced whenever rgroup switches tabs, so each replacement needs its own load-more
     * listener.
     */
    var adapter: BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>? = null
    /**
     * Starts at 1, goes up by one on each load-more request and returns to 1 on every refresh, tab
     * change or search.
     */
    var page = 1
    /**
     * "0" to "3" follow rbAll, rbZS, rbSx and rbTJ; rbFS also uses "0".
     */
    var type = "0"
    /**
     * Only rbFS sets "2", which also selects the FS adapter.
     */
    var user_type = "1"

    /**
     * "1", "2" and "3" follow tb, pdd and jd in rgroup2.
     */
    var order: String = "1"

    /**
     * An empty value means no filter, and getNet then leaves the key out of the request.
     */
    var order_sn: String = ""

    /**
     * True only while sou checks rbAll itself.
     */
    private var checkingFromSearch = false

    /**
     * Reloads page 1 without the dialog; the spinner is stopped in getNet's callbacks.
     */
    override fun onRefresh() {
        page = 1;
        adapter!!.setNull()
        getNet(false)
    }

    override fun initView(): View {
        cPresenter = CPresenter(context!!)
        return View.inflate(context, R.layout.activity_orderhh, null)
    }

    override fun initData() {

        pullRefreshLayout.setRefreshStyle(4)
        pullRefreshLayout.setOnRefreshListener(this)
        adapter = AdapterUtil.getOrderpddadapter(activity!!)
        rl_dd.addItemDecoration(DividerItemDecoration(context, 2))
        var txt = requireView().findViewById<TextView>(R.id.txt)
        txt.isSelected = true
        rl_dd.layoutManager = LinearLayoutManager(getActivity())
        rl_dd.adapter = adapter
        var search = requireView().findViewById<EditText>(R.id.search)
        // Only Enter on ACTION_DOWN searches, so one press does not search twice. Other keys
        // return false so typing still works.
        search.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == KeyEvent.KEYCODE_ENTER) {
                    if (p2!!.action === KeyEvent.ACTION_DOWN) {
                        sou()
                        return true
                    }
                }
                return false
            }
        })
        val btn = requireView().findViewById<ImageView>(R.id.btn)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                sou()
            }
        })
        getNet(true)
        // Kept outside the listener so it persists between calls. Example: a change handled at
        // 1000 ms makes one at 1150 ms return early.
        var lastClickTime: Long = 0;
        rgroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // A search in sou() loads the list itself, so the change it makes is ignored here.
                if (checkingFromSearch) {
                    return
                }
                var time = Calendar.getInstance().timeInMillis
                if (time - lastClickTime < 200) {
                    return
                }
                lastClickTime = time;
                Logger.e("OrderSFragment", "rgroup")
                // A tab change drops any search, so the new tab loads unfiltered.
                search.setText("")
                order_sn = ""
                user_type = "1"
                when (p1) {
                    R.id.rbAll -> {
                        type = "0"
                    }
                    R.id.rbZS -> {
                        type = "1"
                    }
                    R.id.rbSx -> {
                        type = "2"
                    }
                    R.id.rbTJ -> {
                        type = "3"
                    }
                    R.id.rbFS -> {
                        type = "0"
                        user_type = "2"
                    }
                }
                // A new adapter has no load-more listener, and paging would stop without the one
                // set below.
                if (user_type == "1") {
                    adapter = AdapterUtil.getOrderpddadapter(activity!!)
                } else {
                    adapter = AdapterUtil.getOrderFSadapter(activity!!)
                }
                rl_dd.adapter = adapter
                adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        page++
                        getNet(false)
                    }
                })
                rl_dd.smoothScrollToPosition(0)
                page = 1
                adapter!!.setNull()
                getNet(true)
            }
        })
        // Covers the first adapter; tab changes attach their own.
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                getNet(false)
            }
        })

        // Runs before rgroup2 gets its listener, so preselecting the saved platform does not start
        // a load.
        when (order) {
            "1" -> {
                tb.isChecked = true
            }
            "2" -> {
                pdd.isChecked = true
            }
            "3" -> {
                jd.isChecked = true
            }
        }
        rgroup2.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                Logger.e("OrderSFragment", "rgroup2")
                when (p1) {
                    R.id.tb -> {
                        order = "1"
                    }
                    R.id.pdd -> {
                        order = "2"
                    }
                    R.id.jd -> {
                        order = "3"
                    }
                }

                // If rbAll is already checked, no change event fires, so the load is done here
                // instead.
                type = "0"
                user_type = "1"
                rl_dd.smoothScrollToPosition(0)
                page = 1
                adapter!!.setNull()
                if (!rbAll.isChecked) {
                    rbAll.isChecked = true
                } else {
                    getNet(true)
                }
            }
        })
    }

    /**
     * Results are appended. A non-empty page leaves load-more open, and a null or empty one ends
     * it. Example: page 3 with 0 items calls loadMoreEnd.
     */
    private fun setDataAll(orderBean: TaoOrderBean) {
        adapter!!.addAll(orderBean.result)
        if (orderBean.result != null && orderBean.result!!.size > 0) {
            adapter!!.loadMoreComplete()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    /**
     * With text on a non-FS tab, it forces rbAll under checkingFromSearch so the listener does not
     * clear the search. On rbFS the tab is kept. With empty text it clears the filter and lets the
     * rbAll change reload if one happens.
     */
    fun sou() {
        var text = StringUtils.getText(search)
        if (!TextUtils.isEmpty(text)) {
            page = 1
            order_sn = text!!
            if (user_type.equals("1")) {
                type = "0"
                checkingFromSearch = true
                rbAll.isChecked = true
                checkingFromSearch = false
            }
            adapter!!.setNull()
            getNet(true)
        } else {
            page = 1
            type = "0"
            order_sn = ""
            if (!rbAll.isChecked) {
                // The group listener loads the list for this change.
                rbAll.isChecked = true
                return
            }
            adapter!!.setNull()
            getNet(true)
        }

    }

    /**
     * type and page are not saved, so the list restarts on page 1 of rbAll after restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        outState.putString("order", order)
        outState.putString("user_type", user_type)
        outState.putString("order_sn", order_sn)
        super.onSaveInstanceState(outState)


    }

    /**
     * With no saved state, the !! throws and the catch keeps the defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            order = savedInstanceState!!.getString("order")
            user_type = savedInstanceState!!.getString("user_type")
            order_sn = savedInstanceState.getString("order_sn")
        } catch (e: Exception) {
        }
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onMove(ismove: Boolean) {


    }

    /**
     * isShow selects the blocking dialog. Refresh and load-more pass false and rely on their own
     * indicators.
     */
    fun getNet(isShow: Boolean) {
        if (isShow) {
            cPresenter!!.customdialog.showView()
        }
        val map = HashMap<String, String>()
        map["order"] = order
        map["type"] = type
        map["user_type"] = user_type
        map["page"] = page.toString()
        // Clears old rows again so a first-page reply never appends to a stale list.
        if (page == 1) {
            adapter!!.setNull()
        }
        if (!order_sn.equals("")) {
            map["order_sn"] = order_sn
        } else {
            map.remove("order_sn")
        }
        cPresenter!!.getTaoOrder(map, object : BaseView<TaoOrderBean> {
            override fun result(info: TaoOrderBean) {
                cPresenter!!.customdialog.dismissView()
                pullRefreshLayout.setRefreshing(false)

                // Any code other than 200 ends load-more without adding rows.
                if (info.code == 200) {
                    setDataAll(info)
                } else {
                    adapter!!.loadMoreEnd()
                }

            }

            // Only the indicators stop here. The load-more state is left unchanged, and page keeps
            // any increment already made.
            override fun error() {
                cPresenter!!.customdialog.dismissView()
                pullRefreshLayout.setRefreshing(false)
            }
        })
    }
}
