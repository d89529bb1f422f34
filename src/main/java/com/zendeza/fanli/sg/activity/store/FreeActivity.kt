/*
 * Shows a screen of free goods as one RecyclerView whose VirtualLayoutManager stacks four
 * DelegateAdapter sections: a banner, a static title, a flexbox of "2" goods, and a paged list of
 * "1" goods, with a LoadMoreWrapper footer. shuaxin resets page to 1 and asks CPresenter for the
 * banner and both goods lists. Results come back through the BaseView callbacks goods2View and
 * goods1View, which fill the flexbox and the list. Views inside sections are only captured on
 * their first bind, so flex, banner and img1..img4 stay null until then and every user checks for
 * that. Banner page scrolling blends the colors lists into the backdrop and image backgrounds.
 */
package com.zendeza.fanli.sg.activity.store

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.SearchResultActivity
import com.zendeza.fanli.sg.activity.WebActivity
import com.zendeza.fanli.sg.activity.WebGoodsActivity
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
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.android.synthetic.main.activity_free.*
import java.util.ArrayList

class FreeActivity : BaseActivity(), LoadMoreAdapter.OnLoadMoreListener {
    /**
     * LoadMoreWrapper calls this when the list end is reached. When enabled, it asks for the next
     * "1" page, and goods1View appends it because page is then above 1. When disabled, it only
     * redraws the wrapped adapter so the footer state is shown again.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.loadMoreEnabled) {
            page++
            cPresenter!!.getFreeGoods(page, "1", goods1View)
        } else {
            if (loadMoreWrapper != null) {
                loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Ends paging: it turns load-more off, makes sure the "no more" footer is on and redraws so it
     * appears. goods1View calls it for short pages, non-200 codes and failed requests.
     */
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            if (!loadMoreWrapper!!.showNoMoreEnabled) {
                loadMoreWrapper!!.showNoMoreEnabled = true
            }
            loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds the section adapters in the order they appear on screen; set once in initRecy.
     */
    private var delegateAdapter: DelegateAdapter? = null
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null //数据总集合
    /**
     * Null until initRecy wraps delegateAdapter, which is why onLoadMore and noMoreData check it
     * first.
     */
    private var loadMoreWrapper: LoadMoreAdapter? = null

    /**
     * View types passed to each section's BaseDelegateAdapter, so the sections keep their view
     * holders apart; those in use must stay distinct.
     */
    internal var BANNER_VIEW_TYPE = 1
    internal var VIEW_TYPE = 2
    internal var MENU_VIEW_TYPE = 3
    internal var MENU_NOOB_TYPE = 4
    /**
     * 公告
     */
    internal var MENU_NOTICE_TYPE = 5
    internal var TJ_VIEW_TYPE = 6
    internal var JX_VIEW_TYPR = 7

    internal var GRID_VIEW_TYPE = 8

    /**
     * Last section, filled by goods1View: replaced on page 1, appended on later pages.
     */
    var goodsAdapter: BaseQuickAdapter<HomeCateBean.ResultBean>? = null
    /**
     * Captured in the banner section's first bind and null before it; setBg checks img1 as a proxy
     * because all five are set together.
     */
    var banner: ConvenientBanner<String>? = null
    var img1: RoundedImageView? = null
    var img2: RoundedImageView? = null
    var img3: RoundedImageView? = null
    var img4: RoundedImageView? = null
    override fun addActivity() {
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free)
        // The presenter must exist before initRecy, because initRecy ends in shuaxin, which
        // dereferences cPresenter.
        cPresenter = CPresenter(this)

