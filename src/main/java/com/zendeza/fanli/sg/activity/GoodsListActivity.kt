/*
 * Shows a paged goods list for a URL passed in the launching Intent. onCreate reads the extras,
 * then initRcy stacks an optional banner, a sticky tab row and the goods grid in a DelegateAdapter
 * wrapped by a LoadMoreWrapper, and starts the first load through shuaxin. Each page request goes
 * through cPresenter.getGoodsUrl with the shared listView callback, which appends the results and
 * switches paging on or off. page, url and loadMoreWrapper are shared between these paths, and the
 * extras must be read before initRcy runs because it uses option and url.
 */
package com.zendeza.fanli.sg.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.BaseQuickAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.HomeTypeListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import java.util.LinkedList

class GoodsListActivity : BaseActivity(), LoadMoreAdapter.OnLoadMoreListener {

    private var loadMoreWrapper: LoadMoreAdapter? = null;
    var goodAdapter: BaseQuickAdapter<HomeTypeListBean.ResultBean>? = null;
    var page = 1;
    var option = 0
    var topImg: SimpleDraweeView? = null;

    var url = ""
    var imageUrl = ""

    /**
     * The wrapper calls this when the list end is reached. When paging is enabled it advances page
     * before requesting, so page holds the last requested page even if that request fails.
     * Otherwise it only refreshes the wrapped adapter so the footer redraws.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.getLoadMoreEnabled()) {
            page++;
            cPresenter.getGoodsUrl(url, page, listView);
        } else {
            if (loadMoreWrapper != null)
                loadMoreWrapper!!.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Turns paging off and shows the no-more footer. It does nothing while loadMoreWrapper is
     * still null.
     */
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false);
            if (!loadMoreWrapper!!.showNoMoreEnabled) {
                loadMoreWrapper!!.setShowNoMoreEnabled(true);
            }
            loadMoreWrapper!!.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list)
        // cPresenter must be set before initRcy, because initRcy ends in shuaxin, which sends the
        // first request through it.
        cPresenter = CPresenter(this);
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(2);
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setBackgroundColor(Color.parseColor("#FFF612"));
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin();
            }

            override fun onMove(isMove: Boolean) {

            }

        })
        // The first openMain overload puts no POSITION extra, so option falls back to 0, which
        // keeps the banner. The keys POSITION plus "1", "2" and "3" hold the url, title and image
        // URL, matching openMain.
        option = intent.getIntExtra(POSITION, 0);
        findViewById<TextView>(R.id.tvTitle).setText(intent.getStringExtra(POSITION + "2"));
        // url and imageUrl are declared non-null, so these extras are required and a missing one
        // makes the assignment throw.
        url = intent.getStringExtra(POSITION + "1");
        imageUrl = intent.getStringExtra(POSITION + "3");
        initRcy();
    }

    var adapters: MutableList<DelegateAdapter.Adapter<*>?>? = null;
    private var delegateAdapter: DelegateAdapter? = null
    private fun initRcy() {
        adapters = LinkedList<DelegateAdapter.Adapter<*>?>()

        val layoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.review).layoutManager = layoutManager

        val viewPool = RecyclerView.RecycledViewPool()
        findViewById<RecyclerView>(R.id.review).recycledViewPool = viewPool
        // Lets the shared pool keep up to 30 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 30)

        delegateAdapter = DelegateAdapter(layoutManager, true)
        findViewById<RecyclerView>(R.id.review).adapter = delegateAdapter

        goodAdapter = AdapterUtil.getHomeListData(this, GRID_VIEW_TYPE)
        // The banner header is only shown for the default option
        if (option == 0)
            // top and tab are getters that build a new adapter on every read. The order of the
            // adds fixes the display order: banner, tab, grid.
            adapters!!.add(top)
        adapters!!.add(tab)
        adapters!!.add(goodAdapter!!)
        delegateAdapter!!.setAdapters(adapters);
        // Wraps delegateAdapter and installs the wrapper on the RecyclerView. From this point
        // onLoadMore receives the end-of-list events.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
                .into(findViewById<RecyclerView>(R.id.review));
        // Paging starts off, so no load-more fires before the first page returns. listView.result
        // turns it back on.
        noMoreData()
        showLoading();
        shuaxin();
    }
    /**
     * topImg is cached on the activity, so the image loads only on the first bind. Later binds
     * keep that first view, even when they get another holder.
     */
    val top: BaseDelegateAdapter<Any>
        get() = object : BaseDelegateAdapter<Any>(this, LinearLayoutHelper(), R.layout.banner_img, 1, BANNER_VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (topImg == null) {
                    topImg = holder.getView(R.id.ivGoodsPic);
                    AdapterUtil.setControllerListener(topImg, imageUrl, MyApp.width);
                }
            }
        }

    /**
     * A one-item sticky header that adds nothing to the base binding.
     */
    val tab: BaseDelegateAdapter<Any>
        get() = object : BaseDelegateAdapter<Any>(this, StickyLayoutHelper(), R.layout.layout_select_tab, 1, VIEW_TYPE) {

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)

            }
        }


    /**
     * The shared callback for every page request. On code 200 it appends bean.result. More than 2
     * items enables paging, so 10 items keeps it on while 2 or fewer ends it. Any other code, or
     * error(), ends paging. Every path stops the refresh spinner.
     */
    var listView: BaseView<HomeTypeListBean> = object : BaseView<HomeTypeListBean> {
        override fun result(bean: HomeTypeListBean) {
            dismissLoading()
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                goodAdapter!!.addAll(bean.result);
                if (bean.result.size > 2) {
                    loadMoreWrapper!!.setLoadMoreEnabled(true)
                    loadMoreWrapper!!.originalAdapter.notifyDataSetChanged();
                } else noMoreData()
            } else
                noMoreData()
        }

        override fun error() {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            dismissLoading()
            noMoreData()
        }
    };

    override fun initData() {
    }


    /**
     * The view-type ids given to the delegate adapters are banner 1, tab 2 and grid 8.
     */
    internal var BANNER_VIEW_TYPE = 1;
    internal var VIEW_TYPE = 2;
    internal var MENU_VIEW_TYPE = 3;
    internal var MENU_NOOB_TYPE = 4;
    internal var MENU_NOTICE_TYPE = 5;
    internal var TJ_VIEW_TYPE = 6;
    internal var JX_VIEW_TYPR = 7;
    internal var GRID_VIEW_TYPE = 8;

    // Clears the list and reloads from the first page
    fun shuaxin() {
        page = 1;
        // The list is emptied and paging switched off before the request. The reload then starts
        // from an empty list, and no page-2 request can fire before it returns.
        goodAdapter!!.setNull();
        noMoreData()
        cPresenter.getGoodsUrl(url, page, listView);
    }

    companion object {

        /**
         * Resolves to the class's simple name and prefixes every extra key.
         */
        val POSITION = GoodsListActivity::class.java.getSimpleName();

        fun openMain(context: Context, url: String, title: String,imageUrl: String) {
            val intent = Intent(context, GoodsListActivity::class.java);
            intent.putExtra(POSITION + "1", url);
            intent.putExtra(POSITION + "2", title);
            intent.putExtra(POSITION + "3", imageUrl);
            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Same as the overload above, but it also passes option. Any non-zero value hides the
         * banner.
         */
        fun openMain(context: Context, option: Int,url: String, title: String,imageUrl: String) {
            val intent = Intent(context, GoodsListActivity::class.java);
            intent.putExtra(POSITION, option);
            intent.putExtra(POSITION + "1", url);
            intent.putExtra(POSITION + "2", title);
            intent.putExtra(POSITION + "3", imageUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    override fun initView() {

    }

    override fun addActivity() {

    }

}
