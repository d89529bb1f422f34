/*
 * Sends a tap on a home-page banner slide to a screen chosen by the slide's type string and url.
 * The listener looks up the slide by position in the fragment's bannerData, so that list must be
 * set and must contain the tapped index before any tap arrives. Type 1 opens a web page, a
 * tutorial screen, or a JD page through the Kepler SDK. Type 2 opens search results, type 3 starts
 * an activity named by the url for logged-in users, and type 4 opens a goods detail screen.
 */
package com.zendeza.fanli.sg.fragment.home

import android.content.Intent

import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.zendeza.fanli.sg.activity.GoodDetailsActivity
import com.zendeza.fanli.sg.activity.SearchResultActivity
import com.zendeza.fanli.sg.activity.WebGoodsActivity
import com.zendeza.fanli.sg.activity.WebShopActivity
import com.zendeza.fanli.sg.activity.store.Login2Activity
import com.zendeza.fanli.sg.activity.store.Web
import com.zendeza.fanli.sg.bean.HomeBanner
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.kepler.jd.Listener.ActionCallBck
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException

internal class HomeBannerClickListener(private val homeFragment: HomeFragment) : OnItemClickListener {


    override fun onItemClick(position: Int) {

        // This throws if bannerData is null or if position is outside its range.
        val itemBean:HomeBanner.DataBean=homeFragment.bannerData!![position]
        // Any type other than "1" to "4" matches no branch, so the tap does nothing.
        when(itemBean.type){
            "1"->{
                // The substring checks run in this order, so a url that contains both "thematic"
                // and "jd.com" opens WebGoodsActivity.
                if(itemBean.url.indexOf("thematic")!=-1){
                    WebGoodsActivity.openMain(homeFragment.context!!, itemBean.slide_name, itemBean.url)
                }else if (itemBean.url.indexOf("jiao_cheng?")!=-1){
                    homeFragment.startActivity(
                        Intent(homeFragment.context, Web::class.java)
                    )
                }else if (itemBean.url.indexOf("jd.com")!=-1){


                    // The login state is checked first. The success callback opens the page, and
                    // the error callback starts the SDK login with the fragment's mLoginListener.
                    KeplerApiManager.getWebViewService()
                            .checkLoginState(object : ActionCallBck {
                                override fun onDateCall(key: Int, info: String): Boolean {

                                    val keplerAttachParameter = KeplerAttachParameter()
                                    try {
                                        KeplerApiManager.getWebViewService()
                                                .openJDUrlWebViewPage(itemBean.url, keplerAttachParameter) //传普通的url地址
                                    } catch (e: KeplerBufferOverflowException) {
                                        // A buffer overflow from the SDK is only printed, and the
                                        // page stays closed.
                                        e.printStackTrace()
                                    }

                                    return false
                                }

                                override fun onErrCall(key: Int, error: String): Boolean {

                                    KeplerApiManager.getWebViewService().login(homeFragment.activity!!, homeFragment.mLoginListener)

                                    return false
                                }
                            })


                }else{
                    WebShopActivity.openMain(homeFragment.context, itemBean.slide_name, itemBean.url)
                }
            }
            "2"->{

               // The url is prefixed with Constant.HTTP, so the banner holds only a path here, and
               // goods_type is always "1".
               homeFragment.startActivity(
                    Intent(homeFragment.activity, SearchResultActivity::class.java).putExtra("url",
                            Constant.HTTP+itemBean.url).putExtra("keyword",itemBean.slide_name)
                            .putExtra("goods_type","1")
                )

            }
            "3"->{
                if (SPUtils.isLogin()) {

                    // The banner url names an activity class relative to the app package
                    try {
                        // For example, a url of "ui.Foo" resolves to the class
                        // <packageName>.ui.Foo. A name that does not exist is caught below and
                        // only logged.
                        homeFragment.startActivity(Intent(homeFragment.context, Class.forName("${homeFragment.context!!.packageName}.${itemBean.url}")
                        ))
                    } catch (e: ClassNotFoundException) {
                        Logger.e("dddddddd", "ClassNotFoundException == \$e");
                        e.printStackTrace()
                    }

                }else{
                    // When the user is not logged in, the login screen opens instead of the
                    // target.
                    homeFragment.startActivity(
                        Intent(homeFragment.context, Login2Activity::class.java)
                    )
                }
            }
            "4"->{
                GoodDetailsActivity.openMain(homeFragment.context, itemBean.url, "1", "", "")

            }
        }
    }
}