        pullRefreshLayout.setRefreshStyle(4)
        // Pulling down reloads everything from page 1; goods1View stops the spinner on success and
        // on error.
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {

            }
        })


        findViewById<View>(R.id.right).setOnClickListener {
            startActivity(Intent(this@FreeActivity, OrderActivity::class.java))
        }
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        // Backdrop sized to full screen width and half the screen height; setBg recolors it as the
        // banner scrolls.
        val bg_main = findViewById<LinearLayout>(R.id.bg_main)
        bg_main.layoutParams.width = MyApp.width
        bg_main.layoutParams.height = MyApp.height / 2
        initRecy()
    }


    /**
     * Order matters: the sections go into delegateAdapter before LoadMoreWrapper wraps it and
     * attaches to review, and shuaxin runs last so its results have adapters to fill.
     */
    private fun initRecy() {
        val layoutManager = VirtualLayoutManager(this)
        review.setOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
//RecyclerView.RecycledViewPool 用于缓存可重用的 RecyclerView.ViewHolder 实例
        adapters = ArrayList()
        review.setLayoutManager(layoutManager)//设置布局管理器
        val viewPool = RecyclerView.RecycledViewPool()
        review.setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(layoutManager, true)
        review.setAdapter(delegateAdapter)
        // Sections show top to bottom in add order; the goods list stays last so the load-more
        // footer follows it.
        goodsAdapter = Adapter2.getFreeData()
        adapters!!.add(getBanner_2())
        adapters!!.add(getTab1())
        adapters!!.add(getTab2())
        adapters!!.add(goodsAdapter!!)
        delegateAdapter!!.setAdapters(adapters)//注意必须调用
        // This activity is the load-more listener, so reaching the end calls onLoadMore.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this).into(review)
        shuaxin()

    }


    /**
     * Single-item section holding the banner and the four rounded images.
     */
    fun getBanner_2(): BaseDelegateAdapter<BaseBean> {
        return object : BaseDelegateAdapter<BaseBean>(this, LinearLayoutHelper(), R.layout.free_banner, 1, BANNER_VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The null guard keeps recycled rebinds from restarting auto-turning or re-adding
                // the page listener.
                if (banner == null) {
                    banner = holder.getView(R.id.banner)
                    img1 = holder.getView(R.id.img1)
                    img2 = holder.getView(R.id.img2)
                    img3 = holder.getView(R.id.img3)
                    img4 = holder.getView(R.id.img4)
                    var reImg = holder.getView<View>(R.id.reImg)
                    var width = MyApp.width
                    banner!!.layoutParams.width = width * 1
                    // Banner is full width with half that height, e.g. a 1080 px screen gives
                    // 1080×540.
                    banner!!.layoutParams.height = (width * 0.5).toInt()
                    reImg!!.layoutParams.width = width
                    // reImg height is 8.4% of the width, e.g. 1080 * 0.084 = 90.72, truncated to
                    // 90 px.
                    reImg!!.layoutParams.height = (width * 0.084).toInt()

                    // Pages turn on their own every 4000 ms.
                    banner!!.startTurning(4000)
                    banner!!.setOnPageChangeListener(listenerBanner)
                }
            }
        }

    }

    /**
     * Only scrolling is handled; each scroll step recolors the backgrounds through setBg.
     */
    val listenerBanner = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Color.parseColor throws IllegalArgumentException on an unknown color string;
            // catching here logs it instead of crashing the scroll callback.
            try {
                setBg(position, positionOffset)
            } catch (e: Exception) {
                Logger.e("dddddcccc", "Exception == $e")
            }

        }

        override fun onPageSelected(position: Int) {
        }
    }
    private val evaluator = ArgbEvaluator()
    var colors: ArrayList<String>? = null
    var colors2: ArrayList<String>? = null
    /**
     * Blends the color of the current page toward the next one by positionOffset, wrapping at the
     * end of the list. With 3 colors, position 4 and offset 0.25 give position_s 1, so the result
     * is 25% of the way from colors[1] to colors[2]. Position 2 at offset 0.5 blends colors[2]
     * with colors[0]. It does nothing while colors is null. colors2 is indexed with position_s
     * taken from colors, so it needs at least as many entries.
     */
    fun setBg(position: Int, positionOffset: Float) {
        if (null == colors) return
        val position_s = position % colors!!.size
        val colorUpdate = evaluator.evaluate(positionOffset, Color.parseColor(colors!![position_s]), Color.parseColor(colors!![(position_s + 1) % colors!!.size])) as Int
        val colorUpdate2 = evaluator.evaluate(positionOffset, Color.parseColor(colors2!![position_s]), Color.parseColor(colors2!![(position_s + 1) % colors2!!.size])) as Int
        findViewById<LinearLayout>(R.id.bg_main).setBackgroundColor(colorUpdate)
        // One rounded drawable in the second blended color is built per call and set on all four
        // images.
        var drawable = GradientDrawable()
        drawable.setColor(colorUpdate2)
        drawable.cornerRadius = resources.getDimension(R.dimen.dimen_20)
        if (img1 != null) {
            img1!!.setBackgroundDrawable(drawable)
            img2!!.setBackgroundDrawable(drawable)
            img3!!.setBackgroundDrawable(drawable)
            img4!!.setBackgroundDrawable(drawable)
        }

    }


    /**
     * 标题
     */
    private fun getTab1(): BaseDelegateAdapter<BaseBean> {
        // Static one-item title section from free_tab1, with no binding logic.
        return object : BaseDelegateAdapter<BaseBean>(this, LinearLayoutHelper(), R.layout.free_tab1, 1, MENU_VIEW_TYPE) {
        }
    }

    /**
     * 限时免费
     */
    private fun getTab2(): BaseDelegateAdapter<BaseBean> {
        // Captures the flexbox on first bind. If goods2View already delivered data while flex was
        // still null, setFlex2 returned early then, so the saved flexData is drawn here.
        return object : BaseDelegateAdapter<BaseBean>(this, LinearLayoutHelper(), R.layout.free_tab2, 1, MENU_NOOB_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (flex == null) {
                    flex = holder.getView(R.id.flex)
                    if (flexData != null) {
                        setFlex2(flexData!!)
                    }
                }
            }
        }
    }

    /**
     * 1-based page of the "1" goods list; goods1View reads it when a response arrives to choose
     * between replacing and appending.
     */
    var page = 1

    /**
     * Only the "1" list is paged; the "2" request always goes out with page just reset to 1.
     */
    fun shuaxin() {
        page = 1
        cPresenter!!.getFreeBanner(bannerView)
        cPresenter!!.getFreeGoods(page, "2", goods2View)
        cPresenter!!.getFreeGoods(page, "1", goods1View)
    }


    /**
     * flexData keeps the last "2" result so getTab2 can draw it once flex is bound.
     */
    var flex: FlexboxLayout? = null
    var flexData: List<HomeCateBean.ResultBean>? = null
    var bannerView: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
        }

        override fun error() {
        }
    }
    /**
     * 热门
     */
    var goods2View: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            if (bean.code == 200) {
                flexData = bean.result
                setFlex2(flexData!!)

            }

        }

        override fun error() {
        }
    }

    /**
     * 全部
     */
    var goods1View: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {


        // A page with fewer than 3 items counts as the last one, e.g. page 3 returning 2 items
        // calls noMoreData. A fuller page turns load-more back on, which also undoes an earlier
        // end after a pull-to-refresh. On a non-200 code paging ends, and a first page clears the
        // list.
        override fun result(bean: HomeCateBean) {
            pullRefreshLayout.setRefreshing(false)
            if (bean.code == 200) {
                if (page == 1) {
                    goodsAdapter!!.setNewData(bean.result)
                } else {
                    goodsAdapter!!.addAll(bean.result)
                }
                if (bean.result!!.size < 3) {
                    noMoreData()
                } else {
                    loadMoreWrapper!!.setLoadMoreEnabled(true)
                    loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
                }
            } else {
                noMoreData()
                if (page == 1) {
                    goodsAdapter!!.setNull()
                }
            }
        }

        // On failure a first page empties the list, and paging stops either way.
        override fun error() {
            pullRefreshLayout.setRefreshing(false)
            if (page == 1) {
                goodsAdapter!!.setNewData(null)
            }
            noMoreData()
        }
    }


    /**
     * url "1" marks an item that only toasts "coming soon". Type "1" opens a web page, using
     * WebGoodsActivity when the url contains "thematic". Type "2" opens search results at
     * Constant.HTTP plus url. Type "3" treats url as a class name under the package, e.g.
     * "activity.X" becomes packageName + ".activity.X"; it needs login and only prints an unknown
     * class. Other types do nothing.
     */
    fun onDataOnClick(result: HomeCateBean.ResultBean?) {
        if (result!!.url == "1") {
            ToastUtils.toast(this, "敬请期待")
            return
        }
        when (result.type) {
            "1" -> {
                if (result.url!!.indexOf("thematic") != -1) {
                    WebGoodsActivity.openMain(this@FreeActivity, result.slide_name, result.url)

                } else {
                    WebActivity.openMain(this@FreeActivity, result.slide_name, result.url)
                }
            }
            "2" ->
                startActivity(Intent(this, SearchResultActivity::class.java).putExtra("url", Constant.HTTP + result.url)
                        .putExtra("keyword", result.slide_name).putExtra("goods_type", "1"))
            "3" -> {
                val isLogin = SPUtils.isLogin()
                if (isLogin!!) {

                    try {
                        val c = Class.forName(context.packageName + "." + result.url)
                        startActivity(Intent(context, c))
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }


                } else {
                    startActivity(Intent(context, Login2Activity::class.java))
                }

            }
        }

    }


    /**
     * Returns while flex is not yet bound; otherwise it rebuilds every tile, one per item. Each
     * tile and its square image are a third of the screen width, e.g. 360 px on a 1080 px screen.
     */
    fun setFlex2(data: List<HomeCateBean.ResultBean>) {
        if (flex == null) return

        flex!!.removeAllViews()
        for (bean in data) {
            val itemView = View.inflate(this, R.layout.item_free2, null)
            val all = itemView.findViewById<LinearLayout>(R.id.all)
            val face = itemView.findViewById<SimpleDraweeView>(R.id.face)
            val bg2 = itemView.findViewById<TextView>(R.id.bg2)
            val state = itemView.findViewById<ImageView>(R.id.state)
            val time = itemView.findViewById<TextView>(R.id.time)
            all.layoutParams.width = MyApp.width / 3
            face.layoutParams.width = MyApp.width / 3
            state.layoutParams.width = MyApp.width / 3
            face.layoutParams.height = MyApp.width / 3
            state.layoutParams.height = MyApp.width / 3
            itemView.findViewById<TextView>(R.id.title).text = "${bean.title}"
            val price = itemView.findViewById<TextView>(R.id.price)
            price.text = "${bean.price}"
            price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //添加删除线
            price.paint.isAntiAlias = true //抗锯齿
            // Time and state start hidden and are shown only by the cases below.
            time.visibility = View.GONE
            state.visibility = View.GONE

            // State "1" is a live item that opens onDataOnClick. "2" gets the over overlay. Any
            // other value is shown as the time text with the coming-soon image. Both non-live
            // cases get an empty click listener, so a tap does nothing.
            when (bean.state) {
                "1" -> {
                    bg2.setBackgroundResource(R.drawable.bg_free22)
                    all!!.setOnClickListener { onDataOnClick(bean) }
                }
                "2" -> {
                    state.visibility = View.VISIBLE
                    state.setImageResource(R.mipmap.ic_peanut_over)
                    bg2.setBackgroundResource(R.drawable.bg_free2)
                    all!!.setOnClickListener { }
                }
                else -> {
                    time.visibility = View.VISIBLE
                    state.visibility = View.VISIBLE
                    state.setImageResource(R.mipmap.bg_free_coming)
                    time.text = bean.state
                    bg2.setBackgroundResource(R.drawable.bg_free2)
                    all!!.setOnClickListener { }
                }
            }
            // Loads the item picture into the square face view through AdapterUtil.
            AdapterUtil.setImgB(face, bean.pic_image)


            flex!!.addView(itemView)

        }

    }


}
