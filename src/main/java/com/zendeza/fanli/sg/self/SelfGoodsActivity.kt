/*
 * Shows a screen with a one-row header above a paged goods list. The header holds a banner image,
 * three counters, a scrolling danmu view and three link buttons. Both sit in a vlayout
 * DelegateAdapter wrapped by LoadMoreWrapper. onCreate creates cPresenter and then builds the list
 * in initRecy, which requests the banner. The banner result loads the image and chains the danmu
 * request. shuaxin and jiazai feed pages into goodView, which appends items and switches load-more
 * by batch size. Counters, picture and danmu data are cached in fields so that rebinding the
 * header, or a result arriving later, can apply them in either order.
 */
package com.zendeza.fanli.sg.self

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.BaseQuickAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.view.XCDanmuView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper

import java.util.LinkedList

/**
 * 0元夺宝 - 宝贝列表
 */
class SelfGoodsActivity :BaseActivity(), LoadMoreAdapter.OnLoadMoreListener {
    var cateType: Int = 0
    /**
     * Cached so that a header bound after the danmu result arrives can still start the danmu view.
     */
    var danmuData :List<HomeCateBean.ResultBean>?= null
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Stays null until initRecy runs, so every use of it is guarded.
     */
    private var loadMoreWrapper: LoadMoreAdapter? = null
    /**
     * Second sub-adapter; every page of results is appended to it.
     */
    private var homeData: BaseQuickAdapter<SelfGoodsBean.ResultBean>? = null
    override fun addActivity() {
    }

    override fun initData() {
    }

    override fun initView() {
    }

    /**
     * Sent unchanged, together with type, on every getSelfData call.
     */
    var url = "/index/Treasure/goods"
    private var type = "1"

