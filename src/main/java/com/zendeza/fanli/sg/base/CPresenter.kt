/*
 * Serves as the network gateway for the app's screens. Each public method fills in request
 * parameters and then either sends one GET or POST through HttpClient or hands an API-service call
 * to RtRxOkHttp.createRtRx, reporting back through the BaseView it was given. The inline and inner
 * handlers turn the JSON body into a bean with Gson and pass it to view.result; on failure they
 * show a toast and in many cases call view.error(). Most methods write into one shared params map,
 * and only some clear it first, so keys set by one call can ride along on a later request from the
 * same instance. A loading dialog, built in the init block at the end of the class, is shown and
 * dismissed around a few requests.
 */
package com.zendeza.fanli.sg.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.jpush.android.api.JPushInterface

import com.bumptech.glide.Glide
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.bean.AreaDetailBean
import com.zendeza.fanli.sg.bean.AreaListBean
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CommentBean
import com.zendeza.fanli.sg.bean.GoodDetailBean
import com.zendeza.fanli.sg.bean.GradeBean
import com.zendeza.fanli.sg.bean.HomeBanner
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.bean.HomeTJBean
import com.zendeza.fanli.sg.bean.HomeTypeBean
import com.zendeza.fanli.sg.bean.HomeTypeListBean
import com.zendeza.fanli.sg.bean.LoginBean
import com.zendeza.fanli.sg.bean.MoneyListBean
import com.zendeza.fanli.sg.bean.MyVIPListBean
import com.zendeza.fanli.sg.bean.NearbyBean
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.bean.SharePoster1Bean
import com.zendeza.fanli.sg.bean.ShopBean
import com.zendeza.fanli.sg.bean.ShopDetBean
import com.zendeza.fanli.sg.bean.UserMessageBean
import com.zendeza.fanli.sg.bean.VerBean
import com.zendeza.fanli.sg.bean.WXPayBean
import com.zendeza.fanli.sg.dialog.CustomDialog
import com.zendeza.fanli.sg.https.HttpAPI
import com.zendeza.fanli.sg.https.HttpClient
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.newbean.TaoOrderBean
import com.zendeza.fanli.sg.self.SelfGoodsBean
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.wang.avi.AVLoadingIndicatorView

import cz.msebera.android.httpclient.Header

import java.util.HashMap

import org.json.JSONObject

/**
 * Takes a Context that is kept for toasts, for the JPush registration lookup and for building the
 * loading dialog. All methods of one instance share the fields below, so calls made on the same
 * presenter affect each other through params.
 */
class CPresenter(mContext: Context) {
    /**
     * Used by every failure toast and, in init, to inflate the dialog layout and start Glide.
     */
    var context: Context = mContext
    /**
     * Shared request map. Methods that call clear() start from empty; the others only add or
     * overwrite keys, so earlier keys are sent again. Example: getFreeOrder(1, "2") followed by
     * getGold sends page=1, type=3 and token to WITHDRAW. Methods whose parameter is also named
     * params shadow this field and change the caller's map instead.
     */
    var params = HashMap<String, String>()
    /**
     * Assigned in the init block at the bottom of the class. Kotlin runs that block during
     * construction, after the field initializers above, so the dialog exists before any method can
     * call showView or dismissView.
     */
    lateinit var customdialog:CustomDialog

