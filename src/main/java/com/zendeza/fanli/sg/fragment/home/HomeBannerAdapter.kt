/*
 * Binds the home page's image carousel. On the first bind it stores the banner view from the row
 * into HomeFragment, sizes it to the screen width, starts auto-turning and attaches
 * HomeBannerPageListener. If the fragment already holds bannerData, it fills the pages with
 * ImageHolder items. It then installs a click handler that routes each slide by its type field to
 * a web page, search results, an activity chosen by reflection, or goods details. The fragment's
 * banner field is the shared state that makes this setup run only once.
 */
package com.zendeza.fanli.sg.fragment.home

import android.content.Context
import android.content.Intent

import com.alibaba.android.vlayout.LayoutHelper
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.GoodDetailsActivity
import com.zendeza.fanli.sg.activity.SearchResultActivity
import com.zendeza.fanli.sg.activity.WebGoodsActivity
import com.zendeza.fanli.sg.activity.WebShopActivity
import com.zendeza.fanli.sg.activity.store.Login2Activity
import com.zendeza.fanli.sg.activity.store.Web
import com.zendeza.fanli.sg.adapter.ImageHolder
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.kepler.jd.Listener.ActionCallBck
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException

class HomeBannerAdapter(private val fragment: HomeFragment, context: Context,
                        helper: LayoutHelper, viewType: Int,
                        layoutRes: Int, count: Int)
    : BaseDelegateAdapter<Any>(context, helper, viewType, layoutRes, count) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Later binds skip everything below because banner is then non-null, so this adapter
        // attaches pages and the click handler only if bannerData was already set at the first
        // bind.
        if (null == fragment.banner) {
            fragment.banner = holder.getView(R.id.banner)
            val width = MyApp.width
            fragment.banner!!.layoutParams.width = MyApp.width
            // Height keeps a fixed ratio to width: a width of 1080 px gives 1080 × 0.5276 = 569.8,
            // truncated to 569.
            fragment.banner!!.layoutParams.height = (width.toDouble() * 0.5276).toInt()
            // Pages advance on their own every 4000 ms.
            fragment.banner!!.startTurning(4000L)
            fragment.banner!!.setOnPageChangeListener(HomeBannerPageListener(fragment))
            if (fragment.bannerData != null) {
                fragment.banner!!.setPages(object : CBViewHolderCreator<ImageHolder> {
                    override fun createHolder(): ImageHolder {
                        return ImageHolder()
                    }
                }, fragment.bannerData!!)
                        .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                // index is the slide position and indexes bannerData directly; slides with a null
                // or unrecognised type do nothing.
                fragment.banner!!.setOnItemClickListener { index ->
                    val item = fragment.bannerData!![index]
                    if (null != item.type) {
                        when (item.type) {
                            "1" -> {
                                // For type "1" the url substrings are tested in this order and the
                                // first hit wins, so a url containing several markers takes the
                                // earliest branch; anything unmatched opens WebShopActivity.
                                if (item.url.indexOf("thematic") != -1) {
                                    WebGoodsActivity.openMain(fragment.context!!, item.slide_name, item.url)
                                } else if (item.url.indexOf("jiao_cheng?") != -1) {
                                    fragment.startActivity(Intent(fragment.context, Web::class.java))
                                } else if (item.url.indexOf("jd.com") != -1) {
                                    // The url opens in the Kepler SDK web view only after the SDK
                                    // reports a login state; an error callback instead starts the
                                    // SDK login with the fragment's mLoginListener and does not
                                    // open the page.
                                    KeplerApiManager.getWebViewService().checkLoginState(object : ActionCallBck {
                                        override fun onErrCall(key: Int, error: String): Boolean {
                                            KeplerApiManager.getWebViewService().login(fragment.activity!!, fragment.mLoginListener)
                                            return false
                                        }

                                        override fun onDateCall(key: Int, info: String): Boolean {
                                            val attachParam = KeplerAttachParameter()
                                            // A buffer overflow from the SDK is only printed, so
                                            // the tap then does nothing visible.
                                            try {
                                                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(item.url, attachParam)
                                            } catch (e: KeplerBufferOverflowException) {
                                                e.printStackTrace()
                                            }
                                            return false
                                        }
                                    })

                                } else {
                                    WebShopActivity.openMain(fragment.context, item.slide_name, item.url)
                                }
                            }
                            "2" -> {
                                fragment.startActivity(
                                        Intent(fragment.activity, SearchResultActivity::class.java)
                                                .putExtra("url", Constant.HTTP + item.url)
                                                .putExtra("keyword", item.slide_name)
                                                .putExtra("goods_type", "1")
                                )
                            }
                            "3" -> {
                                // Type "3" needs a logged-in user; otherwise only Login2Activity
                                // is started.
                                if (SPUtils.isLogin()) {
                                    try {
                                        // The url holds an activity class name relative to the app package
                                        val mActivity = Class.forName(fragment.context!!.packageName + "." + item.url)
                                        fragment.startActivity(Intent(fragment.context, mActivity))
                                    } catch (e: ClassNotFoundException) {
                                        // A url that names no existing class is logged and the tap
                                        // is dropped.
                                        Logger.e("dddddddd", "ClassNotFoundException == \$e")
                                        e.printStackTrace()
                                    }

                                } else {
                                    fragment.startActivity(Intent(fragment.context, Login2Activity::class.java))
                                }
                            }
                            "4" -> {
                                // Type "4" passes the url as-is to GoodDetailsActivity, with "1"
                                // and two empty strings as the remaining arguments.
                                GoodDetailsActivity.openMain(fragment.context, item.url, "1", "", "")
                            }
                        }
                    }
                }
            }
        }
    }
}
