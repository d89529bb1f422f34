/*
 * Shows a paged list of orders for one type, with pull-to-refresh and load-more. bind sets the
 * type before the view is built, and onViewCreated creates the presenter, wires both gestures and
 * makes the first request through shuaxin. Every request passes the current page, the type and
 * dataView. The presenter calls back into dataView, which reads the shared page counter to decide
 * whether results replace or extend the list.
 */
package com.zendeza.fanli.sg.fragment.order

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.HashMap
import com.zendeza.fanli.sg.base.requireView

/**
 * 订单列表，按 type 分页加载
 */
class OrderFragment : Fragment() {
    private var adapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    private var cPresenter: CPresenter? = null
    var params: HashMap<String, String> = HashMap()
    /**
     * Page 1 means the result replaces the list. Any higher page is appended.
     */
    var page = 1
    var type = "1"
    /**
     * Returns this for chaining. It must run before onViewCreated, because the first shuaxin call
     * reads type.
     */
    fun bind(type: String): OrderFragment {
        this.type = type
        return this
    }

    fun getAdapter(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? {
        return adapter
    }

    fun setAdapter(adapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>?) {
        this.adapter = adapter
    }

    fun getCPresenter(): CPresenter? {
        return cPresenter
    }

    fun setCPresenter(cPresenter: CPresenter?) {
        this.cPresenter = cPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return inflater.inflate(R.layout.fragment_data, container,false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is detached. shuaxin and load-more both depend on this
        // presenter, so they only work after this line runs.
        cPresenter = CPresenter(context!!)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(4);
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove:Boolean) {}
        })

        adapter = Adapter2.getFreeOrder()
        requireView().findViewById<RecyclerView>(R.id.review).setLayoutManager(GridLayoutManager(context, 1))
        requireView().findViewById<RecyclerView>(R.id.review).setAdapter(adapter)
        // The page is advanced before the request is made. error() undoes this, so a failed page
        // is requested again.
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            page++
            getCPresenter()!!.getFreeOrder(page, type, dataView)
        })

        shuaxin()
    }

    var dataView: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // A non-200 code ends load-more without changing the list.
            if (bean.code == 200) {
                if (page == 1) {
                    adapter!!.setNewData(bean.result)
                } else {
                    adapter!!.addAll(bean.result)
                }
                adapter!!.loadMoreComplete()
            } else {
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // Undoes the load-more increment. For example, if page 3 fails, page goes back to 2,
            // and the next load-more asks for 3 again.
            if (page > 1) page--
            adapter!!.loadMoreFail()
        }
    }

    fun shuaxin() {
        // A reset to 1 makes result() replace the whole list.
        page = 1
        cPresenter!!.getFreeOrder(page, type, dataView)
    }

}
