/*
 * Shows a home screen list in which a one-row banner section sits above a four-column category
 * grid, both held by a virtual-layout delegate adapter that is wrapped for load-more. After the
 * view is created, initRcy builds the sections and calls shuaxin, which asks SelfPresenter for
 * banner and category data. The two BaseView callbacks then push the results into the banner
 * widget and the grid adapter. The banner widget is taken from the first bound banner row into a
 * shared field, so banner pages are only set if that row was bound before the response arrives;
 * onDestroyView stops its paging and clears the field.
 */
package com.zendeza.fanli.sg.fragment.self

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2
import com.zendeza.fanli.sg.adapter.ImageHolderStr
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeBanner
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.https.SelfPresenter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import kotlinx.android.synthetic.main.fragment_self_home.*
import java.util.LinkedList

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelfHomeFragment : Fragment(), LoadMoreAdapter.OnLoadMoreListener {

    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Section order in this list is the order on screen: banner first, then the category grid.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private var loadMoreWrapper: LoadMoreAdapter? = null

    /**
     * Shared between the banner row's binding, which fills it, and bannerView, which reads it; it
     * is null before that row binds and again after onDestroyView.
     */
    var banner: ConvenientBanner<String>? = null

    /**
     * View type ids handed to the section adapters; BANNER_VIEW_TYPE and MENU_VIEW_TYPE are the
     * ones used here.
     */
    internal var BANNER_VIEW_TYPE = 1
    internal var VIEW_TYPE = 2
    internal var MENU_VIEW_TYPE = 3
    internal var MENU_NOOB_TYPE = 4
    internal var MENU_NOTICE_TYPE = 5
    internal var TJ_VIEW_TYPE = 6/***专属推荐*/
    internal var JX_VIEW_TYPR = 7/***精选*/
    internal var GRID_VIEW_TYPE = 8

    /**
     * Kept so that cateView can reach the grid instance that is actually in the adapter list.
     */
    var cateAdapter:BaseDelegateAdapter2<HomeCateBean.ResultBean>?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_self_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pullRefreshLayout.setRefreshStyle(4)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener{
            override fun onMove(ismove: Boolean) {
            }

            override fun onRefresh() {
            }

        })
        initRcy()
    }


    /**
     * recycleview初始化
     */
    private fun initRcy() {
        adapters = LinkedList()
        // context!! throws if the fragment is detached; this runs from onViewCreated, while it is
        // attached.
        val manager = VirtualLayoutManager(context!!)
        review.layoutManager = manager
        val pool = RecyclerView.RecycledViewPool()
        review.recycledViewPool = pool
        // Keeps up to 30 recycled views of view type 0 in the pool shared by all sections.
        pool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(manager, true)
        review.adapter = delegateAdapter
        // banner2 and cate are getters that build a new adapter on each read, so each is read once
        // here.
        adapters!!.add(banner2)
        // Storing this instance matters: reading cate again would build a fresh grid that is not
        // in the list, and setNewData on it would show nothing.
        cateAdapter = cate
        adapters!!.add(cateAdapter!!)
        delegateAdapter!!.setAdapters(adapters)

        // Wraps the delegate adapter, installs the wrapper into review and reports load-more
        // requests to onLoadMore.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
            .setShowNoMoreEnabled(true)
            .setListener(this)
            .into(review)

        /**第一次刷新*/
        shuaxin()
    }

    private val banner2: BaseDelegateAdapter<BaseBean>
        get() = object : BaseDelegateAdapter<BaseBean>(
            context!!,
            LinearLayoutHelper(),
            R.layout.home_banner,
            1,
            BANNER_VIEW_TYPE
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // Only the first bind captures and sizes the widget. Height is width × 0.5276,
                // e.g. 1080 → 569 px. Pages turn every 4000 ms.
                if (banner == null) {
                    banner = holder.getView<View>(R.id.banner) as ConvenientBanner<String>
                    banner!!.layoutParams.width = MyApp.width
                    banner!!.layoutParams.height = (MyApp.width * 0.5276).toInt()
                    banner!!.startTurning(4000)
                }
            }

            // Fixed at 1, so the banner section always has exactly one row.
            override fun getItemCount(): Int {
                return 1
            }
        }

    private val cate: BaseDelegateAdapter2<HomeCateBean.ResultBean>
        get() = object : BaseDelegateAdapter2<HomeCateBean.ResultBean>(
            activity as Context,
            GridLayoutHelper(4),
            R.layout.home_menu_type3,
            0,
            MENU_VIEW_TYPE
        ) {

            override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
                val ivPic = helper.getView<View>(R.id.ivPic) as SimpleDraweeView
                // Image size hint is a sixth of the screen width, e.g. 1080 → 180.
                AdapterUtil.setControllerListener(ivPic, item.banner, MyApp.width / 6)
            }
        }

    var bannerView: BaseView<HomeBanner> = object : BaseView<HomeBanner> {
        override fun result(bean: HomeBanner) {
            // Only code 200 is handled; other codes, like error(), change nothing.
            if (bean.code == 200) {
                if (banner == null) return
                val net_images = ArrayList<String>()
                // URLs keep server order, so a clicked page index maps back to the same position
                // in bean.data.
                for (bean1 in bean.data) {
                    net_images.add(bean1.banner)
                }
                banner!!.setPages(CBViewHolderCreator<ImageHolderStr> { ImageHolderStr() }, net_images)
                    .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                banner!!.setOnItemClickListener { position ->
                    val dataBean = bean.data[position]
                }
            }
        }

        override fun error() {}
    }



    var cateView: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            if (bean.code == 200) {
                // Replaces all grid items with the new result list.
                cateAdapter!!.setNewData(bean.result)
            }
        }

        override fun error() {}
    }

    /**刷新*/
    fun shuaxin() {
        // The two requests are issued independently, and nothing here orders their responses.
        SelfPresenter.getBanner(bannerView)
        SelfPresenter.getHomeCate(cateView)
    }

    override fun onDestroyView() {
        // Paging is stopped before the field is cleared; the next created view captures a new
        // widget on its first banner bind.
        banner?.stopTurning()
        banner = null
        super.onDestroyView()
    }

    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled?) {
    }

}