    /**
     * Clears the shared map so that only id goes to HttpAPI.GETPIC, and delivers a HomeTJBean.
     * When parsing fails, the catch only logs, so the view gets neither result nor error.
     */
    fun getAdImage(id:String, view: BaseView<HomeTJBean>) {
        params.clear()
        params.put("id", id)
        HttpClient.getInstance().get(HttpAPI.GETPIC, RequestParams(params), object : JsonHttpResponseHandler() {
            // If the body is null, "" + response yields the text "null", which Gson turns into a
            // null bean that is still passed to view.result. Any exception thrown inside
            // view.result is caught by the same try and only logged.
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getAdImage  onSuccess== " + response)
                try {
                    var kitlistbean = Gson().fromJson("" + response, HomeTJBean::class.java)
                    view.result(kitlistbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            // JsonHttpResponseHandler has several onFailure overloads, chosen by the shape of the
            // error body. Only the String one is overridden in this handler, so the toast and
            // view.error() run only when the library picks that overload.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getAdImage  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Clears params and requests a fixed path built by appending literal segments to
     * HttpAPI.GETPIC, so the request carries no query parameters. The response is parsed as a
     * RecordBean.
     */
    fun getGG(view: BaseView<RecordBean>) {
        params.clear()
        HttpClient.getInstance().get(HttpAPI.GETPIC+"/id/213/type/time", RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGG  onSuccess== " + response)
                try {
                    var kitlistbean = Gson().fromJson("" + response, RecordBean::class.java)
                    view.result(kitlistbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGG Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGG  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Adds goods_type=3 without clearing, so keys left by earlier calls also go to
     * Constant.CATEGORY.
     */
    fun getCate(view: BaseView<HomeTypeBean>) {
        params.put("goods_type", "3")
        HttpClient.getInstance().get(Constant.CATEGORY, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== " + response)
                // This parse is not wrapped in try, unlike most handlers here, so a malformed body
                // makes Gson throw out of onSuccess instead of being logged.
                var kitlistbean = Gson().fromJson("" + response, HomeTypeBean::class.java)
                view.result(kitlistbean)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 商家信息
     */
    fun getShopInfo(view: BaseView<BaseBean>){
        // Builds its own map instead of using the shared one, so only the stored token is sent.
        // Delivery of the result to view is left to createRtRx.
        var map = HashMap<String,String>()
        map.put("token",SPUtils.getToken())
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMyStoreDetNet(map),view)
    }

    /**
     * 商品详情
     * @param id 商品ID
     */
    fun getGoodsDet(id: String, view: BaseView<GoodDetailBean>){
        // Fresh local map holding only good_id, with no token, so nothing left in params leaks
        // into this request.
        var map = HashMap<String,String>()
        map.put("good_id",id)
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getStoreGoodsDetNet(map),view)
    }

    /**
     *
     * 淘宝/天猫商品详情
     */
    fun getTaoGoodsDet(num_iid: String, goods_type: String, view: BaseView<GoodDetailBean>) {
        // Starts from an empty map so the detail request carries exactly num_iid, goods_type and
        // token.
        params.clear()
        params.put("num_iid", num_iid)
        params.put("goods_type", goods_type)
        params.put("token", SPUtils.getToken())
        // The dialog goes up before the request is queued and is dismissed first thing in both
        // overridden callbacks, so it covers the whole round trip.
        customdialog.showView()
        HttpClient.getInstance().get(Constant.GOODSDETAILS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
               customdialog.dismissView()
                Logger.eJson("getTaoGoodsDet", "" + response)
                try {
                    // The same try also guards view.result, so an exception raised while the view
                    // renders the detail is logged here and does not reach the HTTP library.
                    var mygoodsbean = Gson().fromJson("" + response, GoodDetailBean::class.java)
                    view.result(mygoodsbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getTaoGoodsDet  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取淘宝开关
     */
    fun getIfShow(view: BaseView<VerBean>) {
        // Clears params and sends an empty query to HttpAPI.IFSHOW. The VerBean goes to the view
        // unchanged, and reading the switch value is up to the caller.
        params.clear()
        HttpClient.getInstance().get(HttpAPI.IFSHOW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getIfShow  onSuccess== " + response)
                try {
                    var verbean = Gson().fromJson("" + response, VerBean::class.java)
                    view.result(verbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIfShow  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 淘宝类表
     */
    fun getShop2(type: String, name: String, view: BaseView<ShopBean>) {
        // Overwrites type on every call. Because params is not cleared, cate_id has to be removed
        // explicitly when name is empty, or the category from the previous call would still filter
        // the list. Example: getShop2("1", "5") sends cate_id=5, and a following getShop2("1", "")
        // sends no cate_id.
        params.put("type", type)
        if (name == "") {
            params.remove("cate_id")
        } else {
            params.put("cate_id", name)
        }
        HttpClient.getInstance().get(Constant.SHOP_INDEX, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)
                try {
                    var shopbean = Gson().fromJson("" + response, ShopBean::class.java)
                    view.result(shopbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            // This failure path shows a toast and logs but does not call view.error(), so the view
            // gets no callback at all.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取淘宝推荐的product
     */
    fun getShow(view: BaseView<HomeTypeBean>) {
        // Sends a fresh empty RequestParams, so the shared map is neither read nor changed.
        HttpClient.getInstance().get(Constant.POINT_PAGE, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== $response")
                // Parsed outside any try: a malformed body throws from onSuccess, and a null body
                // reaches the view as a null bean.
                var kitlistbean = Gson().fromJson("" + response, HomeTypeBean::class.java)
                view.result(kitlistbean)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Adds onebuy_id and token to the shared map without clearing it, then calls the go_buy path.
     * getFreeGo sends the same two keys to go_prev_buy.
     */
    fun getFreeGo2(id: String, view:BaseView<BaseBean>) {
        params.put("onebuy_id", id)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/go_buy", RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeGo  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeGo  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Paged list. The Int page is turned into a decimal string, so page 2 is sent as "2". type and
     * token go into the same uncleared map, so a following call that does not reset them sends
     * these values again.
     */
    fun getFreeOrder(page: Int, type:String, view:BaseView<HomeCateBean>) {
        params.put("type",type)
        params.put("page", ""+page)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/my_return", RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeGo  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeGo  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Adds only the token to the shared map and parses the response as MyVIPListBean. The overload
     * below takes its own map and uses a different endpoint and bean.
     */
    fun getVIPListNet(view: BaseView<MyVIPListBean>) {
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.MY_TEAM_LIST_NEW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getVIPListNet  onSuccess== " + response)
                try {
                    var viplistbean = Gson().fromJson("" + response, MyVIPListBean::class.java)
                    view.result(viplistbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getVIPListNet  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * The params parameter shadows the shared field, so the token is written into the caller's map
     * and is still there after this returns. Results come back from TEAMMEMBERS as HomeCateBean.
     */
    fun getVIPListNet(params: HashMap<String, String>,view: BaseView<HomeCateBean>) {
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.TEAMMEMBERS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getVIPListNet  onSuccess== " + response)
                try {
                    var viplistbean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(viplistbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getVIPListNet  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Same keys as getFreeGo2 (onebuy_id and token on the uncleared shared map), sent to the
     * go_prev_buy path. Each path is chosen by which method the caller invokes.
     */
    fun getFreeGo(id: String, view: BaseView<BaseBean>) {
        params.put("onebuy_id", id)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/go_prev_buy", RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeGo  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeGo  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * order_sn, id and token overwrite any keys of the same name in the shared map; every other
     * leftover key is sent with them to bind_order.
     */
    fun getFreeBind(id: String, order_sn:String, view:BaseView<BaseBean>) {
        params.put("order_sn", order_sn)
        params.put("id", id)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/bind_order", RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeBind  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception getFreeBind =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBind  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Uses an empty RequestParams and ignores params. On failure only a toast is shown;
     * view.error() is not called.
     */
    fun getFreeBanner(view: BaseView<HomeCateBean>) {
        HttpClient.getInstance().get("/index/exemption/banner", RequestParams(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeBanner  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception getFreeBanner  =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBanner  onFailure" + throwable)
            }
        })
    }
    /**
     * Sends page, type and token on the shared map. As with getFreeBanner, the failure path does
     * not notify the view.
     */
    fun getFreeGoods(page:Int,type:String,view:BaseView<HomeCateBean>) {
        params.put("page", ""+page)
        params.put("type", type)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/exemption/index", RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getFreeBanner  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception getFreeBanner  =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getFreeBanner  onFailure" + throwable)
            }
        })
    }

    /**
     * Clears params and sends the token plus typeS converted with toString(), so 1 becomes "1".
     * The loading dialog covers the request and is dismissed in both callbacks.
     */
    fun getShareData(typeS: Int, view:BaseView<SharePoster1Bean>) {
        params.clear()
        params.put("token",SPUtils.getToken())
        params.put("type", typeS.toString())
        customdialog.showView()
        HttpClient.getInstance().get(Constant.SHARE_BILL_NEW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, SharePoster1Bean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            // Dismisses the dialog but does not call view.error(), so the view only learns of a
            // failure through the toast.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
            }
        })
    }

    /**
     * Takes no view, so nothing is reported back. The outcome shows only in the log and, on
     * failure, as a toast.
     */
    fun getOne() {
        HttpClient.getInstance().get(HttpAPI.GET_TAOKOULING_ZIFU, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
                try {
                    var kitlistbean = Gson().fromJson("" + response, HomeTypeBean::class.java)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getOne  Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure" + throwable)
            }
        })
    }
    /**
     * Adds versions to the shared map without clearing it and sends the map to Constant.CONTROL.
     */
    fun getVer(versions: String,view:BaseView<VerBean>) {
        params.put("versions", versions)
        HttpClient.getInstance().get(Constant.CONTROL, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
                // Parsed and delivered outside any try, so a malformed body throws from onSuccess.
                // The failure handler below does not call view.error().
                var kitlistbean = Gson().fromJson("" + response, VerBean::class.java)
                view.result(kitlistbean)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure" + throwable)
            }
        })
    }

    /**
     * Clears params so that only the token is sent to Constant.DELUSER. Result handling is the
     * same as in getVer: no try around parsing, and no view.error() on failure.
     */
    fun getWriteOff(view: BaseView<VerBean>) {
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.DELUSER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getOne  onSuccess== $response")
                var kitlistbean = Gson().fromJson("" + response, VerBean::class.java)
                view.result(kitlistbean)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getOne  onFailure" + throwable)
            }
        })
    }

    /**
     * 收藏商品
     */
    fun getLove(num_iid: String, title: String, pict_url: String, goods_type: String,coupon_price:String,  view: BaseView<BaseBean>) {
        // Writes num_iid, title, coupon_price, pict_url, goods_type and token into the shared map.
        // All six keys stay there and are sent by later calls on this presenter that do not clear
        // it.
        params.put("num_iid", num_iid)
        params.put("title", title)
        params.put("coupon_price", coupon_price)
        params.put("pict_url", pict_url)
        params.put("goods_type", goods_type)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.COLLECT_GOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
            }
        })
    }
    /**
     * Sends num_iid and token to the same COLLECT_GOODS endpoint. params is not cleared, so title,
     * pict_url, coupon_price and goods_type from an earlier six-argument getLove are still in the
     * map and go along too.
     */
    fun getLove(num_iid: String,  view: BaseView<BaseBean>) {
        params.put("num_iid", num_iid)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.COLLECT_GOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getLove  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getLove  onFailure" + throwable)
            }
        })
    }



    /**
     * Sends the orderall string and the token with no view to notify. Success is only logged, and
     * failure shows the usual toast.
     */
    fun saveOrderAll(order: String) {
        params.put("orderall", order)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.GETORDERALL, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("bbbb44", "saveOrderAll  onSuccess== " + response)

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("bbbb44", "saveOrderAll  onFailure" + throwable)
            }
        })
    }
    /**
     * 取消所有收藏商品
     */
    fun delAllLove(view: BaseView<BaseBean>) {
        // Clears params so the request holds only the token. The BaseBean result goes to the view,
        // and a failure gets only a toast.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.DELETE_COLLECT_GOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "delAllLove  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "delAllLove  onFailure" + throwable)
            }
        })
    }

    /**
     * 淘宝banner
     */
    fun getShopBanner(view: BaseView<HomeCateBean>) {
        // Sends an empty RequestParams to SHOP_BANNER2, independent of the shared map, and parses
        // the response as HomeCateBean.
        HttpClient.getInstance().get(Constant.SHOP_BANNER2, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShop2  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShop2  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取淘宝的类别
     */
    fun getShopCate(view: BaseView<HomeCateBean>) {
        // Like getShopBanner: empty parameters, HomeCateBean result, and no view.error() on
        // failure.
        HttpClient.getInstance().get(Constant.SHOP_CATE, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopCate  onSuccess== " + response)
                try {
                    var homeCateBean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(homeCateBean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure" + throwable)
            }
        })
    }
    //提现
    fun getKit(params:HashMap<String,String>,view: BaseView<BaseBean>) {
        // Sends the caller's map unchanged, with no token added here. The dialog is dismissed on
        // both outcomes, and failures do not call view.error().
        customdialog.showView()
        HttpClient.getInstance().get(Constant.TIXIAN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getShopCate  onSuccess== " + response)
                try {
                    var kitbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(kitbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                customdialog.dismissView()
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure" + throwable)
            }
        })
    }

    /**
     * Same flow as getKit, with the dialog and the caller's map, but aimed at
     * Constant.SHOP_FORWARD.
     */
    fun getKit2(params:HashMap<String,String>,view: BaseView<BaseBean>) {
        customdialog.showView()
        HttpClient.getInstance().get(Constant.SHOP_FORWARD, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                customdialog.dismissView()
                Logger.e("ddddddd", "getKit2  onSuccess== " + response)
                try {
                    var kitbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(kitbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                customdialog.dismissView()
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getKit2  onFailure" + throwable)
            }
        })
    }

    fun getYM(view: BaseView<BaseBean>) {
        // Neither clears nor adds keys, so the request to Constant.HTTPIP carries whatever the
        // shared map holds when this is called.
        HttpClient.getInstance().get(Constant.HTTPIP, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopCate  onSuccess== " + response)
                try {
                    var ymbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(ymbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopCate  onFailure" + throwable)
            }
        })
    }

    fun sendShopInfo(params: RequestParams,view: BaseView<BaseBean>) {
        // Adds the token to the caller's RequestParams and POSTs to Constant.SHOP_CATE, the same
        // constant that getShopCate reads with GET.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.SHOP_CATE, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "sendShopInfo  onSuccess== " + response)
                try {
                    var shopinfobean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(shopinfobean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "sendShopInfo  onFailure" + throwable)
            }
        })
    }

    fun getIsShop() {
        // This local RequestParams named params shadows the shared map, so this request sends only
        // token and rid.
        val params = RequestParams()
        params.put("token", SPUtils.getToken())
        params.put("rid", SPUtils.getRid())
        HttpClient.getInstance().get(Constant.USER_SHOP, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getIsShop  onSuccess== " + response)
                try {
                    var shopinfobean = Gson().fromJson("" + response, BaseBean::class.java)
                    // The response is not passed to a view. Instead result.is_shop is stored
                    // through Token.set_shop and result.level through SPUtils.saveLevel. If result
                    // is null, the property access throws, the catch logs it, and the stored
                    // values stay as they were.
                    Token.set_shop(shopinfobean.result.is_shop)
                    SPUtils.saveLevel(shopinfobean.result.level)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIsShop  onFailure" + throwable)
            }
        })
    }

    fun getShareNum(id: String) {
        // Local RequestParams with only id, so the shared map is untouched. The response is only
        // logged, and nothing is reported to a caller.
        val params = RequestParams()
        params.put("id", id)
        HttpClient.getInstance().get(Constant.SHARE_NUM, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareNum  onSuccess== " + response)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIsShop  onFailure" + throwable)
            }
        })
    }
    fun getStoreWXPay(view:BaseView<WXPayBean>){
        // Sends no parameters, not even a token.
        var params = RequestParams()
        HttpClient.getInstance().get(Constant.WXPAYANDROID, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShareNum  onSuccess== " + response)
                // For a null body, Kotlin's nullable toString() yields "null", Gson returns null
                // and view.result receives null. There is no try, so a malformed body throws from
                // onSuccess.
                var wxbean = Gson().fromJson(response.toString(), WXPayBean::class.java)
                view.result(wxbean)
            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getIsShop  onFailure" + throwable)
                view.error()
            }
        })
    }

    fun getPayRecharge(params: RequestParams,view: BaseView<BaseBean>) {
        // Adds the token to the caller's RequestParams and POSTs to YJ_PAY. The reply is parsed as
        // BaseBean, and failures do not call view.error().
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.YJ_PAY, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getPayRecharge  onSuccess== " + response)
                try {
                    var wxbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(wxbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getPayRecharge  onFailure" + throwable)
            }
        })
    }

