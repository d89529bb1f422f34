/*
 * Builds the home screen as one RecyclerView made of stacked vlayout section adapters: banner,
 * category grid, noob, recommend, a fixed section and a paged goods list. It fills those sections
 * from network callbacks. initData sets up pull-to-refresh and the list through initRcy, then
 * shuaxin starts the banner, category, recommend and goods requests. Each BaseView callback pushes
 * its result into the matching adapter or field. The goods list pages through the shared `page`
 * counter: refresh resets it to 1, onLoadMore increments it, and setDataList replaces or appends
 * based on it. Banner and recommend clicks are routed by a type string to a web page, a search
 * result, the JD Kepler web view, or an activity found by class name.
 */
package com.zendeza.fanli.sg.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.OnClick

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.SearchActivity
import com.zendeza.fanli.sg.activity.SearchResultActivity
import com.zendeza.fanli.sg.activity.WebGoodsActivity
import com.zendeza.fanli.sg.activity.WebShopActivity
import com.zendeza.fanli.sg.activity.store.Login2Activity
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2
import com.zendeza.fanli.sg.adapter.BaseQuickAdapter
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.HomeBanner
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.bean.HomeTJBean
import com.zendeza.fanli.sg.bean.HomeTypeListBean
import com.zendeza.fanli.sg.bean.NoticeBean
import com.zendeza.fanli.sg.dialog.WifiDialog
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.NetworkUtils
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.view.MyMarqueeView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.kepler.jd.Listener.ActionCallBck
import com.kepler.jd.Listener.LoginListener
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_home.*

import java.util.LinkedList

class HomeFragment : BaseFragment(), PullRefreshLayout.OnRefreshListener, LoadMoreAdapter.OnLoadMoreListener {

    /**
     * View-type constants passed as the last argument to each section adapter, one distinct value
     * per section, so sections never share recycled item views.
     */
    internal var BANNER_VIEW_TYPE = 0x01
    internal var VIEW_TYPE = 0x02
    internal var MENU_VIEW_TYPE = 0x03
    internal var MENU_NOOB_TYPE = 0x04
    internal var MENU_NOTICE_TYPE = 0x05
    internal var TJ_VIEW_TYPE = 0x06
    internal var JX_VIEW_TYPR = 0x07
    internal var GRID_VIEW_TYPE = 0x08
    /**
     * One-based page index of the goods list; page 1 means a fresh load, which decides replace
     * versus append and whether the refresh spinner is stopped.
     */
    internal var page = 1
    private val listCate = ArrayList<HomeCateBean.ResultBean>()
    private val noticebean1 = ArrayList<NoticeBean.ResultBean>()
    var goodAdapter: BaseQuickAdapter<HomeTypeListBean.ResultBean>? = null
    internal var add = false

    /**
     * Inflated without a parent; the synthetic properties used later (pullRefreshLayout, review,
     * floBtn) are looked up inside this view.
     */
    override fun initView(): View {
        val view = View.inflate(activity, R.layout.fragment_home, null)
        return view;
    }

    /**
     * initRcy must run before shuaxin, because the network callbacks write into cateAdapter and
     * goodAdapter, and the goods callback returns early while goodAdapter is null.
     */
    override fun initData() {
        pullRefreshLayout.setRefreshStyle(4)//样式设置
        pullRefreshLayout.setOnRefreshListener(this)                      //监听
        Logger.e("dcccccccc", "ssssssss == " + NetworkUtils.isNetAvailable(context))

        initRcy()
        //回到顶部
        floBtn.setOnClickListener {
            review.smoothScrollToPosition(0)
            floBtn.visibility = View.GONE
        }
        shuaxin()
    }

    /**
     * Restarts banner auto-turning with a 4000 ms interval; banner stays null until something
     * assigns it, so the check skips it until then.
     */
    override fun onResume() {
        super.onResume()
        dismissLoading()
        if (banner != null)
            banner!!.startTurning(4000)
    }