    /**
     * Called by LoadMoreWrapper when the footer is reached. If loading is allowed it fetches the
     * next page; otherwise it only refreshes so the footer shows its current state.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.loadMoreEnabled) {
            jiazai()
        } else {
            if (loadMoreWrapper != null) {
                loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Turns off further loading, makes sure the no-more footer is shown and redraws. It runs after
     * a short page, a failure or an error, and once right after the wrapper is created.
     */
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            if (!loadMoreWrapper!!.showNoMoreEnabled){
                loadMoreWrapper!!.setShowNoMoreEnabled(true)
            }
            loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_good)
        cateType = intent.getIntExtra("option",0)
        findViewById<TextView>(R.id.tvTitle).text = "0元夺宝"
        // Must be assigned before initRecy and shuaxin, because both call into it.
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(3)
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {
            }

            override fun onRefresh() {
                shuaxin()
            }

        })
        // initRecy must run before shuaxin, because shuaxin dereferences homeData, which is
        // created there.
        initRecy()
        findViewById<ImageView>(R.id.floBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<RecyclerView>(R.id.review).smoothScrollToPosition(0)
            }

        })
        shuaxin()
    }

    fun initRecy() {
        adapters = LinkedList<DelegateAdapter.Adapter<*>>()
        findViewById<RecyclerView>(R.id.review).layoutManager = layoutManager
        val viewPool = RecyclerView.RecycledViewPool()
        findViewById<RecyclerView>(R.id.review).setRecycledViewPool(viewPool)
        // Caps the recycled views kept for view type 0 at 30.
        viewPool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(layoutManager, true)
        findViewById<RecyclerView>(R.id.review).adapter = delegateAdapter

        // The header is added first so it takes position 0, with the goods below it.
        adapters!!.add(getBanner())
        homeData = Adapter2.getSelfData(this)
        adapters!!.add(homeData!!)
        delegateAdapter!!.setAdapters(adapters)

        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
                .into(findViewById<RecyclerView>(R.id.review))
        // Keeps load-more off until the first page result turns it back on.
        noMoreData()
        // The banner is requested only here, so a pull-to-refresh does not reload it.
        cPresenter!!.getSelfBanner(bannerView)
    }

    internal var BANNER_VIEW_TYPE = 0x1
    internal var MENU_VIEW_TYPE = 0x2
    internal var TODAY_VIEW_TYPE = 0x3
    internal var TITLE_VIEW_TYPE = 0x4
    internal var GRID_VIEW_TYPE = 0x5
    internal var fanli = "fanli"
    internal var price = "price"

    /**
     * Builds a single-item header. Each bind stores its views into activity fields so later
     * callbacks can update them. It also reapplies the cached counters, picture and danmu data.
     */
    private fun getBanner(): BaseDelegateAdapter<BaseBean> {
        val adapter = object : BaseDelegateAdapter<BaseBean>(context!!, LinearLayoutHelper(), R.layout.vl_banner, 1, BANNER_VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                img = holder.getView(R.id.img1)
                num = holder.getView(R.id.num)
                personNum = holder.getView(R.id.personNum)
                myNum = holder.getView(R.id.myNum)
                xcd = holder.getView(R.id.xcd)
                num!!.text = coupon_s
                personNum!!.text = numT
                myNum!!.text = my_num
                // pic is filled by bannerView, so a header bound after the banner result still
                // gets its image.
                if (!pic.equals("")){
                    AdapterUtil.setControllerListener(img,pic, MyApp.width)
                }
                if (danmuData != null) {
                    // The view is cleared before init so that rebinding does not stack duplicate
                    // danmu items.
                    xcd!!.removeAllViews()
                    xcd!!.initDanmuItemViews(danmuData)
                    xcd!!.start()
                }
                // The calls chain because each setOnClickListener returns the holder.
                holder.setOnClickListener(R.id.mingd, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@SelfGoodsActivity.context,NameListActivity::class.java))
                    }

                }).setOnClickListener(R.id.myd, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@SelfGoodsActivity.context,MyBaoActivity::class.java))
                    }

                }).setOnClickListener(R.id.guiz, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@SelfGoodsActivity.context,ShareActivity::class.java))
                    }
                })
            }

            override fun getItemCount(): Int {
                return 1
            }
        }
        return adapter
    }
    /**
     * page is raised before the request, so the first load-more after a refresh asks for page 2.
     */
    fun jiazai(){
        page++
        cPresenter!!.getSelfData( url,
                type,  page, goodView)
    }
    /**
     * Shared by refresh and load-more, it always stops the spinner first. On code 200 a batch of
     * 10 or more turns loading on, while a batch of 7 calls noMoreData. On any other code the
     * message is shown and loading stops.
     */
    var goodView: BaseView<SelfGoodsBean> = object : BaseView<SelfGoodsBean> {
        override fun result(bean: SelfGoodsBean) {
            val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            pullRefreshLayout.setRefreshing(false)
            if (bean.code== 200 ) {
                homeData!!.addAll(bean.result)
                if (bean.result!!.size < 10){
                    noMoreData()
                } else {
                    loadMoreWrapper?.setLoadMoreEnabled(true)
                }
            } else {
                // Only a failed first page clears the list; on later pages the items already
                // loaded stay.
                if (page == 1){
                    homeData!!.setNull()
                }
                ToastUtils.toast(this@SelfGoodsActivity,bean.msg!!)
                noMoreData()
            }
        }

        override fun error() {
            val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            pullRefreshLayout.setRefreshing(false)
            noMoreData()
        }

    }
    internal var page = 1
    /**
     * Resets to page 1 and clears the list at once, so the result of this request fills an empty
     * list.
     */
    fun shuaxin(){
        page = 1
        homeData!!.setNull()
        cPresenter!!.getSelfData( url,
                type, page, goodView)
    }
    /**
     * Caches the result, and starts the view only if the header is bound and the view is not
     * already running. Otherwise the cached data is applied on the next bind.
     */
    var danmu: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            if (bean.code == 200) {
                danmuData = bean.result
                if (xcd != null) {
                    if (!xcd!!.isWorking) {
                        xcd!!.removeAllViews()
                        xcd!!.initDanmuItemViews(bean.result)
                        xcd!!.start()
                    }
                }
            }
        }

        override fun error() {
        }

    }
    var img: SimpleDraweeView? = null
    var num: TextView? = null
    var personNum: TextView? = null
    var myNum: TextView? = null

    var xcd: XCDanmuView? = null
    var pic: String = ""
    /**
     * The danmu request is chained inside the img check, so it is made only if the header was
     * bound by then. The rule content is stored through Token whenever the code is 200.
     */
    var bannerView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            if (bean.code2 == 200) {
                if (img != null){
                    pic = bean.result!!.pic
                    AdapterUtil.setControllerListener(img,pic,MyApp.width)

                    cPresenter!!.getDanmu(danmu)
                }
                Token.setGuize(bean.result.content)
            }
        }

        override fun error() {
        }
    }
    /**
     * Built as a field initializer, so it exists before onCreate calls initRecy.
     */
    val layoutManager = VirtualLayoutManager(MyApp.context)

    /**
     * Refetches the counters every time the screen returns to the foreground. Values are cached
     * before the null check, so a header bound later still shows them.
     */
    override fun onResume() {
        super.onResume()
        cPresenter!!.getDuoBQ(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code2 == 200) {
                    coupon_s = bean.result.coupon_s
                    numT = bean.result.num
                    my_num = bean.result.my_num
                    if (num == null){
                        return
                    }
                    num!!.text = bean.result.coupon_s
                    personNum!!.text = bean.result.num
                    myNum!!.text = bean.result.my_num
                }
            }

            override fun error() {
            }

        })
    }
    var coupon_s = ""
    var numT = ""
    var my_num = ""

    override fun onDestroy() {
        // Stops the danmu view before the activity is torn down.
        if (xcd != null){
            xcd!!.stop()
        }
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
    }
}