    fun upUserhead(params: RequestParams,view: BaseView<UserMessageBean>) {
        // Adds the token to the caller's RequestParams and POSTs to HttpAPI.SAVEHEADPIC. The reply
        // is parsed as UserMessageBean so the view can refresh the profile from it.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(HttpAPI.SAVEHEADPIC, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "upUserhead  onSuccess== " + response)
                try {
                    var userbean = Gson().fromJson("" + response, UserMessageBean::class.java)
                    view.result(userbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "upUserhead Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "upUserhead  onFailure" + throwable)
            }
        })
    }

    fun getPayRecharge2(params: RequestParams,view: BaseView<WXPayBean>) {
        // Same endpoint and token handling as getPayRecharge, but the reply is parsed as
        // WXPayBean, so the caller picks the bean shape by which of the two methods it calls.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().post(Constant.YJ_PAY, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getPayRecharge2  onSuccess== " + response)
                try {
                    var wxbean = Gson().fromJson("" + response, WXPayBean::class.java)
                    view.result(wxbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getPayRecharge2  onFailure" + throwable)
            }
        })
    }

    fun getShopGoods(num_iid:String,view: BaseView<GoodDetailBean>) {
        // Adds num_iid and token to the shared map and passes that map object itself to
        // getShopGoodsNet, together with any keys left in it from earlier calls.
        params.put("num_iid",num_iid)
        params.put("token",SPUtils.getToken())
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getShopGoodsNet(params),view)
    }

    fun getXXOrder(page:Int,type:String,view: BaseView<RecordBean>){
        // type, page (as a string) and token go into the uncleared shared map, which is then given
        // to getXXOrder on the API service.
        params.put("type",type)
        params.put("page",""+page)
        params.put("token",SPUtils.getToken())
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getXXOrder(params),view)
    }
    fun getTaoOrder(params: HashMap<String,String>,view: BaseView<TaoOrderBean>) {
        // The params parameter shadows the field, so the token is added to the caller's map.
        // Parsing and delivery happen in TaoOrderHandler.
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(Constant.MY_ORDER, RequestParams(params), TaoOrderHandler(view))
    }

    fun getUserInfow(view: BaseView<UserMessageBean>) {
        // Adds token and rid to the shared map and lets createRtRx deliver the UserMessageBean.
        params.put("token", SPUtils.getToken())
        params.put("rid",SPUtils.getRid())
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getUserInfoNet(params),view)
    }

    fun getRelationUrl(url: String, view: BaseView<VerBean>) {
        // Clears params and calls HttpClient.getNull with the caller's url and an empty parameter
        // set. The reply is parsed as VerBean, and failures do call view.error().
        params.clear()
        HttpClient.getInstance().getNull(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelationUrl  onSuccess== " + response)
                try {
                    var verbean = Gson().fromJson("" + response, VerBean::class.java)
                    view.result(verbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getRelationUrl Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelationUrl  onFailure" + throwable)
            }
        })
    }
    fun getUserInfo(view: BaseView<UserMessageBean>) {
        // POSTs token and rid on the uncleared shared map to Constant.SHOW. Unlike getUserInfow,
        // this uses the inline handler, which calls view.error() on failure.
        params.put("token", SPUtils.getToken())
        params.put("rid", SPUtils.getRid())
        HttpClient.getInstance().post(Constant.SHOW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getUserInfo  onSuccess== " + response)
                try {
                    var userbean = Gson().fromJson("" + response, UserMessageBean::class.java)
                    view.result(userbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getUserInfo  onFailure" + throwable)
            }
        })
    }

    fun getGold(view: BaseView<UserMessageBean>) {
        // Sets type to "3", overwriting any type left by an earlier call, and parses the WITHDRAW
        // reply as UserMessageBean.
        params.put("token", SPUtils.getToken())
        params.put("type","3")
        HttpClient.getInstance().get(Constant.WITHDRAW, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getUserInfo  onSuccess== " + response)
                try {
                    var userbean = Gson().fromJson("" + response, UserMessageBean::class.java)
                    view.result(userbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getUserInfo  onFailure" + throwable)
            }
        })
    }





    /**
     * 获取返利
     */
    fun getShopFanli(shop_id:String,money:String,view: BaseView<BaseBean>) {
        // Adds shop_id and money to the shared map, with no token, and leaves parsing to
        // ShopFanliHandler, whose failure path does call view.error().
        params.put("shop_id",shop_id)
        params.put("money",money)
        HttpClient.getInstance().get(Constant.GET_FANLI, RequestParams(params), ShopFanliHandler(view))
    }

    /**
     * 获取相关文案
     */
    fun getShopKey(view: BaseView<BaseBean>) {
        // Sends the shared map exactly as it stands to ACCEPT_STRING. The BaseBean result goes to
        // the view, and failures call view.error().
        HttpClient.getInstance().get(Constant.ACCEPT_STRING, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShopKey  onSuccess== " + response)
                try {
                    var shopbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(shopbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getShopKey  onFailure" + throwable)
                view.error()
            }
        })
    }


    /**
     * 获取淘宝列表
     */
    fun getSearchGoods(params: HashMap<String, String>,view: BaseView<HomeTypeListBean>) {
       // The dialog is shown only when the page key equals "1", so later pages load without the
       // overlay, yet both callbacks dismiss it on every page. If the page key is missing, the
       // lookup returns null, which does not equal "1", so no dialog is shown.
       if(params["page"] == "1"){
           customdialog.showView()
       }
        // The token is written into the caller's map, because this params parameter shadows the
        // shared field.
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.TRANSLATE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
              customdialog.dismissView()
                Logger.e("ddddddd", "getSearchGoods  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeTypeListBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                customdialog.dismissView()
                Logger.e("ddddddd", "getSearchGoods  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 根据分类获取淘宝列表
     */
    fun getGoodsList(params: HashMap<String, String>,view: BaseView<HomeTypeListBean>) {
        // Adds the token to the caller's map and requests HttpAPI.HDKCATEGOODS. The reply is
        // parsed into the same HomeTypeListBean that getSearchGoods uses, so one list view can
        // take either source.
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.HDKCATEGOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSearchGoods  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeTypeListBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getSearchGoods  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * 首页淘宝列表
     */
    fun getHomeGoodsList(params: HashMap<String, String>,view: BaseView<HomeTypeListBean>) {
        // Same handling as getGoodsList but for HttpAPI.HOMEGOODS, with the token written into the
        // caller's map.
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.HOMEGOODS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSearchGoods  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeTypeListBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getSearchGoods  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * 首页banner
     */
    fun getHomeBannerNet(view: BaseView<HomeBanner>) {
        // Adds the token to the uncleared shared map and parses the HOMEBANNER reply as
        // HomeBanner. Failures call view.error().
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(HttpAPI.HOMEBANNER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getHomeBannerNet  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeBanner::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getHomeBannerNet  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 淘宝商品分类的第二个接口
     */
    fun getHomeCate2Net(view: BaseView<HomeTJBean>) {
        // Clears params and sets type to "3", so this request carries only that one key.
        params.clear()
        params.put("type","3")
        HttpClient.getInstance().get(HttpAPI.GENERALLYSS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getHomeCate2Net  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, HomeTJBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getHomeCate2Net  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 商家分类
     */
    fun getShopCate2(view:BaseView<HomeCateBean>) {
        // Adds cate with a fixed value to the shared map and passes the map object to
        // getStoreCate, together with any leftover keys.
        params.put("cate","34")
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getStoreCate(params),view)
    }

    /**
     * 商家列表
     */
    fun getNearbyList(params: HashMap<String, String>,view: BaseView<NearbyBean>) {
        // Fills in the stored longitude and latitude on the caller's map. Token.getCity()!! throws
        // a NullPointerException before any request is made if no city is stored.
        params.put("longitude", SPUtils.getLng())
        params.put("latitude", SPUtils.getLat())
        params.put("city", Token.getCity()!!)
        // The caller's type key, if there is one, is removed from the caller's map before the
        // request, so it is gone for the caller afterwards too.
        params.remove("type")
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getStoreListNet(params),view)
    }

    /**
     * 商家详情
     * @param id 商家ID
     */
    fun getShopDet(id: String,view: BaseView<ShopDetBean>) {
        // Local map with only shop_id, so store details do not depend on the shared map's
        // contents.
        var map = HashMap<String,String>()
        map.put("shop_id",id)
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getStoreDetNet(map),view)
    }

    /**
     * 商家收益
     *
     */
    fun getShopEarDet(type: String,view: BaseView<BaseBean>) {
        // Local map with the token and type, handed with the view to createRtRx.
        var map = HashMap<String,String>()
        map.put("token",SPUtils.getToken())
        map.put("type",type)
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getStoreEarDetNet(map),view)
    }

    /**
     * 获取余额，累计自赚，今日提现,分享次数
     */
    fun getEarDet(view: BaseView<BaseBean>) {
        // Adds the token to the uncleared shared map and parses the INCOME reply as BaseBean.
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.INCOME, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getEarDet  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getEarDet  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取首页的自赚
     */
    fun getStoreRemoney(view: BaseView<BaseBean>) {
        // Clears params first, so RETURN_MONEY receives only the token.
        params.clear()
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.RETURN_MONEY, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreRemoney  onSuccess== " + response)
                try {
                    var basebean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(basebean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreRemoney  onFailure" + throwable)
                view.error()
            }
        })
    }


    /**
     * 保存/修改商家信息
     */
    fun getStateInfo(view: BaseView<BaseBean>) {
        // POSTs the token together with whatever other keys the shared map holds to
        // Constant.SHOP_REFUSE.
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().post(Constant.SHOP_REFUSE, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStateInfo  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStateInfo  onFailure" + throwable)
                view.error()
            }
        })
    }


    /**
     * 商家收益列表 2
     *
     */
    fun getStoreMoneyList2(page: Int,view: BaseView<MoneyListBean>) {
        // Paged request: token and page (such as "3" for page 3) are added to the shared map, and
        // the reply is parsed as MoneyListBean.
        params.put("token",SPUtils.getToken())
        params.put("page",""+page)
        HttpClient.getInstance().get(Constant.SHOP_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreMoneyList2  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, MoneyListBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreMoneyList2  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 商家收入列表
     *
     */
    fun getStoreMoneyList(page: Int,view: BaseView<MoneyListBean>) {
        // Same token and page keys as getStoreMoneyList2, but sent through RtRxOkHttp's
        // getStoreMoneyList and delivered by createRtRx.
        params.put("token",SPUtils.getToken())
        params.put("page",""+page)
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getStoreMoneyList(params),view)
    }

    /**
     * 商家的banner
     */
    fun getStoreBanner(view: BaseView<HomeCateBean>) {
        // Uses an empty RequestParams and ignores params. The reply is parsed as HomeCateBean, and
        // failures call view.error().
        HttpClient.getInstance().get(Constant.SHOP_BANNER, RequestParams(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getStoreBanner  onSuccess== " + response)
                try {
                    var kitlistBean = Gson().fromJson("" + response, HomeCateBean::class.java)
                    view.result(kitlistBean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getStoreBanner  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取联系方式
     */
    fun getWX(type:String,view: BaseView<BaseBean>) {
        // Sets type and token on the shared map and parses the SIGLE_KEFU reply as BaseBean.
        params.put("type",type)
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.SIGLE_KEFU, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getWX  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getWX  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 添加商家评论
     */
    fun addComment(s_id: String ,state:String,shopcomment:String,view: BaseView<BaseBean>){
        // Clears params and sends shop_id, score (taken from state) and content with the token
        // through saveCommentNet.
        params.clear()
        params.put("shop_id",s_id)
        params.put("score",state)
        params.put("content",shopcomment)
        params.put("token",SPUtils.getToken())
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().saveCommentNet(params),view)
    }

    fun getGradePay(level_id:String,view: BaseView<BaseBean>) {
        // Adds the token to the shared map and POSTs it to Constant.SHOP_ORDER. The reply is
        // parsed as BaseBean, and failures call view.error().
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().post(Constant.SHOP_ORDER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGradePay  onSuccess== " + response)
                try {
                    var gradePayBean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(gradePayBean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGradePay  onFailure" + throwable)
                view.error()

            }
        })
    }

    /**
     * 获取等级classList
     */
    fun getGrade(view: BaseView<GradeBean>) {
        // POSTs the token on the shared map to LEVEL_LIST and parses the reply as GradeBean.
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().post(Constant.LEVEL_LIST, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, GradeBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     *购买会员接口
     */
    fun getGradePay2(type: String, id: String,view: BaseView<BaseBean>) {
        // Clears params and POSTs only paytype and id to AGENT_GO_PAY, with no token attached.
        params.clear()
        params.put("paytype",  type)
        params.put("id",  id)
        HttpClient.getInstance().post(Constant.AGENT_GO_PAY, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGradePay2  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGradePay2  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 会员升级
     * @param level 等级
     */
    fun getUpGrade(level: String, type: String,view: BaseView<BaseBean>) {
        // Example of the mapping below: type "2" sends type=2 and paytype=ali, type "4" sends
        // type=2 and paytype=wx, and any other value such as "1" sends type=1 and adds no paytype.
        // In that last case a paytype left in the shared map by an earlier call is still sent.
        params.put("token",SPUtils.getToken())
        params.put("level",level)
        when(type){
            "2"->{params.put("type","2")
                params.put("paytype","ali") }
            "4"->{
                params.put("type","2")
                params.put("paytype","wx")
            }
            else->{params.put("type",type)}
        }
        HttpClient.getInstance().get(Constant.UP_USER_LEVEL, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Overload that takes the caller's RequestParams, adds the token and sends them to
     * AGENT_UP_DOOR. The String overload above builds its keys itself.
     */
    fun getUpGrade(params: RequestParams,view: BaseView<BaseBean>){
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.AGENT_UP_DOOR, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Adds the token to the caller's RequestParams and requests AGENT_UP_LOG. The BaseBean reply
     * goes to the view, and failures call view.error().
     */
    fun getUpGradeInfo(params: RequestParams,view: BaseView<BaseBean>){
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.AGENT_UP_LOG, params, object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGrade  onSuccess== " + response)
                try {
                    var orderbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(orderbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGrade  onFailure" + throwable)
                view.error()
            }
        })
    }

    fun getTJNet(view: BaseView<HomeTJBean>) {
        // Clears params and POSTs an empty body to Constant.GENERALLY. The reply is parsed as
        // HomeTJBean.
        params.clear()
        HttpClient.getInstance().post(Constant.GENERALLY, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getTJNet  onSuccess== " + response)
                try {
                    var kitlistbean = Gson().fromJson("" + response, HomeTJBean::class.java)
                    view.result(kitlistbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getTJNet  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * 获取全部评论
     */
    fun getCommentList2(shop_id: String,page: Int,view: BaseView<CommentBean>) {
        // Clears params so the comment page request carries only token, page and shop_id. Failures
        // do not call view.error().
        params.clear()
        params.put("token",SPUtils.getToken())
        params.put("page",""+page)
        params.put("shop_id",shop_id)
        HttpClient.getInstance().get(Constant.COMMENT_LIS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getCommentList  onSuccess== " + response)
                try {
                    var commentbean = Gson().fromJson("" + response, CommentBean::class.java)
                    view.result(commentbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getCommentList  onFailure" + throwable)
            }
        })
    }


    /**
     * 分享链接
     * @param type
     * 6	商家 10	宣传海报  0	APP下载链接
     */
    fun getShare(type: String, view: BaseView<BaseBean>) {
        // Clears params and sends the token and type. The doc lists the type values the backend is
        // expected to accept.
        params.clear()
        params.put("token",SPUtils.getToken())
        params.put("type",type)
        HttpClient.getInstance().get(Constant.SHARE_URL3, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getShare  onSuccess== " + response)
                try {
                    var sharebean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(sharebean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getShare  onFailure" + throwable)
            }
        })
    }
    /**
     * Takes no arguments and has an empty body.
     */
    fun getShareId(){
    }
    fun getRelation(view:BaseView<BaseBean>){
        // Clears params and sends only the token to RELATION_ID. Failures call view.error().
        params.clear()
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(Constant.RELATION_ID, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelation  onSuccess== " + response)
                try {
                    var basebean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(basebean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelation  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取专属链接
     */
    fun getZhuanLian(num_iid: String,view: BaseView<BaseBean>) {
        params.clear()
        params.put("num_iid", num_iid)
        // Token.getRelation_id()!! throws a NullPointerException before the request if no relation
        // id is stored, so getRelation or another source has to have filled it first.
        params.put("relation_id", Token.getRelation_id()!!)
        HttpClient.getInstance().get(Constant.ZHUANLIAN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelation  onSuccess== " + response)
                try {
                    var basebean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(basebean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelation  onFailure" + throwable)
            }
        })
    }
    fun getRelationLink(view: BaseView<BaseBean>) {
        params.clear()
        // The user id and openid are concatenated into the URL itself, with "&openid=" joining
        // them, while the cleared params contribute no query keys.
        HttpClient.getInstance().get(Constant.RELATION + SPUtils.getID() + "&openid=" + Token.getTb_openid(), RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getRelationLink  onSuccess== " + response)
                try {
                    var strbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(strbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getRelationLink Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getRelationLink  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取邀请码相关信息
     * @param id
     */
    fun getYqmInfo(id:String,view: BaseView<BaseBean>) {
        // Clears params and sends only id to GETINVITION. The reply is parsed as BaseBean, and
        // failures call view.error().
        params.clear()
        params.put("id", id)
        HttpClient.getInstance().get(Constant.GETINVITION, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getYqmInfo  onSuccess== " + response)
                try {
                    var strbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(strbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getYqmInfo Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getYqmInfo  onFailure" + throwable)
            }
        })
    }
    fun getLogin(pass:String,phone:String,view: BaseView<LoginBean>) {
        // Clears params and POSTs only phone and pass to Constant.LOGIN. The reply is parsed as
        // LoginBean.
        params.clear()
        params.put("phone", phone)
        params.put("pass",pass)
        HttpClient.getInstance().post(Constant.LOGIN, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getLogin  onSuccess== " + response)
                try {
                    var strbean = Gson().fromJson("" + response, LoginBean::class.java)
                    view.result(strbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getLogin  onFailure" + throwable)
            }
        })
    }

    fun getSend(type:String,phone:String,view: BaseView<BaseBean>) {
        // Clears params and sends phone and type to Constant.SEND. The BaseBean reply goes to the
        // view, and failures call view.error().
        params.clear()
        params.put("phone", phone)
        params.put("type", type)
        HttpClient.getInstance().get(Constant.SEND, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSend  onSuccess== " + response)
                try {
                    var strbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(strbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getSend  onFailure" + throwable)
            }
        })
    }


    fun getRegister(params:HashMap<String,String>,view: BaseView<BaseBean>) {
        // Writes this device's JPush registration ID into the caller's map as rid, so the backend
        // receives it with the other registration fields.
        params.put("rid", JPushInterface.getRegistrationID(context))
        HttpClient.getInstance().get(Constant.REGISTER, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSend  onSuccess== " + response)
                try {
                    var strbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(strbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getSend  onFailure" + throwable)
            }
        })
    }

    fun getUpPass(params:HashMap<String,String>,view: BaseView<BaseBean>) {
        // Sends the caller's map unchanged to Constant.SETPASS, with no token added. Failures call
        // view.error().
        HttpClient.getInstance().get(Constant.SETPASS, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getSend  onSuccess== " + response)
                try {
                    var strbean = Gson().fromJson("" + response, BaseBean::class.java)
                    view.result(strbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getSend Exception =" + e)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                view.error()
                Logger.e("ddddddd", "getSend  onFailure" + throwable)
            }
        })
    }

    fun getKitList(url:String,page:Int,view: BaseView<RecordBean>) {
        // Clears params and sends token and page to the url the caller gives, so one method serves
        // any list endpoint whose reply matches RecordBean.
        params.clear()
        params.put("token",SPUtils.getToken())
        params.put("page",""+page)
        HttpClient.getInstance().get(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getKitList  onSuccess== " + response)
                try {
                    var kitlistbean = Gson().fromJson("" + response, RecordBean::class.java)
                    view.result(kitlistbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getKitList  onFailure" + throwable)
            }
        })
    }

    /**
     * 获取商家评论列表
     */
    fun getCommentList(shop_id: String,page: Int,view: BaseView<CommentBean>) {
        // Local map with token, page (via toString) and shop_id, so the shared map is not touched.
        // createRtRx delivers the CommentBean.
        val map = HashMap<String,String>()
        map.put("token",SPUtils.getToken())
        map.put("page",page.toString())
        map.put("shop_id",shop_id)
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getCommentList(map),view)
    }
    /**
     * 商家列表
     *
     */
    fun getMyStoreList(page: Int,view: BaseView<NearbyBean>) {
        // Local map with the token and page, handed to getMyStoreList on the API service.
        val map = HashMap<String,String>()
        map.put("token",SPUtils.getToken())
        map.put("page",page.toString())
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMyStoreList(map),view)
    }

    /**
     * 添加收货地址
     */
    fun getsaveArea(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // SPUtils.getToken()!! throws a NullPointerException if no token is stored. Otherwise the
        // token joins the caller's map and is POSTed to ADDADDRESS.
        params.put("token", SPUtils.getToken()!!)
        HttpClient.getInstance().post(HttpAPI.ADDADDRESS, RequestParams(params), com.zendeza.fanli.sg.base.SaveAreaHandler(view))
    }

    fun getFansInfo(user_id: String, view: BaseView<BaseBean>) {
        // Clears params and sends the token and user_id. The !! on the token throws before the
        // request if no token is stored.
        params.clear()
        params.put("token", SPUtils.getToken()!!)
        params.put("user_id", user_id)
        HttpClient.getInstance().get(HttpAPI.GET_ONE_USER_STATISTICS, RequestParams(params), CPresenterGetFansInfoHandler(view))
    }

    /**
     * 修改收货地址
     */
    fun getsUpArea(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        // Adds the token to the caller's map and POSTs it to UPDATEADDRESS. UpAreaHandler shows a
        // toast on a parse error and on failure.
        params.put("token", SPUtils.getToken()!!)
        HttpClient.getInstance().post(HttpAPI.UPDATEADDRESS, RequestParams(params), UpAreaHandler(view))
    }

    fun getDelAddress(id: String, view: BaseView<BaseBean>) {
        // Adds the token and address_id to the uncleared shared map. DelAddressHandler shows a
        // success toast after delivering the result.
        params.put("token", SPUtils.getToken()!!)
        params.put("address_id", id)
        HttpClient.getInstance().post(HttpAPI.DELETEADDRESS, RequestParams(params), DelAddressHandler(view))
    }

    fun getAddressDet(id: String, view: BaseView<AreaDetailBean>) {
        // Adds the token and address_id to the shared map and POSTs to GETADDRESSDETAIL. The
        // AreaDetailBean is delivered by AddressDetHandler.
        params.put("token", SPUtils.getToken()!!)
        params.put("address_id", id)
        HttpClient.getInstance().post(HttpAPI.GETADDRESSDETAIL, RequestParams(params), AddressDetHandler(view))
    }

    fun getAreaList(page: Int, view: BaseView<AreaListBean>) {
        // Adds the token and page (as a string) to the shared map. AreaListHandler calls
        // view.error() on failure.
        params.put("token", SPUtils.getToken()!!)
        params.put("page", page.toString())
        HttpClient.getInstance().post(HttpAPI.GETADDRESS, RequestParams(params), AreaListHandler(view))
    }

    fun getSelfData(url: String, type: String, page: Int, view: BaseView<SelfGoodsBean>) {
        // Sends page, type and token on the uncleared shared map to the caller's url.
        params.put("page", "" + page)
        params.put("type", type)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get(url, RequestParams(params), CPresenterGetSelfDataHandler(view))
    }

    fun getDuoBQ(view: BaseView<BaseBean>) {
        // Clears params so only the token goes to the show_msg path. Delivery and the failure
        // toast are handled by DuoBQHandler.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/Treasure/show_msg", RequestParams(params), DuoBQHandler(view))
    }

    fun getSelfGoodsDet(id: String) {
        // Clears params and sends id and token to goods_detail. No view is passed, so nothing is
        // reported back.
        params.clear()
        params.put("id", id)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/Treasure/goods_detail", RequestParams(params), CPresenterGetSelfGoodsDetHandler())
    }

    fun getPayGoodsDet(id: String, view: BaseView<BaseBean>) {
        // Clears params and sends id and token to goods_exchange. PayGoodsDetHandler passes the
        // BaseBean to the view.
        params.clear()
        params.put("id", id)
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/Treasure/goods_exchange", RequestParams(params), PayGoodsDetHandler(view))
    }

    fun getShare(view: BaseView<BaseBean>) {
        // Overload without a type: it clears params and sends only the token to the share_url
        // path, and ShareHandler shows a share-failed toast on failure.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/Treasure/share_url", RequestParams(params), ShareHandler(view))
    }

    fun getDanmu(view: BaseView<HomeCateBean>) {
        // Clears params so the show_result request has no query keys. DanmuHandler parses the
        // reply as HomeCateBean.
        params.clear()
        HttpClient.getInstance().get("/index/Treasure/show_result", RequestParams(params), DanmuHandler(view))
    }

    fun getSelfBanner(view: BaseView<BaseBean>) {
        // Clears params and requests the banner path with no keys. Failures are not reported,
        // because SelfBannerHandler's onFailure is empty.
        params.clear()
        HttpClient.getInstance().get("/index/Treasure/banner", RequestParams(params), SelfBannerHandler(view))
    }

    fun getSelfOrder(id: String, adress_id: String, view: BaseView<BaseBean>) {
        // Clears params and sends the token, id and the adress_id argument under the key
        // address_id.
        params.clear()
        params.put("token", SPUtils.getToken())
        params.put("id", id)
        params.put("address_id", adress_id)
        HttpClient.getInstance().get("/index/Treasure/order", RequestParams(params), SelfOrderHandler(view))
    }

    fun getAddress(view: BaseView<BaseBean>) {
        // Clears params and sends only the token to getconAdress. AddressHandler shows a toast on
        // both a parse error and a failure.
        params.clear()
        params.put("token", SPUtils.getToken())
        HttpClient.getInstance().get("/index/Treasure/getconAdress", RequestParams(params), AddressHandler(view))
    }

    /**
     * Stores the view for the getShopFanli request. Its failure path shows its own toast text and
     * calls view.error(), which several other handlers do not.
     */
    private inner class ShopFanliHandler(view: BaseView<BaseBean>):JsonHttpResponseHandler(){
        /**
         * Held as BaseView<*> and cast back to BaseView<BaseBean> where it is used. Generic
         * arguments are erased at runtime, so the cast itself cannot fail, and a view of the wrong
         * type would only show up inside the view's own code.
         */
        private val view: BaseView<*>
        init {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                // response.toString() on a null JSONObject? uses Kotlin's nullable toString and
                // yields "null", which Gson parses to a null bean.
                val basebean = Gson().fromJson(response.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(basebean)
            } catch (e: Exception) {
                Logger.e("ddddddd", " " + e.message)
            }
        }

        /**
         * Logs the status code rather than the throwable, so the log shows which HTTP status ended
         * the rebate request.
         */
        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络连接错误")
            (view as BaseView<BaseBean>).error()
            Logger.e("discoverHandler", "请求返利表" + statusCode)
        }
    }

    /**
     * Parses a BaseBean and passes it to the view. On failure it logs the body and shows a toast
     * but does not call view.error().
     */
    private inner class FansInfoHandler :JsonHttpResponseHandler{
        private val view:BaseView<*>
        constructor(view: BaseView<*>):super(){
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var basebean = Gson().fromJson(response.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(basebean)
            } catch (e: Exception) {
                Logger.e("ddddddd", ""+e.message)
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            Logger.e("ddddddd", ""+responseString)
            ToastUtils.toast(context, "获取失败")
        }
    }

    private inner class TaoOrderHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        /**
         * Only forwards to the library's onStart.
         */
        override fun onStart() {
            super.onStart()
        }

        /**
         * The whole body, including the raw-response log, sits inside the try, so a parse error or
         * an exception from view.result is logged with just its message.
         */
        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                Logger.e("ddddddd", "" + response)
                var basetaobean = Gson().fromJson(response.toString(), TaoOrderBean::class.java)
                (view as BaseView<TaoOrderBean>).result(basetaobean)
            } catch (e: Exception) {
                Logger.e("ddddddd", "" + e.message)
            }

        }

        /**
         * Shows a toast and logs the error body. The view is not told of the failure.
         */
        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "获取失败")
            Logger.e("ddddddd", "" + responseString)
        }

    }

    /**
     * Delivers the BaseBean for a saved address. Its failure handler only logs, with no toast and
     * no view callback.
     */
    private inner class SaveAreaHandler : JsonHttpResponseHandler {

        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

            try {
                var svebase = Gson().fromJson(response.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(svebase)
            } catch (e: Exception) {
                Logger.e("ddddddd", "" + e.message)
            }

        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            Logger.e("ddddddd", "" + responseString)
        }


    }

    /**
     * Both a parse error and an HTTP failure show the same modify-failed toast, so the user sees
     * one message whichever way the update fails.
     */
    private inner class UpAreaHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

            try {
                var upbase = Gson().fromJson(response.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(upbase)
            } catch (e: Exception) {
                ToastUtils.toast(context, "修改失败")
                Logger.e("ddddddd", "" + e.message)
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "修改失败")
            Logger.e("ddddddd", "" + responseString)
        }

    }

    /**
     * Calls view.result before the success toast. If view.result throws, the catch shows the
     * delete-failed toast instead, even though the server replied successfully.
     */
    private inner class DelAddressHandler : JsonHttpResponseHandler {

        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

            try {
                var delbase = Gson().fromJson(response.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(delbase)
                ToastUtils.toast(context, "删除成功")
            } catch (e: Exception) {
                ToastUtils.toast(context, "删除失败")
                Logger.e("ddddddd", "" + e.message)
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "删除失败")
            Logger.e("ddddddd", "" + responseString)
        }

    }

    /**
     * Parses the address detail into AreaDetailBean. On failure it shows a toast and logs the body
     * but leaves the view without a callback.
     */
    private inner class AddressDetHandler : JsonHttpResponseHandler {

        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var addressdet = Gson().fromJson(response.toString(), AreaDetailBean::class.java)
                (view as BaseView<AreaDetailBean>).result(addressdet)
            } catch (e: Exception) {
                Logger.e("ddddddd", "" + e.message)
            }

        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "获取失败")
            Logger.e("ddddddd", "" + responseString)
        }

    }

    /**
     * The only handler here that overrides both the String and the JSONObject failure overloads,
     * so every failure that reaches either one calls view.error().
     */
    private inner class AreaListHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>):super(){
            this.view = view
        }
        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var area = Gson().fromJson(response.toString(), AreaListBean::class.java)
                (view as BaseView<AreaListBean>).result(area)
            } catch (e: Exception) {
                Logger.e("ddddddd", "" + e.message)
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context,"网络不稳定")
            Logger.e("ddddddd", "" + responseString)
            view.error()
        }

        /**
         * Turns the JSON error body into text, or null if it is absent, and forwards it to the
         * String overload, so both failure shapes share one toast, log and view.error() path.
         */
        override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
            onFailure(statusCode, headers, errorResponse?.toString(), throwable)
        }

    }

    /**
     * Parses the show_msg reply as BaseBean. A parse error is logged with its message, and a
     * failure shows a toast.
     */
    private inner class DuoBQHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>):super(){
            this.view = view
        }
        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var duobq = Gson().fromJson(response.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(duobq)
            } catch (e: Exception) {
                Logger.e("ddddddd", "" + e.message)
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context,"网络不稳定")
            Logger.e("ddddddd", "" + responseString)
        }
    }
    /**
     * Parses SelfGoodsBean for the view. A parse error is dropped without any log, and a failure
     * shows only a toast.
     */
    private inner class SelfDataHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var selfbean = Gson().fromJson("" + response, SelfGoodsBean::class.java)
                (view as BaseView<SelfGoodsBean>).result(selfbean)
            } catch (e: Exception) {

            }

        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络不稳定")
        }

    }

    /**
     * Has no view field. The parsed bean stays local, so only a failure toast can be seen from
     * outside.
     */
    private inner class SelfGoodsDetHandler : JsonHttpResponseHandler {

        constructor() : super()

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var goodsdet = Gson().fromJson("" + response, BaseBean::class.java)

            } catch (e: Exception) {

            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络不稳定")
        }

    }

    /**
     * Passes the exchange reply to the view as BaseBean. Parse errors are dropped silently, and
     * failures show a toast.
     */
    private inner class PayGoodsDetHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>
        constructor(view: BaseView<*>):super(){
            this.view = view
        }
        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var goodsdet = Gson().fromJson("" + response, BaseBean::class.java)
                (view as BaseView<BaseBean>).result(goodsdet)
            } catch (e: Exception) {

            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络不稳定")
        }

    }

    private inner class ShareHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

            try {
                // response!! throws when the body is null. The catch below takes that along with
                // any parse error, so the view gets no callback in either case.
                var share = Gson().fromJson(response!!.toString(), BaseBean::class.java)
                (view as BaseView<BaseBean>).result(share)
            } catch (e: Exception) {

            }

        }

        /**
         * Uses a share-failed toast rather than the generic network message.
         */
        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "分享失败")
        }
    }

    /**
     * Parses the show_result reply as HomeCateBean for the view. Errors in onSuccess are dropped,
     * and failures show a toast.
     */
    private inner class DanmuHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>):super(){
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var danmu = Gson().fromJson("" + response, HomeCateBean::class.java)
                (view as BaseView<HomeCateBean>).result(danmu)
            } catch (e: Exception) {

            }
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络不稳定")
        }

    }

    /**
     * Parses the banner as BaseBean for the view. Its onFailure is empty, so a failed request
     * produces no toast, log or view callback.
     */
    private inner class SelfBannerHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var selfbanner = Gson().fromJson("" + response, BaseBean::class.java)
                (view as BaseView<BaseBean>).result(selfbanner)
            } catch (e: Exception) {

            }

        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        }
    }

    /**
     * Parses the order reply as BaseBean. A parse error is logged with the exception, and a
     * failure is logged with the status code.
     */
    private inner class SelfOrderHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>):super(){
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {
                var order = Gson().fromJson("" + response, BaseBean::class.java)
                (view as BaseView<BaseBean>).result(order)
            } catch (e: Exception) {
                Logger.e("ddddddd", "getSelfOrder  Exception" + e)
            }

        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络不稳定")
            Logger.e("ddddddd", "getSelfOrder  onFailure" + statusCode)
        }

    }

    /**
     * A parse error in onSuccess shows the same network toast as a real failure, so the user sees
     * one message for both cases.
     */
    private inner class AddressHandler : JsonHttpResponseHandler {
        private val view: BaseView<*>

        constructor(view: BaseView<*>) : super() {
            this.view = view
        }

        override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
            try {

                var address = Gson().fromJson("" + response, BaseBean::class.java)
                (view as BaseView<BaseBean>).result(address)
            } catch (e: Exception) {
                ToastUtils.toast(context, "网络不稳定")
            }

        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            ToastUtils.toast(context, "网络不稳定")
            Logger.e("ddddddd", "AddressHandler  onFailure" + statusCode)
        }

    }

    /**
     * Clears params and sends page and token to the caller's url, parsing the reply as
     * HomeTypeListBean so any goods list endpoint with that shape can reuse the view.
     */
    fun getGoodsUrl(url: String, page: Int, view: BaseView<HomeTypeListBean>) {
        params.clear()
        params.put("page",""+page)
        params.put("token",SPUtils.getToken())
        HttpClient.getInstance().get(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getGoodsUrl  onSuccess== " + response)
                try {
                    var urlbean = Gson().fromJson("" + response, HomeTypeListBean::class.java)
                    view.result(urlbean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsUrl Exception =" + e)
                }

            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(context, "网络不稳定")
                Logger.e("ddddddd", "getGoodsUrl  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Runs during construction after the field initializers. It inflates the loading layout, wraps
     * it in a CustomDialog that clickDisappear(false) configures against dismissal by clicks, and
     * assigns it to customdialog before any request method can show it.
     */
    init {
        val dialogBuilder = CustomDialog.DialogBuilder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_custom_loading, null)//自定义的布局文件
        customdialog = dialogBuilder.setView(view)
                .create()
                .clickDisappear(false)
        val avi = view.findViewById<View>(R.id.av_loading) as AVLoadingIndicatorView
        val giv = view.findViewById<ImageView>(R.id.ivLoading)
        val glide = Glide.with(context)
        glide.load("file:///android_asset/loading.gif").into(giv)
    }
}
