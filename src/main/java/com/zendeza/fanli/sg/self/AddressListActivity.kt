/*
 * Lists the user's shipping addresses in pages through CPresenter.getAreaList, whose results come
 * back to view.result or view.error. shuaxin() restarts at page 1, the adapter's load-more
 * listener advances page, and pull-to-refresh calls shuaxin() after a delay. When option is 1,
 * tapping an address stores it in areaBean and finishes. finish() always returns a result with
 * code 36, carrying either the chosen address or an empty one.
 */
package com.zendeza.fanli.sg.self

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.AreaListBean
import com.zendeza.fanli.sg.bean.OneGoodsBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.io.Serializable

/**
 * 收货地址列表
 */
class AddressListActivity : BaseActivity() {


    /** 地址任选1:选取  0:不选取 */
    private var option = 0

    /** 商品详情   */
    private var bean: OneGoodsBean.ResultBean? = null

    override fun addActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "收货地址"

        cPresenter = CPresenter(this)

        val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pullRefreshLayout.setRefreshStyle(4)
        pullRefreshLayout.setOnRefreshListener(onRefreshListener)

        val recyclerView = findViewById<RecyclerView>(R.id.recy)
        recyclerView.layoutManager = LinearLayoutManager(this)

        onViewClicked()

        // option comes from openMain, and any value other than 1 makes tapping an address do
        // nothing here.
        option = intent.getIntExtra(POSITION, 0)

        areaList = Adapter2.getAreaList(this, object : Adapter2.AddressListener {
            override fun selAddress(bean: AreaListBean.ResultBean) {
                if (option == 1) {
                    this@AddressListActivity.areaBean = bean
                    finish()
                }
            }
        })
        val recy = findViewById<RecyclerView>(R.id.recy)
        recy.adapter = this.areaList

        this.areaList!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // page is raised before the request so that result() appends rows instead of
                // clearing them; error() lowers it again on failure.
                page += 1
                this@AddressListActivity.cPresenter!!.getAreaList(page, view)
            }
        })
        shuaxin()
    }

    /**
     * Reloads from page 1 each time the screen resumes, such as after returning from EtActivity
     * started with request code 33.
     */
    override fun onResume() {
        super.onResume()
        shuaxin()
    }

    /** 选择的地址   */
    var areaBean: AreaListBean.ResultBean? = null


    /**
     * The caller gets result code 36 with the address under SelfOrderActivity.POSITION. When
     * nothing was chosen, an empty ResultBean is sent so the extra is never null.
     */
    override fun finish() {
        if (null == this.areaBean) {
            this.areaBean = AreaListBean.ResultBean()
        }
        val intent = Intent()
        intent.putExtra(
            SelfOrderActivity.POSITION,
            areaBean as Serializable
        )
        setResult(36, intent)
        super.finish()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    fun onViewClicked() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.add).setOnClickListener { startActivityForResult(Intent(this@AddressListActivity, EtActivity::class.java), 33) }
    }

    /** 刷新   */
    internal fun shuaxin() {
        // Resetting page to 1 makes result() clear the adapter before adding the new rows.
        page = 1
        val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pullRefreshLayout.setRefreshing(false)
        cPresenter!!.getAreaList(page, view)
    }

    /** 页码   */
    internal var page = 1
    /** 地址列表适配器   */
    private var areaList: BaseQuickAdapter<AreaListBean.ResultBean, BaseViewHolder>? = null

    internal var view: BaseView<AreaListBean> = object : BaseView<AreaListBean> {

        override fun result(bean: AreaListBean) {
            if (bean!!.code == 200) {
                if (page == 1) {
                    areaList!!.setNewData(null)
                }
                for (i in bean.result!!.indices) {
                    // Entries with state "1" are inserted at index 0 and all others are appended.
                    // If several entries have state "1", the last one processed ends up on top.
                    if (bean.result!!.get(i)!!.state != null && bean.result!!.get(i)!!
                            .state == "1"
                    ) {
                        /** 代表默认地址 置顶*/
                        areaList!!.addData(0, bean.result!!.get(i)!!)
                    } else {
                        areaList!!.addData(bean.result!!.get(i)!!)
                    }
                }

                // Page size is treated as 10: a page of 7 rows ends loading, while a page of 10
                // allows another load-more request.
                if (bean.result!!.size < 10) {
                    areaList!!.loadMoreEnd()
                } else {
                    areaList!!.loadMoreComplete()
                }
            } else {
                areaList!!.loadMoreEnd()
                ToastUtils.toast(this@AddressListActivity, bean.msg!!)
            }
        }

        override fun error() {
            // Undoes the increment so a retry asks for the same page. For example, a failed page 3
            // sets page back to 2, and the next load-more raises it to 3 again.
            if (page > 1) page--
            areaList!!.loadMoreFail()
        }
    }

    companion object {

        val POSITION = "AddressListActivity"

        /**
         * activity跳转，并携带参数
         * @param context
         */
        fun openMain(context: Activity, option: Int) {
            val intent = Intent(context, AddressListActivity::class.java)
            intent.putExtra(POSITION, option)
            // Request code 23 is used here; the result itself is set with code 36 in finish().
            context.startActivityForResult(intent, 23)
        }
    }

    private val onRefreshListener: PullRefreshLayout.OnRefreshListener = object : PullRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            // Waits 2000 ms before reloading; shuaxin() then hides the refresh indicator and
            // requests page 1.
            pullRefreshLayout.postDelayed({ shuaxin() }, 2000)
        }

        override fun onMove(ismove: Boolean) {

        }
    }
}
