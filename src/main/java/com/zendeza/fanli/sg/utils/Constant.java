/*
 * Holds the addresses, keys and names the rest of the app shares. HTTP is read from a system
 * property, so it and every field built from it (page, login, WeChat and image addresses) are
 * computed once, when the class is first loaded. The property must be set before any of these
 * fields is touched, and later changes are not seen. IMAGE_DIR is likewise fixed at load time and
 * is only a path; nothing here creates the folder.
 */
package com.zendeza.fanli.sg.utils;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants: the backend base address, endpoint paths (relative to HTTP, like the paths in
 * HttpAPI), SharedPreferences keys and SDK keys.
 */
public class Constant {
    /**
     * Backend base address, ending with "/". Set with the system property "fanli.http" (runs and
     * tests point it at the local backend stand-in).
     */
    public static final String HTTP = System.getProperty("fanli.http", "http://203.0.113.19/");
    /** Image host prefix for shop pictures; the pictures live on the backend. */
    public static final String HTTP_IMG = HTTP;
    /** App logo, used as the QQ/Qzone share thumbnail. */
    public static final String HTTP_LOGO = HTTP + "public/uploads/logo.png";
    /** 常见问题 page. */
    public static final String HTTP_HELP = HTTP + "index/help/question";
    /** 关于我们 page (the same page MyFragment opens). */
    public static final String ABOUT_URL = HTTP + "index/help/del";
    /** Goods share landing page; callers add HTTP in front and the query after it. */
    public static final String GOODS_SHARE_URl = "/index/Share/goods_share";
    /** JD coupon link conversion, posted by OkHttpUtil. */
    public static final String JDURL = HTTP + "Alluse/miaoyou/jd_getlink";
    /** Backend login after WeChat authorisation, posted by OkHttpUtil. */
    public static final String WXLOGIN = HTTP + "index/login/weixin_login";

    // SDK keys (placeholders)
    public static final String WX_ID = "wx_app_id";
    /**
     * Private and used only inside WX_ACCESS_TOKEN_FORE, so it reaches other classes only as part
     * of that URL.
     */
    private static final String WX_SECRET = "wx_app_secret";
    /** WeChat Pay merchant id and API key. */
    public static final String MCH_ID = "wx_mch_id";
    /**
     * Literal keys like this one are compile-time constants copied into the classes that use them,
     * so a change takes effect there only once those classes are compiled again.
     */
    public static final String APPSECRET = "wx_pay_api_key";
    public static final String QQ_APPID = "qq_app_id";
    public static final String JD_APPKEY = "jd_app_key";
    public static final String JD_KEYSECRET = "jd_key_secret";

    // WeChat OAuth, built on HTTP so that runs reach the backend stand-in
    public static final String WX_ACCESS_TOKEN_FORE = HTTP + "sns/oauth2/access_token?appid=" + WX_ID
            + "&secret=" + WX_SECRET + "&code=";
    /**
     * The full token request is WX_ACCESS_TOKEN_FORE, then the authorisation code, then this tail,
     * so the code has to sit between the two parts.
     */
    public static final String WX_ACCESS_TOKEN_REAR = "&grant_type=authorization_code";
    /**
     * Ends at "access_token=", so the caller appends the token; like the fields above, it is built
     * from HTTP at load time.
     */
    public static final String WX_INFO = HTTP + "sns/userinfo?access_token=";

    /** Folder for saved pictures, posters and QR codes. */
    public static final File IMAGE_DIR = new File(Environment.getExternalStorageDirectory(), "fanli");

    // SharedPreferences keys
    public static final String TOKEN = "token";
    /**
     * These are key names, not values: renaming one leaves anything saved under the old name
     * unread.
     */
    public static final String RID = "rid";
    public static final String ID = "id";
    public static final String PHONE = "phone";
    public static final String ALIPAY = "alipay";
    public static final String ALINAME = "ali_name";
    public static final String HEAD_URL = "head_url";
    public static final String NICK_NAME = "nick_name";
    public static final String LEVEL = "level";
    public static final String SET_OFF = "set_off";

