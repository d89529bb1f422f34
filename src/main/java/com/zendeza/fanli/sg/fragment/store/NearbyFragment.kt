/*
 * Shows a nearby-stores screen built from one RecyclerView. Its vlayout DelegateAdapter stacks a
 * banner, a five-column category grid, a sticky tab row and a paged list of nearby items. After
 * the adapters are built, a one-shot location fix, its failure, or a city chosen in the picker all
 * end in shuaxin, which reloads the categories, the banner and page 1 of the list. Later pages
 * come from the load-more wrapper calling onLoadMore. The shared params map and the page counter
 * carry city, type and page into every list request.
 */
package com.zendeza.fanli.sg.fragment.store

import android.app.Activity
import android.content.Intent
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
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.SearchActivity
import com.zendeza.fanli.sg.activity.store.AllShopActivity
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2
import com.zendeza.fanli.sg.adapter.BaseQuickAdapter
import com.zendeza.fanli.sg.adapter.ImageHolderStr
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.bean.NearbyBean
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.chad.library.adapter.base.BaseViewHolder
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.zaaach.citypicker.CityPickerActivity
import com.zaaach.citypicker.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_store.*

class NearbyFragment : Fragment(), LoadMoreAdapter.OnLoadMoreListener {
    // Set from the first bound banner row, not at creation, so it stays null until the
    // RecyclerView binds that row; banner data that arrives earlier is not shown.
    internal var banner: ConvenientBanner<String>? = null
    var bannerAdapter: BaseDelegateAdapter<BaseBean>? = null
    var menu: BaseDelegateAdapter2<HomeCateBean.ResultBean>? = null
    var goodAdapter: BaseQuickAdapter<NearbyBean.ResultBean>? = null
    var layoutManager: VirtualLayoutManager? = null
    var cPresenter: CPresenter? = null

    private lateinit var delegateAdapter: DelegateAdapter
    private var adapters: ArrayList<DelegateAdapter.Adapter<*>>? = null
    private var loadMoreWrapper: LoadMoreAdapter? = null
    private var offsetTotal = 0