    override fun onPause() {
        super.onPause()
        if (banner != null)
            banner!!.stopTurning()
    }


    /**
     * Fixed section with item count 1 and the activity_jx layout; binding only delegates to the
     * base adapter.
     */
    private fun initJX() {
        jxAdapter = object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(),
              R.layout.activity_jx,
              1, JX_VIEW_TYPR) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    var notAdpter: BaseDelegateAdapter<Any>? = null
    var noobAdapter: BaseDelegateAdapter<Any>? = null
    var tjAdapter: BaseDelegateAdapter<Any>? = null
    var jxAdapter: BaseDelegateAdapter<Any>? = null
    /**
     * Created with item count 0 in initRcy and filled later by getCateNet through setNewData.
     */
    var cateAdapter: BaseDelegateAdapter2<HomeTJBean.ResultBean>? = null
    var bannerAdapter: BaseDelegateAdapter<Any>? = null
    var noticeAdapter: BaseDelegateAdapter2<NoticeBean.ResultBean>? = null
    /**
     * Recommend section with a single item; the fragment is passed in as its first argument.
     */
    private fun initTJ() {
        tjAdapter =
              HomeTJAdapter(this, MyApp.context, LinearLayoutHelper(), R.layout.home_tj_type_2, 1, TJ_VIEW_TYPE)
    }

    private fun initNoob() {
        noobAdapter =
              HomeNoobAdapter(this, MyApp.context, LinearLayoutHelper(), R.layout.home_noob, 1, MENU_NOOB_TYPE)
    }

