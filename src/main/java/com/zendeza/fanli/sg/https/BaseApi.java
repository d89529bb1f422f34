/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method's relative path comes
 * from its @GET or @POST annotation, and its parameters come from a String map. Every method
 * passes that map through @QueryMap, so even POST calls carry their parameters in the URL query
 * string rather than in a form body; only the head-picture upload also adds a multipart part. Each
 * call returns an RxJava 1 Observable that emits one parsed response bean, and many routes share a
 * bean type such as BaseBean, HomeTypeListBean or GoodDetailBean. Callers pick a method, fill the
 * map and subscribe; the interface holds no state and needs no call order.
 */
package com.zendeza.fanli.sg.https;

import com.zendeza.fanli.sg.bean.AlipayBean;
import com.zendeza.fanli.sg.bean.AutotrophyBannerBean;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.BindPayBean;
import com.zendeza.fanli.sg.bean.BrandTypeBean;
import com.zendeza.fanli.sg.bean.CircleListBean;
import com.zendeza.fanli.sg.bean.CommentBean;
import com.zendeza.fanli.sg.bean.EarBean;
import com.zendeza.fanli.sg.bean.GetTXBean;
import com.zendeza.fanli.sg.bean.GoodDesInfo;
import com.zendeza.fanli.sg.bean.GoodDetailBean;
import com.zendeza.fanli.sg.bean.GoodLikeListBean;
import com.zendeza.fanli.sg.bean.HelpMyBean;
import com.zendeza.fanli.sg.bean.HelpTGBean;
import com.zendeza.fanli.sg.bean.HomeBanner;
import com.zendeza.fanli.sg.bean.HomeCateBean;
import com.zendeza.fanli.sg.bean.HomeTypeBean;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.bean.IncomeBean;
import com.zendeza.fanli.sg.bean.JDBean;
import com.zendeza.fanli.sg.bean.KFBean;
import com.zendeza.fanli.sg.bean.LoginBean;
import com.zendeza.fanli.sg.bean.MarketBean;
import com.zendeza.fanli.sg.bean.MemBerBean;
import com.zendeza.fanli.sg.bean.MoneyListBean;
import com.zendeza.fanli.sg.bean.MyOrderListBean;
import com.zendeza.fanli.sg.bean.MyVIPListBean;
import com.zendeza.fanli.sg.bean.NearbyBean;
import com.zendeza.fanli.sg.bean.NoticBean;
import com.zendeza.fanli.sg.bean.OrderBean;
import com.zendeza.fanli.sg.bean.PayInfoBean;
import com.zendeza.fanli.sg.bean.PotBean;
import com.zendeza.fanli.sg.bean.PotDesBean;
import com.zendeza.fanli.sg.bean.RankBesn;
import com.zendeza.fanli.sg.bean.RecordBean;
import com.zendeza.fanli.sg.bean.RegBean;
import com.zendeza.fanli.sg.bean.SearchLikeBean;
import com.zendeza.fanli.sg.bean.ShareBean;
import com.zendeza.fanli.sg.bean.SharePoster1Bean;
import com.zendeza.fanli.sg.bean.ShopBean;
import com.zendeza.fanli.sg.bean.ShopDetBean;
import com.zendeza.fanli.sg.bean.SystemBean;
import com.zendeza.fanli.sg.bean.TokenBean;
import com.zendeza.fanli.sg.bean.TwoCateBean;
import com.zendeza.fanli.sg.bean.UserInfoBean;
import com.zendeza.fanli.sg.bean.UserMessageBean;
import com.zendeza.fanli.sg.bean.VerBean;
import com.zendeza.fanli.sg.bean.VideoHelpBean;
import com.zendeza.fanli.sg.bean.VideoListBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Calling a method only builds a cold Observable; the HTTP request runs when it is subscribed.
 * With Retrofit's RxJava adapter, a non-2xx status reaches the subscriber as an error rather than
 * as a bean. Map keys and values are URL-encoded into the query string, and Retrofit rejects a map
 * that holds a null key or value.
 */
public interface BaseApi {


