/*
 * Shows a paged, pull-to-refresh list of SelfGoodsBean items in a RecyclerView, using a url and
 * type set through bind. onViewCreated creates the CPresenter, wires refresh and load-more to it,
 * and makes the first request. goodView receives each response and either replaces or extends the
 * adapter's data. page is shared by refresh, load-more, onResume and both goodView callbacks, so
 * each of them reads or resets it before a request is answered.
 */
package com.zendeza.fanli.sg.fragment.award

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.self.SelfGoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class NameFragment : Fragment() {
    var adapter: BaseQuickAdapter<SelfGoodsBean.ResultBean, BaseViewHolder>? = null
    var cPresenter: CPresenter? = null
    /**
     * Must run before onViewCreated, because the request uses type and url and the adapter is
     * chosen from typeA; it returns this so it can be chained. For example, bind("15") sets url to
     * MyGetTreasure, type to "5" and typeA to "15".
     */
    fun bind(type: String):NameFragment{
        this.type=type
        // Keeps the untrimmed value, since the adapter is looked up by it.
        typeA=type
        // "2" and "3" keep the default goods url; any other type drops its first character
        when(type){
            "2"->{

            }
            "3"->{

            }
            else->{
                url="/index/Treasure/MyGetTreasure"
                this.type=type.substring(1)
            }
        }

        return this
    }
    var type: String = ""
    var typeA: String = ""
    var url: String = "/index/Treasure/goods"
    var page: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(context!!)
        this.view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).apply {
            setRefreshStyle(3)
            setOnRefreshListener(object :PullRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    // Resetting to 1 before the request makes the result take the setNewData
                    // branch.
                    page = 1
                    adapter!!.setNull()
                    cPresenter!!.getSelfData(url, type, page, goodView)
                }

                override fun onMove(ismove: Boolean) {

                }

            })
        }
        this.view!!.findViewById<RecyclerView>(R.id.recy).apply {
            layoutManager = LinearLayoutManager(this@NameFragment.context)
            // Stored in the field too, because goodView and the load-more listener use the
            // fragment's adapter rather than the RecyclerView's.
            this@NameFragment.adapter = Adapter2.getNameData(typeA)
            adapter = this@NameFragment.adapter
        }
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Advanced before the request; error() steps it back on failure.
                page+=1
                cPresenter!!.getSelfData(url, type, page, goodView)
            }

        })

        cPresenter!!.getSelfData(url, type, page, goodView)

    }
    var goodView: BaseView<SelfGoodsBean> = object : BaseView<SelfGoodsBean> {
        override fun result(bean: SelfGoodsBean) {
            // The response can arrive after the view is gone, so nothing is touched then.
            if(view?.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)==null){
                return
            }
            if(adapter==null){
                return
            }
            view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                if (page == 1) {
                    adapter!!.setNewData(bean.result)
                } else {
                    adapter!!.addAll(bean.result)
                }
                // A page with fewer than 5 items counts as the last one: 3 items ends load-more,
                // while 5 allows another request.
                if (bean.result!!.size<5){
                    adapter!!.loadMoreEnd()
                }else{
                    adapter!!.loadMoreComplete()
                }

            } else {
                // On a non-200 code, the list is cleared only on a first page, and load-more stops
                // in both cases.
                if(page==1){
                    adapter!!.setNull()
                }

                adapter!!.loadMoreEnd()

            }
        }

        override fun error() {
            view?.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)?.setRefreshing(false)
            // Marks load-more as failed so the adapter can offer a retry; page steps back so
            // the retry asks for the same page again.
            if (page > 1) {
                page -= 1
            }
            adapter!!.loadMoreFail()
        }

    }

    /**
     * Runs after onViewCreated, so cPresenter is already set here.
     */
    override fun onResume() {
        super.onResume()
        // Reloads from page 1 so the result replaces the list.
        page = 1
        cPresenter!!.getSelfData(url, type, page, goodView)
    }
}