    // Endpoint paths (HttpClient adds HTTP)
    public static final String CATEGORY = "/index/SpendMoney/category";
    /**
     * Lower-case "spendMoney" here against "SpendMoney" in the neighbouring paths; each path is
     * kept exactly as written.
     */
    public static final String TRANSLATE = "/index/spendMoney/translate";
    public static final String GOODSDETAILS = "/index/SpendMoney/goodsDetails";
    public static final String ZHUANLIAN = "/index/SpendMoney/zhuanlian";
    public static final String GENERALLY = "/index/index/generally";
    public static final String POINT_PAGE = "/index/index/point_page";
    public static final String HTTPIP = "/index/index/httpip";
    public static final String SHARE_NUM = "/index/Index/share_num";
    public static final String CONTROL = "/index/System/control";
    public static final String LOGIN = "/index/Login/login";
    public static final String REGISTER = "/index/Login/register_code";
    public static final String SEND = "/index/Login/send";
    public static final String SETPASS = "/index/Login/setpass";
    public static final String GETINVITION = "/index/Login/getinvition";
    public static final String SHOW = "/index/Main/show";
    public static final String TIXIAN = "/index/Main/tixian";
    public static final String WITHDRAW = "/index/Main/withdraw";
    public static final String GETORDERALL = "/index/Main/getorderall";
    public static final String SIGLE_KEFU = "/index/Main/sigle_kefu";
    public static final String DELUSER = "/index/My/deluser";
    public static final String COLLECT_GOODS = "/index/my/collect_goods";
    public static final String DELETE_COLLECT_GOODS = "/index/my/delete_collect_goods";
    public static final String LEVEL_LIST = "/index/My/level_list";
    public static final String UP_USER_LEVEL = "/index/My/up_user_level";
    public static final String AGENT_UP_LOG = "/index/Agent/up_log";
    public static final String AGENT_UP_DOOR = "/index/Agent/up_door";
    public static final String AGENT_GO_PAY = "/index/Agent/go_pay";
    public static final String SHARE_BILL_NEW = "/index/Team/share_bill_new";
    public static final String SHARE_URL3 = "/index/Team/share_url";
    public static final String MY_ORDER = "/index/Youfind/my_order";
    /** The caller appends the user id, then "&openid=...". */
    public static final String RELATION = "/index/Taobao/relation?id=";
    /**
     * Unlike RELATION, it carries no "?id=" tail.
     */
    public static final String RELATION_ID = "/index/Taobao/relation_id";
    public static final String ACCEPT_STRING = "/index/shop/accept_string";
    public static final String SHOP_INDEX = "/index/shop/index";
    public static final String SHOP_BANNER2 = "/index/shop/banner";
    /**
     * From here the paths sit under "/api/index/" rather than "/index/"; both groups use the same
     * HTTP base.
     */
    public static final String USER_SHOP = "/api/index/user_shop";
    public static final String SHOP_BANNER = "/api/index/shop_banner";
    public static final String SHOP_CATE = "/api/index/shop_cate";
    public static final String SHOP_REFUSE = "/api/index/shop_refuse";
    public static final String SHOP_ORDER = "/api/index/shop_order";
    public static final String SHOP_FORWARD = "/api/index/shop_forward";
    public static final String GET_SHOPINFO = "/api/index/get_shopinfo";
    public static final String GET_FANLI = "/api/index/get_fanli";
    public static final String RETURN_MONEY = "/api/index/return_money";
    public static final String INCOME = "/api/index/income";
    public static final String COMMENT_LIS = "/api/index/comment_list";
    public static final String YJ_PAY = "/api/index/yj_pay";
    public static final String WXPAYANDROID = "/api/index/wxpayandroid";
}