    /**
     * Holds the same path that getAutotrophyBannerNet requests, but without its leading slash, so
     * a base URL that has a path segment would resolve the two forms to different addresses.
     */
    String AUTO = "index/Index/high_servant";

    @POST("index/Login/login")
    Observable<LoginBean> getLoginInfoNet(@QueryMap Map<String, String> map);

    @POST("index/Index/icoinfo")
    Observable<BrandTypeBean> getBrandTypeNet(@QueryMap Map<String, String> map);

    /**
     * The relative URL already carries a fixed cate_id query, and the map entries are appended
     * after it. If the map also holds cate_id, both values are sent.
     */
    @POST("/index/SpendMoney/categoods?cate_id=411")
    Observable<GoodLikeListBean> getBrandDayNet(@QueryMap Map<String, String> map);

    /**
     * Same route as getBrandDayNet; the only difference is the fixed cate_id value, which callers
     * cannot override.
     */
    @POST("/index/SpendMoney/categoods?cate_id=413")
    Observable<GoodLikeListBean> getBrandShopNet(@QueryMap Map<String, String> map);

    /**
     * Parsed into GoodDetailBean, the type that getStoreGoodsDetNet and getShopGoodsNet also use,
     * so a change to that bean affects all three responses.
     */
    @POST("index/SpendMoney/goodsDetails")
    Observable<GoodDetailBean> getGoodsDetailsNet(@QueryMap Map<String, String> map);


    //注册
    @POST("index/Login/register")
    Observable<RegBean> getRegNet(@QueryMap Map<String, String> map);

    //手机快速登录
    @POST("index/login/quick_login")
    Observable<UserInfoBean> getQuickLoginNet(@QueryMap Map<String, String> map);

    //重置密码
    @POST("index/Login/updatepass")
    Observable<BaseBean> getResetPwdNet(@QueryMap Map<String, String> map);

    //重置密码
    @POST("index/Login/set_pass")
    Observable<BaseBean> getForgetNet(@QueryMap Map<String, String> map);

    //发送验证码
    @POST("index/Login/send")
    Observable<BaseBean> getSendSMSNet(@QueryMap Map<String, String> map);

    /**
     * This route and the next one are GETs that parse into HomeTypeListBean, which
     * getGoodsMenuListNet, getGoodsTBAllListNet and getTwoGoodNet share.
     */
    @GET("index/spendMoney/translate")
    Observable<HomeTypeListBean> getGoodsTypeAllListNet(@QueryMap Map<String, String> map);

    @GET("index/Spendmoney/home_share_goods_sb")
    Observable<HomeTypeListBean> getGoodsAllListNet(@QueryMap Map<String, String> map);


    @POST("index/Index/banner")
    Observable<HomeBanner> getHomeBannerNet(@QueryMap Map<String, String> map);


    /**
     * Parsed as HomeTypeBean, the same type getHomeJDTypeNet returns from a different route.
     */
    @POST("index/SpendMoney/category")
    Observable<HomeTypeBean> getHomeTypeNet(@QueryMap Map<String, String> map);

    //获取一级推广图
    @POST("index/index/category")
    Observable<HomeCateBean> getHomeCateNet(@QueryMap Map<String, String> map);

    //获取二级推广图
    @GET("index/index/generallyss")
    Observable<HomeCateBean> getHomeCate2Net(@QueryMap Map<String, String> map);


    //首页横向滚动
    @POST("index/NewOne/di_bu_gun_dong")
    Observable<NoticBean> getHomeNot(@QueryMap Map<String, String> map);


    //公告框是否有新的
    @GET("index/Index/home")
    Observable<BaseBean> getISLingNet(@QueryMap Map<String, String> map);

    @GET("index/Index/haodanku_goods")
    Observable<VideoListBean> getVideoNet(@QueryMap Map<String, String> map);

    //查询是否填写邀请码
    @GET("index/login/device_binds")
    Observable<BaseBean> getQYMInfoNet(@QueryMap Map<String, String> map);

    //填写邀请码
    @GET("index/Login/device_bind")
    Observable<BaseBean> getYQMNet(@QueryMap Map<String, String> map);