    var rocketAnimation: AnimationDrawable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call makes this do nothing unless rocketAnimation was assigned before the view
        // was created.
        rocketAnimation?.start()
    }

    private fun initNotice() {
        notAdpter = object : BaseDelegateAdapter<Any>(MyApp.context, LinearLayoutHelper(), R.layout.home_notice,
              1, MENU_NOTICE_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The marquee is looked up once from the fragment's root view on first bind and
                // cached; onStart and onStop can only control flipping after this has happened.
                if (marqueeView == null) {
                    marqueeView = view!!.findViewById<View>(R.id.marqueeView) as MyMarqueeView
                }
            }
        }
    }

    /**
     * Fragment hide/show calls this method instead of onPause/onResume, so banner turning is
     * stopped and restarted here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (banner != null)
                banner!!.stopTurning()
        } else {
            if (banner != null)
                banner!!.startTurning(4000)
        }
    }

    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Section adapters in screen order; the list's order is the order the DelegateAdapter lays
     * them out.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    /**
     * Wraps delegateAdapter to add the load-more footer and to call onLoadMore when the end is
     * reached.
     */
    private var loadMoreWrapper: LoadMoreAdapter? = null

    /**
     * Builds the layout manager, the scroll behaviour, every section adapter and the load-more
     * wrapper. Sections end up in the order banner, then category, noob and recommend when shown,
     * then the fixed section, then goods.
     */
    private fun initRcy() {
        adapters = LinkedList()
        val layoutManager = VirtualLayoutManager(context!!)
        review.layoutManager = layoutManager
        review.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The back-to-top button is visible only while the list is more than 1000 px from
                // its start.
                if (layoutManager.offsetToStart > 1000) {
                    floBtn.visibility = View.VISIBLE
                } else {
                    floBtn.visibility = View.GONE
                }
                if (layoutManager.offsetToStart < 800) {
                    // Fade factor for the top bar: offset 400 gives x = 0.5. blendARGB then sets
                    // every ARGB channel halfway between 0 and bg_main, so the bar fades in as the
                    // user scrolls.
                    var x = (layoutManager.offsetToStart * 1.0f / 800)
                    // Any exception from the color lookup or view lookup is logged instead of
                    // thrown out of the scroll callback.
                    try {
                        var color = ColorUtils.blendARGB(0, ContextCompat.getColor(context!!, R.color.bg_main), x)
                        view!!.findViewById<LinearLayout>(R.id.llTop).setBackgroundColor(color)
                    } catch (e: Exception) {
                        Logger.e("fffffffffff", "Exception == " + e)
                    }
                } else {
                    // From 800 px onward the bar stays at full bg_main.
                    var color = ColorUtils.blendARGB(0, ContextCompat.getColor(context!!, R.color.bg_main), 1f)
                    view!!.findViewById<LinearLayout>(R.id.llTop).setBackgroundColor(color)
                }
            }
        })



        bannerAdapter = HomeBannerAdapter(this, MyApp.context, LinearLayoutHelper(), R.layout.home_banner,
              1, BANNER_VIEW_TYPE)
        cateAdapter =
              HomeGoodsAdapter(this, activity!!, GridLayoutHelper(5), R.layout.home_menu_type3, 0, MENU_VIEW_TYPE)
        initTJ()

        initNotice()
        initNoob()
        initJX()
        // A dedicated pool that keeps up to 30 recycled views of view type 0.
        var recycledViewPool = RecyclerView.RecycledViewPool()
        review.setRecycledViewPool(recycledViewPool)
        recycledViewPool.setMaxRecycledViews(0, 30)
        //创建适配器
        delegateAdapter = DelegateAdapter(layoutManager, true)

        // The true flag passed to DelegateAdapter above lets items of the same type reuse views
        // across sub-adapters, which is why every section gets its own type constant.
        review.adapter = delegateAdapter

        // Goods list adapter built by AdapterUtil with GRID_VIEW_TYPE; getHomeListNet and
        // setDataList read and fill it.
        goodAdapter = AdapterUtil.getHomeListData(getActivity(), GRID_VIEW_TYPE)

        // Inserted at index 0 so the banner is always the first section.
        adapters!!.add(0, bannerAdapter!!)
        // The category, noob and recommend sections are added only when Token.ifShow is true.
        // When it is false, their adapters are created but never attached.
        if (Token.ifShow) {
            adapters!!.add(cateAdapter!!)
            adapters!!.add(noobAdapter!!)
            adapters!!.add(tjAdapter!!)
        }
        adapters!!.add(jxAdapter!!)
        adapters!!.add(goodAdapter!!)

        // Called once, after the list is complete; sections added later would need another
        // setAdapters call.
        delegateAdapter!!.setAdapters(adapters)

        // Attaches the wrapper to review, enables the "no more" footer and routes end-of-list
        // events to onLoadMore.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
              .setShowNoMoreEnabled(true)
              .setListener(this).into(review)
    }

    /**
     * 获取分类
     */
    private fun getCateNet() {
        // Only a 200 code replaces the category data; errors are ignored, so the previous data
        // stays on screen.
        cPresenter!!.getHomeCate2Net(object : BaseView<HomeTJBean> {
            override fun result(homeCateBean: HomeTJBean) {
                if (homeCateBean.code == 200) {
                    if (cateAdapter != null)
                        cateAdapter?.setNewData(homeCateBean.result)
                }
            }

            override fun error() {}
        })
    }

    var img: SimpleDraweeView? = null
    var imgData: HomeTJBean.ResultBean? = null
    /**
     * 首页banner
     */
    private fun getBannerNet() {
        cPresenter!!.getHomeBannerNet(object : BaseView<HomeBanner> {
            override fun result(bannerInfo: HomeBanner) {
                if (bannerInfo.code == 200) {
                    setBannerData(bannerInfo)
                }
            }

            override fun error() {}
        })

        // Only the first result is kept. If img is set, it loads Constant.HTTP plus pic_image
        // sized to 97% of MyApp.width; for example, width 1080 gives 1047 px after truncation.
        cPresenter!!.getAdImage("215", object : BaseView<HomeTJBean> {
            override fun result(bannerInfo: HomeTJBean) {
                if (bannerInfo.code == 200) {
                    if (bannerInfo.result.size > 0) {
                        imgData = bannerInfo.result.get(0)
                        img?.let {
                            AdapterUtil.setControllerListener(it, Constant.HTTP + imgData!!.pic_image, (MyApp.width.toDouble() * 0.97).toInt())
                        }
                    }
                }
            }

            override fun error() {}
        })
    }

    /**
     * 猜你喜欢
     */
    private fun getHomeListNet() {
        // Query parameters for the goods list: the current page, goods_type "0" and the stored
        // token.
        var map = hashMapOf<String, String>()
        map.put("page", "$page")
        map.put("goods_type", "0")
        map.put("token", SPUtils.getToken())
        cPresenter.getHomeGoodsList(map, object : BaseView<HomeTypeListBean> {
            override fun result(bean: HomeTypeListBean) {
                // The refresh spinner is stopped for page 1 whatever the response code is.
                if (page == 1) {
                    pullRefreshLayout.isRefreshing = false
                }
                if (goodAdapter == null) {
                    return
                }
                if (bean.code == 200) {
                    setDataList(bean.result)
                } else {
                    // On a non-200 code, page 1 clears the list through setNull; on every page,
                    // loading more is switched off.
                    if (page == 1) {
                        goodAdapter?.setNull()
                    }
                    noMoreData()
                }
            }

            override fun error() {}
        })
    }

    /**
     * shuaxin resets page as well; setting it here also covers the offline path, where shuaxin
     * shows the dialog instead.
     */
    override fun onRefresh() {
        page = 1
        shuaxin()
    }

    /**
     * Stops the spinner at once, then starts four independent requests that can complete in any
     * order. Without a network it opens the Wi-Fi dialog instead.
     */
    internal fun shuaxin() {
        pullRefreshLayout.isRefreshing = false
        if (NetworkUtils.isNetAvailable(getContext())) {
            page = 1
            getBannerNet() //首页banner
            getCateNet() //首页导航
            cPresenter.getTJNet(tjView)
            getHomeListNet()
        } else {
            noNet()
        }
    }

    fun noNet() {
        // The dialog's callback resets paging, clears the goods list through setNull, and repeats
        // the same four requests.
        var wifiDialog = WifiDialog(context, object : WifiDialog.WifiLintener {
            override fun wifi() {
                page = 1
                goodAdapter!!.setNull()
                cPresenter.getTJNet(tjView)
                getBannerNet() //首页banner
                getCateNet() //首页导航
                getHomeListNet()
            }
        })
        wifiDialog.show()
    }

    /**
     * Shared recommend callback used by both shuaxin and noNet; only a 200 code updates the
     * images.
     */
    internal var tjView: BaseView<HomeTJBean> = object : BaseView<HomeTJBean> {
        override fun result(bean: HomeTJBean) {
            if (bean.code == 200) {
                setTJData(bean.result)
            }
        }

        override fun error() {

        }
    }

    /**
     * Holds the latest recommend results even while imageViews is null; setTJData fills it before
     * checking for views.
     */
    internal val resultTJ = ArrayList<HomeTJBean.ResultBean>()
    var imageViews: Array<ImageView>? = null
    private fun setTJData(result: List<HomeTJBean.ResultBean>) {
        resultTJ.clear()
        resultTJ.addAll(result)
        if (imageViews == null) {
            return
        }
        // Binds the smaller of the two counts: 5 results and 4 image views bind 4; 2 results and 4
        // views bind 2.
        val count = if (result.size < imageViews!!.size) resultTJ.size else imageViews!!.size

        for (i in 0 until count) {
            // The item is captured per iteration, so each image's click handler gets its own
            // result.
            val resultBean = resultTJ[i]
            Picasso.get().load(resultTJ[i].banner).into(imageViews!![i])
            imageViews!![i].setOnClickListener {
                onDataOnClick(resultBean)
            }
        }
    }

    /**
     * A url of exactly "1" shows the coming-soon toast and stops. Otherwise type "1" opens a web
     * page, "2" opens a search result and "3" opens an activity by class name; any other type does
     * nothing.
     */
    internal fun onDataOnClick(result: HomeTJBean.ResultBean) {
        if (result.url == "1") {
            ToastUtils.toast(getContext(), "敬请期待")
            return
        }
        when (result.type) {
            "1" -> {
                // A url containing "thematic" goes to WebGoodsActivity, one containing "jd.com"
                // goes through the Kepler web view, and anything else goes to WebShopActivity.
                if (result.url!!.indexOf("thematic") != -1) {
                    WebGoodsActivity.openMain(getContext()!!, result.slide_name, result.url)
                } else if (result.url!!.indexOf("jd.com") != -1) {
                    // Kepler reports a not-logged-in state through onErrCall, which starts login;
                    // onDateCall means the user is logged in, so the URL opens directly.
                    KeplerApiManager.getWebViewService().checkLoginState(object : ActionCallBck {
                        override fun onErrCall(i: Int, s: String): Boolean { //去登录
                            // After a successful auth, mLoginListener opens the page stored in
                            // jdUrl.
                            KeplerApiManager.getWebViewService().login(getActivity()!!, mLoginListener)
                            return false
                        }

                        override fun onDateCall(i: Int, s: String): Boolean {
                            var parameter = KeplerAttachParameter();
                            try {
                                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(result.url, parameter)
                            } catch (e1: KeplerBufferOverflowException) {
                                e1.printStackTrace()
                            }
                            return false
                        }
                    })
                } else {
                    WebShopActivity.openMain(getContext(), result.slide_name, result.url)
                }
            }
            "2" -> {

                // The search screen gets the url with the Constant.HTTP prefix, the slide name as
                // keyword, and goods_type "1".
                startActivity(Intent(activity, SearchResultActivity::class.java)
                        .putExtra("url", Constant.HTTP + result.url)
                        .putExtra("keyword", result.slide_name)
                        .putExtra("goods_type", "1"))
            }
            "3" -> {
                // Logged-out users are sent to Login2Activity instead of the target activity.
                if (SPUtils.isLogin()) {
                    try {
                        Logger.e("ddddd", "cccccc" + context!!.getPackageName() + "." + result.url!!)
                        if (result.url?.indexOf("StoreWebActivity")!=-1) {
                            if(!SPUtils.isLogin()){
                                ToastUtils.toast(getContext(), "请先登录")
                                return
                            }

                        }
                        // The class name is relative to the app package; for example, url
                        // "activity.X" resolves to "<package>.activity.X". A missing class ends in
                        // the coming-soon toast.
                        startActivity(Intent(context, Class.forName(context!!.getPackageName() + "." + result.url!!)))
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                        ToastUtils.toast(getContext(), "敬请期待")
                    }

                } else {
                    startActivity(Intent(context, Login2Activity::class.java))
                }
            }
        }
    }

    /**
     * Kepler login callbacks: a successful auth opens jdUrl, and a failure only logs the error
     * code.
     */
    internal var mLoginListener: LoginListener = object : LoginListener {
        //auth登录
        override fun authSuccess() { //auth成功
            var parameter = KeplerAttachParameter();
            try {
                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(jdUrl, parameter)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("fffffff", "KeplerBufferOverflowException == \$e")
            }
        }

        override fun authFailed(i: Int) {
            Logger.e("fffffff", "app authFailed" + i)
        }
    }
    // 京东商品详情
    var jdUrl = "http://union-click.jd.com/jdc?d=UNION_LINK_ID"

    /**
     * Page 1 replaces the list and later pages append to it. Afterwards, an odd total item count
     * is padded with an empty ResultBean; for example, 7 items become 8.
     */
    private fun setDataList(result: List<HomeTypeListBean.ResultBean>) {
        if (goodAdapter != null) {
            if (page == 1) {
                goodAdapter?.setNewData(result)
            } else {
                goodAdapter?.addData(result)
            }
            // A page with fewer than 3 items is treated as the last one; for example, 2 items call
            // noMoreData. Otherwise the footer is re-enabled and refreshed.
            if (result.size < 3) {
                noMoreData()
            } else {
                loadMoreWrapper!!.setLoadMoreEnabled(true)
                loadMoreWrapper!!.getOriginalAdapter().notifyDataSetChanged()
            }
            if (goodAdapter!!.getItemCount() % 2 == 1) {
                goodAdapter?.addData(HomeTypeListBean.ResultBean())
            }
        }

    }

    /**
     * Kept so the banner click listener can look up the clicked page by position.
     */
    var bannerData: List<HomeBanner.DataBean>? = null
    var banner: ConvenientBanner<HomeBanner.DataBean>? = null
    internal var colors: Array<String?>? = null

    private fun setBannerData(bannerInfo: HomeBanner) {
        bannerData = bannerInfo.data
        colors = arrayOfNulls<String>(bannerData!!.size)
        for (i in bannerData!!.indices) {
            // Each page's content is trimmed of leading and trailing spaces and control characters
            // and prefixed with "#"; for example, " FF0000 " becomes "#FF0000".
            colors!![i] = "#" + bannerData!![i].content.trim { it <= ' ' }
        }
        // The safe calls skip page setup while banner is null, but bannerData and colors are still
        // stored.
        banner?.setPages(BannerHolderCreator, this.bannerData)
                ?.setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

        banner?.setOnItemClickListener(listenerBanner)
    }

    /**
     * Pages with status 1 ignore clicks. Types are routed like onDataOnClick, except that type "1"
     * always opens WebShopActivity and type "3" has no login check.
     */
    private val listenerBanner = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            if (bannerData!![position].status == 1) {
                return;
            }
            var url = bannerData!![position].getUrl()
            when (bannerData!![position].type) {
                "1" -> {
                    WebShopActivity.openMain(getContext(), bannerData!![position].title, url)
                }
                "2" -> {
                    startActivity(Intent(activity, SearchResultActivity::class.java).putExtra("url", Constant.HTTP + url!!).putExtra("keyword", bannerData!![position].getTitle()).putExtra("goods_type", "1"))
                }
                "3" -> {
                    if (!url.isNullOrEmpty()) {
                        // Banner type "3" names an activity class relative to the app package.
                        // An unknown name is caught and shown as "coming soon".
                        try {
                            startActivity(Intent(getActivity() as Context, Class.forName(context!!.packageName + "." + url)))
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                            ToastUtils.toast(getContext(), "敬请期待")
                        }
                    }
                }
            }
        }
    }

    /**
     * When loading more is allowed, the page number advances before the request, so the next
     * response is appended. Otherwise the footer is only redrawn.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.loadMoreEnabled) {
            page++
            getHomeListNet()
        } else {
            if (loadMoreWrapper != null) {
                loadMoreWrapper?.getOriginalAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Switches paging off, makes sure the "no more" footer is enabled, and redraws so the footer
     * appears.
     */
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            if (!loadMoreWrapper!!.getShowNoMoreEnabled()) {
                loadMoreWrapper!!.setShowNoMoreEnabled(true)
            }
            loadMoreWrapper!!.getOriginalAdapter().notifyDataSetChanged()
        }
    }


    /**
     * tvSearch opens SearchActivity; floBtn hides itself and jumps to the top without animation.
     */
    @OnClick(R.id.floBtn, R.id.tvSearch)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvSearch -> {
                openActivity(SearchActivity::class.java)
            }
            R.id.floBtn -> {
                floBtn.visibility = View.GONE
                review.scrollToPosition(0)
            }
        }

    }

    private var marqueeView: MyMarqueeView? = null

    /**
     * Flipping follows the visible lifecycle, but only after the notice binding has cached
     * marqueeView.
     */
    override fun onStart() {
        super.onStart()
        if (marqueeView != null)
            marqueeView?.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        if (marqueeView != null)
            marqueeView?.stopFlipping()
    }

    /**
     * Left empty: move events have no effect on this screen.
     */
    override fun onMove(ismove: Boolean) {
    }

}