    // View type ids handed to the delegate adapters; the constant named for news is the one used
    // by the sticky tab row.
    internal var BANNER_VIEW_TYPE = 0x0001
    internal var MENU_VIEW_TYPE = 0x0002
    internal var NEWS_VIEW_TYPE = 0x0003
    internal var TITLE_VIEW_TYPE = 0x0004
    internal var GRID_VIEW_TYPE = 0x0005

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    // Receives list pages. Page 1 replaces the list and later pages append. A page with fewer than
    // 3 entries ends paging: page 2 returning 2 items calls noMoreData, while 3 or more re-enable
    // load more and redraw.
    var viewRecy: BaseView<NearbyBean> = object : BaseView<NearbyBean> {
        override fun result(bean: NearbyBean) {

            if (bean.code == 200) {
                if (page == 1) {
                    goodAdapter!!.setNewData(bean.result)
                } else {
                    goodAdapter!!.addAll(bean.result!!)
                }
                if (bean.result!!.size < 3) {
                    noMoreData()
                } else {
                    loadMoreWrapper!!.setLoadMoreEnabled(true)
                    loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
                }
            } else {
                // A non-200 code also stops paging, and on page 1 the list is cleared through
                // setNull.
                noMoreData()
                if (page == 1) {
                    goodAdapter!!.setNull()
                }
            }
        }

        // A failed request on page 1 empties the list; on any page it stops further loading.
        override fun error() {
            if (page == 1) {
                goodAdapter!!.setNewData(null)
            }
            noMoreData()
        }
    }
    // type is copied into params on each refresh; key is not read in this class.
    var key  =""
    var type = ""
    // Category results replace the grid contents only on code 200; errors leave the previous grid
    // as it was.
    internal var ms3View:BaseView<HomeCateBean>  = object :BaseView<HomeCateBean>{
        override fun result(bean: HomeCateBean) {
            if (bean.code == 200) {
                menu!!.setNewData(bean.result)
            }
        }

        override fun error() {
        }

    }
    // Builds the banner pages from each result's image field; nothing happens if the banner view
    // has not been bound yet.
    internal var bannerView:BaseView<HomeCateBean> = object :BaseView<HomeCateBean>{
        override fun result(bean: HomeCateBean) {
            if (bean.code == 200 && banner != null) {
                val list = ArrayList<String>()
                bean.result!!.forEach {
                    list.add(it.image)
                }
                banner!!.setPages({ ImageHolderStr() }, list)
                        //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器，不需要圆点指示器可用不设

                        .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            }
        }

        override fun error() {
        }
    }
    // Kept across calls, so the city and type set on refresh still apply when onLoadMore changes
    // only the page.
    var params:HashMap<String,String> = HashMap()
    var page =1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pullRefreshLayout.setRefreshStyle(4)
        pullRefreshLayout.setBackground(resources.getDrawable(R.drawable.gradient_2))
        // Starts from the saved city so the list can still be requested if the location fix fails.
        params["city"] =SPUtils.getCity()
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Pull to refresh asks for a new location fix; the location listener then calls
                // shuaxin, which also ends the spinner.
                mLocationClient!!.startLocation()
            }

            override fun onMove(ismove: Boolean) {
            }


        })
        // The presenter and the adapters from initRecy must exist before initLocation, since its
        // callback can run shuaxin and the result callbacks.
        cPresenter = CPresenter(context!!)
        initRecy()
        initLocation()
        serach.setOnClickListener { SearchActivity.openMain(context, 1) }
        location.setOnClickListener { startActivityForResult(Intent(context!!, CityPickerActivity::class.java), REQUEST_CODE_PICK_CITY)}
    }
    private var mLocationClient: AMapLocationClient? = null
    // One-shot high-accuracy location. On success it stores lat and lng as strings, shows and
    // saves the extracted city, stops the client and refreshes. On a non-zero error code it still
    // refreshes with the city already in params and shows a toast.
    private fun initLocation(){
        mLocationClient =  AMapLocationClient(context)
        //声明AMapLocationClientOption对象
        val mLocationOption =  AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 只定位一次
        mLocationOption.isOnceLocation = true
        //设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        mLocationClient!!.setLocationListener { aMapLocation ->
            if (aMapLocation != null) {

                if (aMapLocation.errorCode == 0) {
                    val s = StringUtils.extractLocation(aMapLocation.city, aMapLocation.district)
                    SPUtils.saveString("lat",aMapLocation.latitude.toString())
                    SPUtils.saveString("lng",aMapLocation.longitude.toString())
                    location.text = s
                    Token.setCity(s)
                    params["city"] = s
                    mLocationClient!!.stopLocation()
                    shuaxin()
                } else {
                    shuaxin()
                    ToastUtils.toast(context!!, "定位失败")
                }
            }
        }
        mLocationClient!!.startLocation()
    }
    // Stops and releases the location client; setting it to null makes a repeated call do nothing.
    override fun onDestroyView() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroyView()
    }
    // Request code shared by startActivityForResult in onViewCreated and the check in
    // onActivityResult.
    private val REQUEST_CODE_PICK_CITY = 233
    // Only this request code with non-null data is handled, and resultCode is not checked. The
    // "picked_city" extra becomes the shown city, the request city and the Token city before a
    // refresh.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (data != null) {
                val city = data.getStringExtra("picked_city")
                location.text = city.toString()
                params["city"] = city
                Token.setCity(city)
                shuaxin()
            }
        }
    }

    // Sets up the RecyclerView with a VirtualLayoutManager and a shared view pool that holds up to
    // 30 views of type 0. A DelegateAdapter is fed, in order, the banner, the category grid, the
    // sticky tab and the item list. The load-more wrapper is built around that delegate adapter
    // and attached to the view.
    private fun initRecy() {
        layoutManager = VirtualLayoutManager(context!!)
        adapters = ArrayList()
        review.layoutManager =layoutManager!!
        val viewPool = RecyclerView.RecycledViewPool()
        review.setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(layoutManager, true)
        review.adapter = delegateAdapter

        // Single banner row. On first bind it takes the ConvenientBanner, sizes it to the screen
        // width with half that height (1080 wide gives 540) and starts turning pages every 4000
        // ms.
        bannerAdapter = object : BaseDelegateAdapter<BaseBean>(MyApp.context, LinearLayoutHelper(), R.layout.nearby_banner, 1, BANNER_VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (banner == null) {
                    banner = holder.getView(R.id.banner)
                    val width = MyApp.width
                    this@NearbyFragment.banner!!.layoutParams.width = MyApp.width
                    this@NearbyFragment.banner!!.layoutParams.height = (width * 0.5).toInt()
                    this@NearbyFragment.banner!!.startTurning(4000)
                }
            }
        }
        menu = getMenu2()
        // List order is screen order, so the banner goes in at index 0.
        adapters!!.add(0, bannerAdapter!!)
        adapters!!.add(menu!!)
        adapters!!.add(getTab())
        goodAdapter = AdapterUtil.getNearbyData(activity as Activity)
        adapters!!.add(goodAdapter!!)
        delegateAdapter.setAdapters(adapters!!)
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
                .into(review)
        // Paging stays off until viewRecy receives a page of at least 3 items.
        noMoreData()
    }


    // Category cells laid out five per row; tapping a cell's all view opens AllShopActivity with
    // that item's id and name.
    private fun getMenu2(): BaseDelegateAdapter2<HomeCateBean.ResultBean> {
        return object : BaseDelegateAdapter2<HomeCateBean.ResultBean>(context!!, GridLayoutHelper(5), R.layout.home_menu_type2, 10, MENU_VIEW_TYPE) {
            override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
                helper.setText(R.id.tvCateName,item.name)
                        .setOnClickListener(R.id.all, View.OnClickListener {
                            AllShopActivity.openMain(this@NearbyFragment.context!!,item.id,item.name)
                        })
                AdapterUtil.setImgP(helper.getView(R.id.ivPic),item.image)
            }
        }
    }
    // Row pinned by StickyLayoutHelper. The bind offset it receives is stored in offsetTotal, and
    // the fixed count of 1 keeps the tab shown even with no data.
    private fun getTab(): BaseDelegateAdapter<BaseBean> {
        return object : BaseDelegateAdapter<BaseBean>(context!!, StickyLayoutHelper(), R.layout.nearby_tab, 1, NEWS_VIEW_TYPE) {
            override fun onBindViewHolderWithOffset(holder: BaseViewHolder?, position: Int, offsetTotal: Int) {
                super.onBindViewHolderWithOffset(holder, position, offsetTotal)
                this@NearbyFragment.offsetTotal = offsetTotal
            }
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
            }
            override fun getItemCount(): Int {
                return 1
            }
        }
    }

    // Full refresh: hides the pull-refresh spinner, reloads categories and banner, then resets
    // page to 1 and requests the first list page with the current city and type.
    private fun shuaxin(){
        pullRefreshLayout.setRefreshing(false)
        cPresenter!!.getShopCate2(ms3View)
        cPresenter!!.getStoreBanner(bannerView)
        page = 1
        params["type"] = type
        params["page"] = page.toString()
        cPresenter!!.getNearbyList(params,viewRecy)
    }

    // Called by the wrapper at the end of the list. When loading is enabled it requests the next
    // page with the same params; otherwise it only redraws the wrapped adapter.
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.loadMoreEnabled) {
            page++
            params["page"] = page.toString()
            cPresenter!!.getNearbyList(params,viewRecy)
        } else {
            loadMoreWrapper?.originalAdapter?.notifyDataSetChanged()
        }
    }

    // Turns paging off, makes sure the no-more footer is enabled and redraws. Does nothing if
    // called before initRecy has created the wrapper.
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            if (!loadMoreWrapper!!.showNoMoreEnabled) {
                loadMoreWrapper!!.setShowNoMoreEnabled(true)
            }
            loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }



}