    //渠道入口
    @GET("index/login/BindWechat")
    Observable<UserInfoBean> getRegYQMNet(@QueryMap Map<String, String> map);

    //同步淘宝账号
    @GET("index/My/taobao_order")
    Observable<BaseBean> getTBSnNet(@QueryMap Map<String, String> map);


    /**
     * This route and getJDBingDingNet differ only by the _jd suffix, and both return the plain
     * BaseBean.
     */
    @GET("index/Main/getorderall")
    Observable<BaseBean> getTBBingDingNet(@QueryMap Map<String, String> map);


    //淘宝授权登陆
    @GET("index/Login/tabbao_empower")
    Observable<BaseBean> getTBLoginNet(@QueryMap Map<String, String> map);


    @GET("index/Main/weixin_service")
    Observable<KFBean> getKFNet(@QueryMap Map<String, String> map);


    /**
     * getTwoGoodNet requests the same path with POST. Because both send the map as query
     * parameters, the HTTP method is the only thing that differs between the two requests.
     */
    @GET("index/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getGoodsMenuListNet(@QueryMap Map<String, String> map);

    //猜你喜欢
    @GET("index/SpendMoney/share_goods")
    Observable<GoodLikeListBean> getGoodsLikeListNet(@QueryMap Map<String, String> map);


    /**
     * A POST whose parameters sit in the query string; Retrofit sends an empty request body for
     * it.
     */
    @POST("index/SpendMoney/all_search")
    Observable<HomeTypeListBean> getGoodsTBAllListNet(@QueryMap Map<String, String> map);


    //二级 Cate查询
    @GET("index/SpendMoney/twoCategory")
    Observable<TwoCateBean> getTwoCateNet(@QueryMap Map<String, String> map);

    @GET("index/Index/hotso")
    Observable<SearchLikeBean> getSearchLikeNet(@QueryMap Map<String, String> map);

    //添加收藏
    @GET("index/main/add_collect")
    Observable<BaseBean> getCollectNet(@QueryMap Map<String, String> map);

    //获取淘口令
    @GET("index/Index/taokouling")
    Observable<TokenBean> getTokenNet(@QueryMap Map<String, String> map);


    //获取排行榜
    @POST("index/NewOne/rank_list")
    Observable<RankBesn> getRankNet(@QueryMap Map<String, String> map);

    //获取券列表
    @POST("index/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getTwoGoodNet(@QueryMap Map<String, String> map);


    //获取订单信息
    @GET("index/Youfind/dingdan")
    Observable<MyOrderListBean> getMyOrderNet(@QueryMap Map<String, String> map);

    @POST("index/my/push")
    Observable<SystemBean> getSystemNet(@QueryMap Map<String, String> map);

    //清除推送
    @GET("index/my/delpush")
    Observable<BaseBean> getRegDelPush(@QueryMap Map<String, String> map);

    //反馈查询
    @GET("index/main/help")
    Observable<HelpMyBean> getMyHelpNet(@QueryMap Map<String, String> map);

    @GET("index/leap/picture")
    Observable<HelpTGBean> getHelpTGNet(@QueryMap Map<String, String> map);

    /**
     * The path differs from getMyHelpNet's only in letter case, and the response is parsed as
     * VideoHelpBean instead of HelpMyBean. Retrofit sends each path exactly as written.
     */
    @GET("index/Main/help")
    Observable<VideoHelpBean> getHelpVideoNet(@QueryMap Map<String, String> map);


    //分享图生成
    @GET("index/Share/goods")
    Observable<ShareBean> getSharerNet(@QueryMap Map<String, String> map);


    //获取游客ID
    @POST("index/deit/rid")
    Observable<BaseBean> getIdNet(@QueryMap Map<String, String> map);


    //是否显示海报
    @GET("index/index/why_xiaomi")
    Observable<BaseBean> getDispaly(@QueryMap Map<String, String> map);

    @GET("index/NewOne/ling_red")
    Observable<BaseBean> getLingNet(@QueryMap Map<String, String> map);


    //APP 红包
    @GET("index/NewOne/zhuce_red")
    Observable<BaseBean> getHongNet(@QueryMap Map<String, String> map);


    //获取圈子界面
    @GET("index/Index/key_share")
    Observable<CircleListBean> getCircleListNet(@QueryMap Map<String, String> map);


    //代理说明
    @GET("index/help/dailisay")
    Observable<BaseBean> getDLShouMingNet(@QueryMap Map<String, String> map);


    @GET("index/Main/getorderall_jd")
    Observable<BaseBean> getJDBingDingNet(@QueryMap Map<String, String> map);


    @GET("index/Index/income")
    Observable<IncomeBean> getIncomeNet(@QueryMap Map<String, String> map);


    //升级代理
    @GET("index/My/get_level")
    Observable<BaseBean> getLevelNet(@QueryMap Map<String, String> map);


    /**
     * The api/index routes resolve under the same base URL as the index routes, so changing the
     * base URL moves both groups together.
     */
    @GET("api/index/tixian")
    Observable<GetTXBean> getTXGet2NetNet(@QueryMap Map<String, String> map);

    @GET("api/index/shop_forward")
    Observable<BaseBean> getTX2Net(@QueryMap Map<String, String> map);


    @GET("index/NewOne/if_shou_xu_fei")
    Observable<BaseBean> getTXSXFNet(@QueryMap Map<String, String> map);


    /**
     * Shares GetTXBean with getTXGet2NetNet even though the routes differ, so both responses must
     * fit that one bean.
     */
    @GET("index/Main/withdraw")
    Observable<GetTXBean> getTXGetNetNet(@QueryMap Map<String, String> map);


    @POST("index/Main/alipay")
    Observable<BindPayBean> getBindPayNet(@QueryMap Map<String, String> map);

    //提现功能
    @GET("index/Main/tixian")
    Observable<BaseBean> getTXNet(@QueryMap Map<String, String> map);

    @GET("index/My/upgrade_user_pay_money")
    Observable<AlipayBean> getAlipayNet(@QueryMap Map<String, String> map);


    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment in the base URL; getAutotrophyBannerNet does the same.
     */
    @GET("/index/youfind/dd")
    Observable<OrderBean> getfindNet(@QueryMap Map<String, String> map);


    /**
     * The same route as the AUTO constant, but absolute. With a base URL that ends at the host,
     * both forms reach the same address.
     */
    @GET("/index/Index/high_servant")
    Observable<AutotrophyBannerBean> getAutotrophyBannerNet(@QueryMap Map<String, String> map);


    //团队
    @GET("index/Team/my_team_list_new")
    Observable<MyVIPListBean> getVIPListNet(@QueryMap Map<String, String> map);


    @POST("api/index/user_order")
    Observable<RecordBean> getXXOrder(@QueryMap Map<String, String> map);


    /**
     * NearbyBean comes back from this GET and from getMyStoreList's POST, so both responses are
     * read through one type.
     */
    @GET("api/index/shoplist")
    Observable<NearbyBean> getStoreListNet(@QueryMap Map<String, String> map);

    @POST("api/index/shop_Profit")
    Observable<MoneyListBean> getStoreMoneyList(@QueryMap Map<String, String> map);


    //获取门店（新版）
    @POST("api/index/shop")
    Observable<HomeCateBean> getStoreCate(@QueryMap Map<String, String> map);

    @POST("api/index/shop_Detailed")
    Observable<BaseBean> getStoreEarDetNet(@QueryMap Map<String, String> map);

    //获取商家（新版）
    @POST("api/index/shopdetails")
    Observable<ShopDetBean> getStoreDetNet(@QueryMap Map<String, String> map);

    //获取门店（新版）
    @POST("api/index/shop_pid")
    Observable<NearbyBean> getMyStoreList(@QueryMap Map<String, String> map);

    //获取单一门店（新版）
    @POST("api/index/shop_user")
    Observable<BaseBean> getMyStoreDetNet(@QueryMap Map<String, String> map);


    /**
     * This path starts with a capital A, unlike the other api/index routes, and is sent with that
     * case.
     */
    @POST("Api/index/shop_comment")
    Observable<BaseBean> saveCommentNet(@QueryMap Map<String, String> map);


    //获取评论列表
    @POST("api/index/comment_list")
    Observable<CommentBean> getCommentList(@QueryMap Map<String, String> map);

    //获取商品（新版）
    @POST("api/index/shop_goods")
    Observable<GoodDetailBean> getStoreGoodsDetNet(@QueryMap Map<String, String> map);


    @GET("index/System/control")
    Observable<VerBean> getVersionNet(@QueryMap Map<String, String> map);


    @POST("index/main/my_grade")
    Observable<MemBerBean> getMemBerNet(@QueryMap Map<String, String> map);

    /**
     * The APP prefix is another relative group under the base URL, shared with getVIPNet.
     */
    @POST("APP/my/upgrade_user")
    Observable<PayInfoBean> getPayInfoNet(@QueryMap Map<String, String> map);


    @GET("index/SpendMoney/videoDetails")
    Observable<GoodDesInfo> getGoodVideoDesNet(@QueryMap Map<String, String> map);


    //获取用户信息
    @POST("index/Main/show")
    Observable<UserMessageBean> getUserInfoNet(@QueryMap Map<String, String> map);

    @GET("index/Main/account_detail")
    Observable<PotDesBean> getPotDesNet(@QueryMap Map<String, String> map);

    @POST("index/main/record")
    Observable<EarBean> getEarNet(@QueryMap Map<String, String> map);


    @GET("index/Main/my_gold")
    Observable<PotBean> getPotNet(@QueryMap Map<String, String> map);

    //修改昵称
    @POST("index/Userdata/username")
    Observable<BaseBean> getUpdateNickNameNet(@QueryMap Map<String, String> map);


    @GET("index/Team/share_bill_new")
    Observable<SharePoster1Bean> getShareFriendNet(@QueryMap Map<String, String> map);


    //修改头像
    @Multipart
    @POST("index/My/saveHeadPic")
    Observable<BaseBean> getUpdateHeadNet(@QueryMap Map<String, String> map, @Part MultipartBody.Part photo);

    //获取新品推荐
    @GET("Alluse/miaoyou/jd_getjdquanitem")
    Observable<JDBean> getGoodsJDListNet(@QueryMap Map<String, String> map);

    //获取新品接口(京东)
    @POST("Alluse/miaoyou/jd_getitemcateinfo")
    Observable<HomeTypeBean> getHomeJDTypeNet(@QueryMap Map<String, String> map);



    //行业营销
    @GET("index/Team/Husearch")
    Observable<MarketBean> getMarketNet(@QueryMap Map<String, String> map);


    /**
     * This route and the next two all parse into BaseBean.
     */
    @GET("index/Team/shareapp")
    Observable<BaseBean> getSetShareAppNet(@QueryMap Map<String, String> map);

    @GET("index/thematic/share_url")
    Observable<BaseBean> getSetShareAppNet3(@QueryMap Map<String, String> map);

    @GET("index/Team/shareappsuccess")
    Observable<BaseBean> getShareQzonAppNet(@QueryMap Map<String, String> map);


    //获取店铺信息
    @POST("index/shop/index")
    Observable<ShopBean> getShopNet(@QueryMap Map<String, String> map);

    /**
     * Declares the same GET route, parameters and return type as getWXBindNet just below, so both
     * methods issue identical requests for the same map.
     */
    @GET("index/Login/weixin_bindings_phone")
    Observable<UserInfoBean> getWXBindMNet(@QueryMap Map<String, String> map);

    //微信登录
    @GET("index/Login/weixin_bindings_phone")
    Observable<UserInfoBean> getWXBindNet(@QueryMap Map<String, String> map);

    @POST("APP/my/upgrade_user_by_sonnum")
    Observable<BaseBean> getVIPNet(@QueryMap Map<String, String> map);

    /**
     * A POST with the map in the query string, parsed into the same GoodDetailBean as
     * getGoodsDetailsNet and getStoreGoodsDetNet.
     */
    @POST("index/shop/get_shopgoods_info")
    Observable<GoodDetailBean> getShopGoodsNet(@QueryMap Map<String, String> map);

}
