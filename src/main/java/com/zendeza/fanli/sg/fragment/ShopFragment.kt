/*
 * Builds a shopping home screen with a banner, a search entry and four product sections. Each
 * section has its own header image and a four-column grid, and sections 3 and 4 also have category
 * tabs. initData wires pull-to-refresh, the grids, the tab listeners and the search click, then
 * asks cPresenter for the banner and for sections "1" to "4". Each request carries its own
 * callback object (bannerView, shop1View to shop4View), which fills that part of the screen. Tabs
 * for sections 3 and 4 are built from their first successful response, and their category ids are
 * kept in shop3Cate and shop4Cate so that a selected tab's position maps to the id sent on the
 * next request.
 */
package com.zendeza.fanli.sg.fragment

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.SearchActivity
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.adapter.ImageHolderStr
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.bean.ShopBean
import com.zendeza.fanli.sg.utils.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso
import com.zendeza.fanli.sg.base.requireView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ShopFragment : BaseFragment() {

    /**
     * Assigned at the start of initData; bannerView's result dereferences it, so it must be set
     * before getShopBanner is called, as it is.
     */
    var bannerV: ConvenientBanner<String>? = null
    /**
     * All four adapters are created in initRecy; the section callbacks dereference them, which is
     * why initRecy runs before any getShop2 call.
     */
    var adapter1: BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>? = null
    var adapter2: BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>? = null
    var adapter3: BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>? = null
    var adapter4: BaseQuickAdapter<ShopBean.ResultBean.InfoBean, BaseViewHolder>? = null

    override fun initView(): View {
        // Throws if the fragment is not attached to an activity.
        return View.inflate(activity!!, R.layout.fragment_shop, null)
    }

    override fun initData() {
        bannerV = requireView().findViewById(R.id.banner)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(4)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            .background = resources.getDrawable(R.drawable.gradient_2)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            .setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A refresh reloads sections 3 and 4 with an empty category, even if a tab
                    // other than the first is selected.
                    cPresenter.getShop2("1", "", shop1View)
                    cPresenter.getShop2("2", "", shop2View)
                    cPresenter.getShop2("3", "", shop3View)
                    cPresenter.getShop2("4", "", shop4View)
                }

                override fun onMove(ismove: Boolean) {

                }

            })

        initRecy()

        requireView().findViewById<TabLayout>(R.id.shopTab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // tab.position indexes shop3Cate, which is filled in the same order the tabs
                    // are added, so selecting tab 2 sends shop3Cate[2].
                    cPresenter.getShop2("3", shop3Cate[tab!!.position], shop3View)
                }

            })

        requireView().findViewById<TabLayout>(R.id.shopTab4)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    cPresenter.getShop2("4", shop4Cate[tab!!.position], shop4View)
                }

            })

        // Each of the five requests is independent and updates only its own views, so they can
        // complete in any order.
        cPresenter.getShopBanner(bannerView)
        cPresenter.getShop2("1", "", shop1View)
        cPresenter.getShop2("2", "", shop2View)
        cPresenter.getShop2("3", "", shop3View)
        cPresenter.getShop2("4", "", shop4View)
        requireView().findViewById<LinearLayout>(R.id.lineLaySearch)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startActivity(Intent(activity,SearchActivity::class.java))
                }

            })
    }

    private fun initRecy() {
        // Scrolling is off in both directions, so the grid shows all its items within its own
        // bounds; with 4 columns, 10 items take three rows of 4, 4 and 2.
        requireView().findViewById<RecyclerView>(R.id.recy1).layoutManager = object :
            GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        adapter1 = Adapter2.getShopGv()
        requireView().findViewById<RecyclerView>(R.id.recy1).adapter = adapter1

        requireView().findViewById<RecyclerView>(R.id.recy2).layoutManager = object :
            GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        adapter2 = Adapter2.getShopGv()
        requireView().findViewById<RecyclerView>(R.id.recy2).adapter = adapter2

        requireView().findViewById<RecyclerView>(R.id.recy3).layoutManager = object :
            GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        adapter3 = Adapter2.getShopGv()
        // Only section 3's tabs are scrollable, so a long category list scrolls sideways instead
        // of squeezing the tabs.
        requireView().findViewById<TabLayout>(R.id.shopTab).tabMode = TabLayout.MODE_SCROLLABLE
        requireView().findViewById<RecyclerView>(R.id.recy3).adapter = adapter3

        requireView().findViewById<RecyclerView>(R.id.recy4).layoutManager = object :
            GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        adapter4 = Adapter2.getShopGv()
        requireView().findViewById<RecyclerView>(R.id.recy4).adapter = adapter4
    }

    /**
     * On a non-200 code or an error, the banner is left untouched.
     */
    var bannerView: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            if (bean.code == 200) {
                val list: ArrayList<String> = arrayListOf()
                for (resultBean in bean.result) {
                    list.add(resultBean.pic_image)
                }

                requireView().findViewById<ConvenientBanner<String>>(R.id.banner).layoutParams.width =
                    MyApp.width
                // The height is 0.4666 of the screen width, truncated by toInt; for a width of
                // 1080 this is 503.928, which becomes 503.
                requireView().findViewById<ConvenientBanner<String>>(R.id.banner).layoutParams.height =
                    (0.4666 * MyApp.width).toInt()
                // Each page is drawn by a new ImageHolderStr, given one pic_image URL from the
                // list in response order.
                bannerV!!.setPages({
                    ImageHolderStr()
                }, list)
                    .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            }
        }

        override fun error() {

        }

    }

    /**
     * Category ids for sections 3 and 4, in the same order as the tabs on shopTab and shopTab4;
     * they are only ever appended.
     */
    var shop3Cate: ArrayList<String> = arrayListOf<String>()
    var shop4Cate: ArrayList<String> = arrayListOf<String>()

    var shop1View: BaseView<ShopBean> = object : BaseView<ShopBean> {
        override fun result(bean: ShopBean) {
            // The refresh spinner is stopped first, whatever the response code, because any of the
            // four sections may be the last to answer.
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                Picasso.get().load(bean.result!!.image).into(requireView().findViewById<ImageView>(R.id.img1))
                adapter1!!.setNewData(bean.result!!.info)
            } else {
                adapter1!!.setNull()
            }
        }

        override fun error() {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }

    var shop2View: BaseView<ShopBean> = object : BaseView<ShopBean> {
        override fun result(bean: ShopBean) {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                Picasso.get().load(bean.result!!.image).into(requireView().findViewById<ImageView>(R.id.img2))
                adapter2!!.setNewData(bean.result!!.info)
            } else {
                adapter2!!.setNull()
            }
        }

        override fun error() {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }

    var shop3View: BaseView<ShopBean> = object : BaseView<ShopBean> {
        override fun result(bean: ShopBean) {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                Picasso.get().load(bean.result!!.image).into(requireView().findViewById<ImageView>(R.id.img3))
                adapter3!!.setNewData(bean.result!!.info)
                Logger.e("rrrrrr", "bean.result!!.info.size == ${bean.result!!.info.size}")
                // Category tabs are filled only on the first successful load
                if (requireView().findViewById<TabLayout>(R.id.shopTab).tabCount <= 0) {
                    for (cateBean in bean.result.cate) {

                        // The id is added before its tab. Adding the first tab to an empty
                        // TabLayout selects it and fires onTabSelected, which reads shop3Cate[0]
                        // straight away.
                        shop3Cate.add(cateBean.id)
                        requireView().findViewById<TabLayout>(R.id.shopTab)
                            .addTab(
                                requireView().findViewById<TabLayout>(R.id.shopTab).newTab()
                                    .setText(cateBean.name)
                            )
                    }
                }
            } else {
                // A non-200 response for section 3 clears the grid by passing null data, while its
                // header image keeps whatever it last showed.
                adapter3!!.setNewData(null)
            }
        }

        override fun error() {
            // A failed request only stops the spinner; the grid keeps its previous items.
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }

    var shop4View: BaseView<ShopBean> = object : BaseView<ShopBean> {
        override fun result(bean: ShopBean) {
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                Picasso.get().load(bean.result!!.image).into(requireView().findViewById<ImageView>(R.id.img4))
                adapter4!!.setNewData(bean.result!!.info)
                Logger.e("rrrrrr", "shopTab4 == ${requireView().findViewById<TabLayout>(R.id.shopTab4).tabCount}")
                // Category tabs are filled only on the first successful load
                if (requireView().findViewById<TabLayout>(R.id.shopTab4).tabCount <= 0) {
                    for (cateBean in bean.result.cate) {

                        // Added before addTab for the same reason as in section 3: the first tab
                        // added is selected at once, and its listener reads shop4Cate[0].
                        shop4Cate.add(cateBean.id)
                        requireView().findViewById<TabLayout>(R.id.shopTab4)
                            .addTab(
                                requireView().findViewById<TabLayout>(R.id.shopTab4).newTab()
                                    .setText(cateBean.name)
                            )
                    }
                }
                Logger.e("rrrrrr", "shopTab4 == ${requireView().findViewById<TabLayout>(R.id.shopTab4).tabCount}")
            } else {
                adapter4!!.setNull()
            }
        }

        override fun error() {
            // As in the other sections, an error only stops the refresh spinner.
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }

}
