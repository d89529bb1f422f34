// Stand-in for the app's HTTP backend: the paths it serves and the state they read and change.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import backend.BackendServer.Req;

/**
 * Route table: normalised path (lower case, no outer slashes) to handler. A path not in the table
 * is retried without trailing key/value segments, which become parameters ("getpic/id/213").
 * Replies carry code/msg and code2/msg2 with the same values.
 */
class Api {
    interface Route {
        Object run(Req r);
    }

    /** Ends a handler with an error reply. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final int SIZE = 10;
    private static final int NOT_LOGGED_IN = 403;

    private final JsonObject db;
    private final JsonObject cfg;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Phones whose SMS code was checked (index/Login/set_pass), allowed one password change. */
    private final Set<String> verified = new HashSet<>();
    private int seq = 100000;
    /** This server's address, for the links it hands out. */
    private String base = "";

    Api(String seed) {
        db = new JsonParser().parse(seed).getAsJsonObject();
        cfg = db.getAsJsonObject("settings");
        long start = now();
        // seed times below zero are seconds before the start, so that "today" and "this month" hold rows
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                for (String k : new String[]{"create_time", "createtime", "addtime"}) {
                    JsonObject o = x.isJsonObject() ? x.getAsJsonObject() : null;
                    if (o != null && s(o, k).startsWith("-")) {
                        long t = start + (long) num(s(o, k));
                        o.add(k, o.get(k).getAsJsonPrimitive().isNumber() ? new JsonPrimitive(t) : new JsonPrimitive(String.valueOf(t)));
                    }
                }
            }
        }
        register();
    }

    synchronized Object handle(Req r) {
        base = r.base;
        Route route = routes.get(r.path);
        if (route == null) {
            String[] seg = r.path.split("/");
            for (int n = seg.length - 2; n >= 1 && route == null; n -= 2) {
                route = routes.get(String.join("/", java.util.Arrays.copyOf(seg, n)));
                if (route != null) {
                    for (int i = n; i + 1 < seg.length; i += 2) {
                        r.params.putIfAbsent(seg[i], seg[i + 1]);
                    }
                }
            }
        }
        if (route == null) {
            return null;
        }
        try {
            return route.run(r);
        } catch (Fail f) {
            return err(f.code, f.getMessage());
        }
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    private void on(String paths, Route route) {
        for (String p : paths.split("\\|")) {
            routes.put(p.toLowerCase(Locale.ROOT), route);
        }
    }

    // ---- replies ----

    static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("code2", code);
        o.addProperty("msg2", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement result) {
        JsonObject o = err(200, msg);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    static JsonObject ok(JsonElement result) {
        return ok("成功", result);
    }

    static JsonObject reply(int code, String msg, JsonElement result) {
        JsonObject o = err(code, msg);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    // ---- state helpers ----

    private JsonArray coll(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Newest rows first. */
    private void prepend(String name, JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        a.addAll(coll(name));
        db.add(name, a);
    }

    private void remove(String name, JsonObject item) {
        coll(name).remove(item);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v + 1e-9);
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(src, k));
        }
        return o;
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static <T> List<T> page(List<T> items, Req r) {
        int p = Math.max(1, r.i("page", 1));
        int from = (p - 1) * SIZE;
        return from >= items.size() ? new ArrayList<T>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + SIZE)));
    }

    private static void require(Req r, String... keys) {
        for (String k : keys) {
            if (r.p(k).isEmpty()) {
                throw new Fail(400, "缺少参数 " + k);
            }
        }
    }

    // ---- users ----

    private JsonObject user(Req r) {
        String t = r.p("token");
        return t.isEmpty() ? null : find("users", "token", t);
    }

    private JsonObject need(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            throw new Fail(NOT_LOGGED_IN, r.p("token").isEmpty() ? "请先登录" : "登录已失效,请重新登录");
        }
        return u;
    }

    private JsonObject level(String id) {
        return find("levels", "level_id", id);
    }

    private List<JsonObject> fans(JsonObject u) {
        String id = s(u, "id");
        return where("users", x -> s(x, "pid").equals(id));
    }

    private List<JsonObject> descendants(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> layer = fans(u);
        while (!layer.isEmpty()) {
            out.addAll(layer);
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject x : layer) {
                next.addAll(fans(x));
            }
            layer = next;
        }
        return out;
    }

    private void checkCode(Req r, String key) {
        String code = r.p(key);
        if (code.isEmpty()) {
            throw new Fail(400, "请输入验证码");
        }
        if (!code.equals(s(cfg, "sms_code"))) {
            throw new Fail(400, "验证码错误");
        }
    }

    private static void checkPhone(String phone) {
        if (phone.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
    }

    private JsonObject byInvite(String code) {
        return code.isEmpty() ? null : find("users", "invitation", code.toUpperCase(Locale.ROOT));
    }

    /** Creates a user; the caller has checked phone and code. */
    private JsonObject newUser(String phone, String password, String invite) {
        if (find("users", "phone", phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        JsonObject inviter = byInvite(invite);
        if (!invite.isEmpty() && inviter == null) {
            throw new Fail(400, "邀请码不存在");
        }
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("level", "1");
        u.addProperty("nickname", "用户" + phone.substring(7));
        u.addProperty("avatar", "img/avatar_new.png");
        u.addProperty("invitation", "U" + id);
        u.addProperty("pid", inviter == null ? "0" : s(inviter, "id"));
        for (String k : new String[]{"gold", "gold_money", "recharge_money", "return_money"}) {
            u.addProperty(k, "0.00");
        }
        for (String k : new String[]{"ali_account", "name", "weixin_user", "weixin_erweima", "unionid", "relation_id", "tb_openid"}) {
            u.addProperty(k, "");
        }
        u.addProperty("coupon_s", "0");
        u.addProperty("createtime", String.valueOf(now()));
        u.addProperty("prevtime", date(now()));
        coll("users").add(u);
        return u;
    }

    /** UserInfoBean / LoginBean result. */
    private static JsonObject loginInfo(JsonObject u) {
        JsonObject o = pick(u, "id", "token", "level", "phone", "ali_account", "name", "avatar");
        o.addProperty("nick_name", s(u, "nickname"));
        return o;
    }

    /** UserMessageBean result. */
    private JsonObject profile(JsonObject u) {
        JsonObject o = pick(u, "id", "level", "relation_id", "invitation", "nickname", "weixin_user", "weixin_erweima",
                "avatar", "gold", "gold_money", "recharge_money", "unionid", "phone");
        o.addProperty("mobile", s(u, "phone"));
        o.addProperty("nick_name", s(u, "nickname"));
        o.addProperty("grade_name", s(level(s(u, "level")), "level_name"));
        JsonArray slide = new JsonArray();
        for (JsonObject b : where("banners", b -> s(b, "place").equals("my"))) {
            slide.add(pick(b, "banner", "url", "slide_name"));
        }
        o.add("slide", slide);
        return o;
    }

    // ---- goods ----

    /** Share of the commission the user gets, by level (logged out: the base level). */
    private double share(JsonObject u) {
        JsonObject l = level(u == null ? "1" : s(u, "level"));
        return d(l, "share") / 100;
    }

    private double nextShare(JsonObject u) {
        double mine = share(u), best = mine;
        for (JsonObject l : all("levels")) {
            double x = d(l, "share") / 100;
            if (x > mine && (best == mine || x < best)) {
                best = x;
            }
        }
        return best;
    }

    /** One goods row as the list beans read it, with the rebate for this user. */
    private JsonObject goodsRow(JsonObject g, JsonObject u) {
        JsonObject o = g.deepCopy();
        double price = d(g, "price"), coupon = d(g, "coupon_money");
        double after = Math.max(0, price - coupon);
        double commission = after * d(g, "tk_rate") / 100;
        o.addProperty("coupon_price", money(after));
        o.addProperty("zk_final_price", money(price));
        o.addProperty("coupon_amount", s(g, "coupon_money"));
        o.addProperty("have_coupon", coupon > 0 ? "1" : "0");
        o.addProperty("item_id", s(g, "num_iid"));
        o.addProperty("fanli_money", money(commission * share(u)));
        o.addProperty("upgrade_money", money(commission * nextShare(u)));
        o.addProperty("coupon_click_url", base + "coupon?id=" + s(g, "num_iid"));
        o.addProperty("love", u != null && favourite(u, s(g, "num_iid")) != null ? "1" : "0");
        return o;
    }

    private static final String[] PLATFORMS = {"", "0", "1", "2", "3"};

    /** Filters goods by the request: platform, category, keyword, coupon. */
    private List<JsonObject> goods(Req r) {
        String gt = r.p("goods_type");
        String ut = gt.matches("[1-4]") ? PLATFORMS[Integer.parseInt(gt)] : "";
        String shoptype = r.p("shoptype");
        String cate = r.p("cate_id");
        String kw = (r.p("keyword") + r.p("title")).trim().toLowerCase(Locale.ROOT);
        boolean coupon = r.p("has_coupon").equals("true");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all("goods")) {
            if (!ut.isEmpty() && !s(g, "user_type").equals(ut)) {
                continue;
            }
            if (shoptype.equals("pinduoduo") && !s(g, "user_type").equals("2") || shoptype.equals("taobao") && !s(g, "user_type").matches("[01]")) {
                continue;
            }
            if (!cate.isEmpty() && !cate.equals("0") && !s(g, "cate_id").equals(cate) && !s(g, "sub_cate_id").equals(cate)) {
                continue;
            }
            if (!kw.isEmpty() && !(s(g, "title") + " " + s(g, "shop_title") + " " + s(g, "num_iid")).toLowerCase(Locale.ROOT).contains(kw)) {
                continue;
            }
            if (coupon && d(g, "coupon_money") <= 0) {
                continue;
            }
            out.add(g);
        }
        return out;
    }

    /**
     * Sort codes. leixing=1 (category pages): 11 recommended, 4 sales, 0 newest. leixing=3 (server
     * list urls, SearchResultActivity's sort_type; VideoListActivity's sort): 1/2 price up/down, 7/4
     * sales up/down, 5 and 3 coupon down, 6 coupon up. A type (AutotrophyActivity) of
     * price_/salse_/couponamount_ asc/desc or new. Otherwise (search, sub-category): 0 default, 2/3
     * sales down/up, 4/5 price up/down, 6 coupon down.
     */
    private static void sort(List<JsonObject> list, Req r) {
        String scheme = r.p("leixing"), code = r.p("sort"), type = r.p("type");
        String key;
        boolean desc;
        if (type.matches("(price|salse|couponamount)_(asc|desc)|new")) {
            key = type.startsWith("price") ? "price" : type.startsWith("salse") ? "month_sales" : type.startsWith("coupon") ? "coupon_money" : "addtime";
            desc = !type.endsWith("_asc");
        } else if (scheme.equals("1")) {
            key = code.equals("4") ? "month_sales" : code.equals("0") ? "addtime" : "rank";
            desc = !key.equals("rank");
        } else if (scheme.equals("3")) {
            key = code.matches("[12]") ? "price" : code.matches("[47]") ? "month_sales" : code.matches("[356]") ? "coupon_money" : "rank";
            desc = code.matches("[2345]");
        } else {
            key = code.matches("[23]") ? "month_sales" : code.matches("[45]") ? "price" : code.equals("6") ? "coupon_money" : "rank";
            desc = code.matches("[256]");
        }
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> d(g, key));
        Collections.sort(list, desc ? c.reversed() : c);
    }

    /** HomeTypeListBean: page = the next page to ask for. */
    private JsonObject goodsList(Req r, List<JsonObject> list) {
        sort(list, r);
        JsonObject u = user(r);
        JsonArray rows = new JsonArray();
        for (JsonObject g : page(list, r)) {
            rows.add(goodsRow(g, u));
        }
        String next = String.valueOf(Math.max(1, r.i("page", 1)) + 1);
        JsonObject o = ok(rows);
        o.addProperty("page", next);
        o.addProperty("min_id", next);
        o.addProperty("count", list.size());
        o.addProperty("banner", s(cfg, "list_banner"));
        return o;
    }

    private JsonObject goodsById(String id) {
        JsonObject g = find("goods", "num_iid", id);
        if (g == null) {
            throw new Fail(400, "商品不存在或已下架");
        }
        return g;
    }

    /** GoodDetailBean result of platform goods. */
    private JsonObject goodsDetail(Req r, JsonObject g) {
        JsonObject o = goodsRow(g, user(r));
        JsonArray pics = new JsonArray();
        pics.add(s(g, "pict_url"));
        for (JsonElement e : g.getAsJsonArray("small_images")) {
            pics.add(e);
        }
        o.add("pict_url", pics);
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_title", s(g, "shop_title"));
        shop.addProperty("type", s(g, "user_type").equals("1") ? "天猫" : "淘宝");
        shop.addProperty("pict_url", s(g, "sellerpict"));
        shop.addProperty("shop_type", s(g, "shop"));
        o.add("shop", shop);
        o.addProperty("share_url", r.base + "index/Share/goods_share?num_iid=" + s(g, "num_iid") + "&goods_type=" + s(g, "goods_type"));
        o.addProperty("short_links", r.base + "index/Share/goods_share?num_iid=" + s(g, "num_iid"));
        o.addProperty("two", "");
        return o;
    }

    private JsonObject favourite(JsonObject u, String numIid) {
        for (JsonObject f : all("favorites")) {
            if (s(f, "user_id").equals(s(u, "id")) && s(f, "num_iid").equals(numIid)) {
                return f;
            }
        }
        return null;
    }

    // ---- money ----

    /** Amount checks shared by the withdrawal paths; returns the new balance. */
    private double withdraw(JsonObject owner, String field, Req r, String kind, JsonObject u) {
        String name = r.p("name"), account = r.p("ali_account"), amount = r.p("gold");
        if (name.isEmpty() || account.isEmpty() || amount.isEmpty()) {
            throw new Fail(400, "请完善提现信息");
        }
        double want = num(amount), have = d(owner, field), min = d(cfg, "minimum");
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || want <= 0) {
            throw new Fail(400, "请输入正确的金额");
        }
        if (want < min) {
            throw new Fail(500, "最低提现" + s(cfg, "minimum") + "元,邀请好友一起省钱赚更多");
        }
        if (want > have + 1e-9) {
            throw new Fail(500, "可提现余额不足,邀请好友一起省钱赚更多");
        }
        double fee = want * d(cfg, "tixian_shouxufei") / 100;
        owner.addProperty(field, money(have - want));
        JsonObject w = new JsonObject();
        w.addProperty("id", nextId());
        w.addProperty("user_id", s(u, "id"));
        w.addProperty("kind", kind);
        w.addProperty("payee_account", account);
        w.addProperty("payee_real_name", name);
        w.addProperty("money", money(want));
        w.addProperty("pay_money", money(want - fee));
        w.addProperty("charge", money(fee));
        w.addProperty("shouxufei", money(fee));
        // online rows show state_type as their label
        w.addProperty("state_type", !kind.equals("online") ? "0" : field.equals("recharge_money") ? "充值收入提现" : "佣金提现");
        w.addProperty("state_name", "提现中");
        w.addProperty("reason", "");
        w.addProperty("add_time", date(now()));
        prepend("withdrawals", w);
        u.addProperty("ali_account", account);
        u.addProperty("name", name);
        return have - want;
    }

    private JsonObject txInfo(JsonObject u, String balance) {
        JsonObject o = pick(u, "ali_account", "name", "phone");
        o.addProperty("gold", balance);
        o.addProperty("is_ali", s(u, "ali_account").isEmpty() ? "0" : "1");
        o.addProperty("is_tixian", "1");
        for (String k : new String[]{"content", "tixian_content", "minimum", "tixian_shouxufei"}) {
            o.addProperty(k, s(cfg, k));
        }
        // settled / not yet settled commission of the user's own orders
        double settled = 0, open = 0;
        for (JsonObject x : where("rebate_orders", x -> s(x, "user_id").equals(s(u, "id")))) {
            settled += s(x, "status").equals("2") ? d(x, "commission") : 0;
            open += s(x, "status").equals("1") ? d(x, "commission") : 0;
        }
        o.addProperty("is_gold_money", money(settled));
        o.addProperty("is_not_gold_money", money(open));
        return o;
    }

    /** Payment parameters of an unpaid order; no payment service is reached, so it stays unpaid. */
    private JsonObject payParams(String orderId, String amount, boolean wx) {
        JsonObject p = new JsonObject();
        if (wx) {
            // The WeChat app payment request also needs a package field (the fixed text
            // "Sign=WXPay") and a sign computed over the other fields; here package is absent and
            // sign is the fixed word "unsigned", so these fields cannot start a real WeChat
            // payment.
            p.addProperty("appid", "wx_app_id");
            p.addProperty("partnerid", "wx_mch_id");
            p.addProperty("prepayid", "prepay_" + orderId);
            p.addProperty("timestamp", String.valueOf(now()));
            p.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.addProperty("sign", "unsigned");
        } else {
            // Alipay's app payment takes a full order string signed by the server, with app_id,
            // method, biz_content, sign and more; this one holds only the order number, the amount
            // and a subject, with no signature.
            p.addProperty("sign", "out_trade_no=" + orderId + "&total_amount=" + amount + "&subject=366");
        }
        return p;
    }

    private JsonObject myShop(JsonObject u) {
        JsonObject s = find("shops", "user_id", s(u, "id"));
        if (s == null || !s(s, "through_state").equals("2")) {
            throw new Fail(400, "您还没有通过审核的店铺");
        }
        return s;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private JsonObject shopRow(JsonObject shop, Req r) {
        JsonObject o = shop.deepCopy();
        double lat = r.params.containsKey("latitude") ? num(r.p("latitude")) : d(cfg, "latitude");
        double lng = r.params.containsKey("longitude") ? num(r.p("longitude")) : d(cfg, "longitude");
        o.addProperty("juli", String.format(Locale.ROOT, "%.1fkm", distanceKm(lat, lng, d(shop, "latitude"), d(shop, "longitude"))));
        List<JsonObject> cs = where("comments", c -> s(c, "shop_id").equals(s(shop, "id")));
        double sum = 0;
        for (JsonObject c : cs) {
            sum += d(c, "score");
        }
        o.addProperty("score", String.valueOf(cs.isEmpty() ? 5 : Math.round(sum / cs.size())));
        o.addProperty("cpl", cs.size() + "条评价");
        JsonObject cate = find("shop_cates", "id", s(shop, "cate_id"));
        if (cate != null) {
            o.addProperty("Industry", s(cate, "name"));
        }
        return o;
    }

    private static boolean today(long t, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(t * 1000);
        return c.get(Calendar.YEAR) == x.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == x.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean month(long t, int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(t * 1000);
        return c.get(Calendar.YEAR) == x.get(Calendar.YEAR) && c.get(Calendar.MONTH) == x.get(Calendar.MONTH);
    }

    private static boolean inDays(long t, int from, int to) {
        long age = now() - t;
        return age >= from * 86400L && age < to * 86400L;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- the paths ----

    private void register() {
        registerHome();
        registerGoods();
        registerAccount();
        registerTeam();
        registerMoney();
        registerOrders();
        registerStores();
        registerLevels();
        registerFree();
        registerLottery();
        registerMisc();
        registerRest();
    }

    private void registerHome() {
        on("index/index/get_taokouling_zifu", r -> ok(new JsonArray()));
        on("addons/taobaoke/index/ifshow", r -> cfg.get("ifshow").getAsBoolean() ? ok("显示", null) : err(400, "隐藏"));
        on("addons/taobaoke/index/getpic", r -> {
            r.relative.add("pic_image");
            List<JsonObject> list = where("pics", p -> s(p, "pid").equals(r.p("id")));
            list.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "addtime")).reversed());
            for (JsonObject p : list) {
                if (p.has("addtime")) {
                    p.addProperty("addtime", (long) d(p, "addtime"));
                }
            }
            return ok(arr(r.params.containsKey("page") ? page(list, r) : list));
        });
        on("index/system/control", r -> {
            String v = r.p("versions").isEmpty() ? r.p("VersionCode") : r.p("versions");
            int latest = (int) d(cfg, "version_code");
            boolean newer = latest > (int) num(v);
            JsonObject o = newer ? err(201, "发现新版本") : err(200, "已经是最新版本");
            o.addProperty("qianggeng", "0");
            o.addProperty("down_link", "");
            o.addProperty("qianggeng_info", "");
            o.addProperty("Code", 0);
            o.addProperty("Msg", "");
            o.addProperty("UpdateStatus", newer ? 1 : 0);
            o.addProperty("VersionCode", latest);
            o.addProperty("VersionName", s(cfg, "version_name"));
            o.addProperty("ModifyContent", s(cfg, "version_content"));
            o.addProperty("DownloadUrl", s(cfg, "download_url"));
            o.addProperty("ApkSize", 0);
            o.addProperty("ApkMd5", "");
            return o;
        });
        // the file standing for the update's APK: its version's name
        on(s(cfg, "download_url").substring(2), r -> ("APK " + s(cfg, "version_name")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        on("index/index/banner", r -> {
            JsonObject o = err(200, "成功");
            JsonArray data = new JsonArray();
            for (JsonObject b : where("banners", b -> s(b, "place").equals("home"))) {
                JsonObject x = b.deepCopy();
                x.addProperty("status", (int) d(b, "status"));
                data.add(x);
            }
            o.add("data", data);
            return o;
        });
        on("index/index/generallyss", r -> ok(coll("menus")));
        on("index/index/generally", r -> ok(coll("recommends")));
        on("index/index/hotso", r -> ok(coll("hot_words")));
        on("index/index/high_servant", r -> {
            r.relative.add("pic");
            JsonObject o = new JsonObject();
            o.addProperty("pic", s(cfg, "autotrophy_pic"));
            return ok(o);
        });
        on("index/spendmoney/category|index/index/category|alluse/miaoyou/jd_getitemcateinfo", r -> {
            JsonArray a = new JsonArray();
            JsonObject first = new JsonObject();
            first.addProperty("id", "0");
            // the home tabs (loopj GET) open with the home page; the platform pages (POST) with all goods
            first.addProperty("category_name", r.method.equals("GET") ? "精选" : "全部");
            first.addProperty("name", s(first, "category_name"));
            first.addProperty("pict_url", "img/cate_all.png");
            a.add(first);
            for (JsonObject c : all("categories")) {
                JsonObject x = c.deepCopy();
                x.addProperty("name", s(c, "category_name"));
                a.add(x);
            }
            return ok(a);
        });
        on("index/spendmoney/twocategory", r -> {
            require(r, "id");
            return ok(arr(where("sub_categories", c -> s(c, "pid").equals(r.p("id")))));
        });
    }

    private void registerGoods() {
        on("index/spendmoney/home_share_goods_sb|index/spendmoney/hdkcategoods|index/spendmoney/translate|index/spendmoney/all_search",
                r -> {
                    if (r.params.containsKey("min_id") && !r.params.containsKey("page")) {
                        r.params.put("page", r.p("min_id"));
                    }
                    return goodsList(r, goods(r));
                });
        on("index/spendmoney/categoods", r -> goodsList(r, goods(r)));
        on("index/index/haodanku_goods", r -> {
            List<JsonObject> list = where("goods", g -> !s(g, "video").isEmpty());
            r.params.put("leixing", "3");
            JsonObject o = goodsList(r, list);
            o.addProperty("page", r.i("page", 1) + 1);
            return o;
        });
        on("index/spendmoney/share_goods", r -> {
            JsonObject u = user(r);
            String ut = r.p("goods_type");
            List<JsonObject> list = where("goods", g -> s(g, "goods_type").equals(ut) && !s(g, "title").equals(r.p("title")));
            JsonArray a = new JsonArray();
            for (JsonObject g : list.subList(0, Math.min(6, list.size()))) {
                a.add(goodsRow(g, u));
            }
            return ok(a);
        });
        on("index/spendmoney/goodsdetails", r -> {
            require(r, "num_iid");
            return ok(goodsDetail(r, goodsById(r.p("num_iid"))));
        });
        on("index/shop/get_shopgoods_info", r -> {
            need(r);
            JsonObject g = find("goods", "num_iid", r.p("num_iid"));
            if (g == null || d(g, "tk_rate") <= 0) {
                return err(401, "该商品暂无优惠");
            }
            return ok(goodsDetail(r, g));
        });
        on("index/shop/accept_string", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("value", s(cfg, "accept_string"));
            return ok(o);
        });
        on("index/spendmoney/zhuanlian", r -> {
            require(r, "num_iid");
            if (r.p("relation_id").isEmpty()) {
                return err(400, "请先完成淘宝授权");
            }
            String id = r.p("num_iid");
            JsonObject g = find("goods", "num_iid", id);
            if (g == null) {
                for (JsonObject x : all("goods")) {
                    if (id.contains("id=" + s(x, "num_iid"))) {
                        g = x;
                    }
                }
            }
            if (g == null) {
                return err(400, "该商品暂无推广链接");
            }
            JsonObject o = new JsonObject();
            o.addProperty("coupon_click_url", base + "coupon?id=" + s(g, "num_iid") + "&relation_id=" + r.p("relation_id"));
            o.addProperty("tkl", "￥" + s(g, "num_iid").substring(Math.max(0, s(g, "num_iid").length() - 8)) + "￥");
            return ok(o);
        });
        on("index/my/collect_goods|index/main/add_collect", r -> {
            JsonObject u = need(r);
            require(r, "num_iid");
            JsonObject f = favourite(u, r.p("num_iid"));
            if (f != null) {
                remove("favorites", f);
                return err(400, "已取消收藏");
            }
            JsonObject g = goodsById(r.p("num_iid"));
            JsonObject n = new JsonObject();
            n.addProperty("user_id", s(u, "id"));
            n.addProperty("num_iid", s(g, "num_iid"));
            prepend("favorites", n);
            return ok("收藏成功", null);
        });
        on("index/my/delete_collect_goods", r -> {
            JsonObject u = need(r);
            for (JsonObject f : where("favorites", f -> s(f, "user_id").equals(s(u, "id")))) {
                remove("favorites", f);
            }
            return ok("已清空", null);
        });
        on("index/my/collect_goods_log", r -> {
            JsonObject u = need(r);
            JsonArray a = new JsonArray();
            for (JsonObject f : page(where("favorites", f -> s(f, "user_id").equals(s(u, "id"))), r)) {
                JsonObject g = find("goods", "num_iid", s(f, "num_iid"));
                if (g != null) {
                    a.add(pick(goodsRow(g, u), "pict_url", "title", "coupon_price", "num_iid", "goods_type", "price", "fanli_money"));
                }
            }
            return ok(a);
        });
        on("index/index/key_share", r -> {
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            String plate = r.p("plateform");
            List<JsonObject> posts = where("circle", c -> s(c, "type").equals(type)
                    && (!type.equals("2") || plate.isEmpty() || s(c, "plateform").equals(plate)));
            JsonArray data = new JsonArray();
            for (JsonObject c : page(posts, r)) {
                JsonObject x = c.deepCopy();
                JsonArray picts = new JsonArray();
                for (JsonElement id : c.getAsJsonArray("picts")) {
                    JsonObject g = find("goods", "num_iid", id.getAsString());
                    if (g != null) {
                        JsonObject p = pick(goodsRow(g, null), "num_iid", "pict_url", "title", "price", "coupon_price", "coupon_money", "user_type");
                        p.add("small_images", g.get("small_images"));
                        picts.add(p);
                    }
                }
                x.add("picts", picts);
                data.add(x);
            }
            JsonObject o = new JsonObject();
            o.addProperty("share_name", s(cfg, "share_name"));
            o.addProperty("share_avatar", s(cfg, "share_avatar"));
            o.add("source_material", coll("circle_tabs"));
            o.add("data", data);
            return ok(o);
        });
        on("index/index/share_num", r -> {
            JsonObject c = find("circle", "id", r.p("id"));
            if (c == null) {
                return err(400, "内容不存在");
            }
            c.addProperty("share_num", String.valueOf((int) d(c, "share_num") + 1));
            return ok(pick(c, "id", "share_num"));
        });
        on("alluse/miaoyou/jd_getjdquanitem", r -> {
            r.params.put("goods_type", "4");
            // the app sends the chosen tab's name as keyword beside its cate_id ("全部" for all, id 0);
            // any other word, a category's name typed under another tab among them, is searched
            String tab = r.p("cate_id").equals("0") ? "全部" : s(find("categories", "id", r.p("cate_id")), "category_name");
            if (r.p("keyword").equals(tab)) {
                r.params.remove("keyword");
            }
            List<JsonObject> list = goods(r);
            JsonArray a = new JsonArray();
            for (JsonObject g : page(list, r)) {
                JsonObject x = new JsonObject();
                x.addProperty("skuId", s(g, "num_iid"));
                x.addProperty("skuName", s(g, "title"));
                x.addProperty("imageurl", s(g, "pict_url"));
                x.addProperty("wlPrice", s(g, "price"));
                x.addProperty("pcPrice", s(g, "reserve_price"));
                x.addProperty("inOrderCount", s(g, "month_sales"));
                JsonArray cl = new JsonArray();
                JsonObject c = new JsonObject();
                c.addProperty("discount", s(g, "coupon_money"));
                c.addProperty("link", base + "coupon?id=" + s(g, "num_iid"));
                cl.add(c);
                x.add("couponList", cl);
                a.add(x);
            }
            JsonObject o = ok(a);
            o.addProperty("page", String.valueOf(r.i("page", 1) + 1));
            o.addProperty("banner", s(cfg, "list_banner"));
            return o;
        });
        on("alluse/miaoyou/jd_getlink", r -> {
            need(r);
            require(r, "couponurl");
            String link = r.p("couponurl");
            try {
                // the app Uri.encodes the link before the form encoding
                link = java.net.URLDecoder.decode(link, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", link);
            return ok(o);
        });
        // Pages the app opens in web views (links point here, never elsewhere)
        on("coupon", r -> {
            JsonObject g = find("goods", "num_iid", r.p("id"));
            return g == null ? null : html("领券购买", "<p>" + s(g, "title") + "</p><p>券后价 ¥" + money(d(g, "price") - d(g, "coupon_money")) + "</p>");
        });
        on("index/share/goods_share", r -> {
            JsonObject g = find("goods", "num_iid", r.p("num_iid"));
            return g == null ? null : html(s(g, "title"), "<img src=\"" + r.base + s(g, "pict_url") + "\"><p>¥" + s(g, "price") + "</p>");
        });
    }

    private void registerAccount() {
        on("index/login/login", r -> {
            String phone = r.p("phone"), pass = r.p("pass").isEmpty() ? r.p("password") : r.p("pass");
            checkPhone(phone);
            if (pass.isEmpty()) {
                return err(400, "请输入密码");
            }
            JsonObject u = find("users", "phone", phone);
            if (u == null) {
                return err(400, "该手机号未注册");
            }
            if (s(u, "password").isEmpty() || !s(u, "password").equals(pass)) {
                return err(400, "密码错误");
            }
            if (s(u, "token").isEmpty()) {
                u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            }
            u.addProperty("prevtime", date(now()));
            return ok("登录成功", loginInfo(u));
        });
        on("index/login/send", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            JsonObject u = find("users", "phone", phone);
            String type = r.p("type");
            if (type.equals("1") && u != null) {
                return err(400, "该手机号已注册");
            }
            if ((type.equals("2") || type.equals("3")) && u == null) {
                return err(400, "该手机号未注册");
            }
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            return ok("验证码已发送", o);
        });
        on("index/login/register", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(r, "code");
            if (r.p("password").length() < 6) {
                return err(400, "密码不能少于6位");
            }
            if (!r.p("password").equals(r.p("repassword"))) {
                return err(400, "两次密码不一致");
            }
            newUser(phone, r.p("password"), r.p("id"));
            return ok("注册成功", null);
        });
        on("index/login/register_code", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(r, "code");
            JsonObject u = newUser(phone, "", r.p("id"));
            if (!r.p("wx_unionid").isEmpty()) {
                u.addProperty("unionid", r.p("wx_unionid"));
                u.addProperty("nickname", r.p("weixin_name"));
                u.addProperty("avatar", r.p("weixin_avatar"));
            }
            return ok("注册成功", pick(u, "token", "id", "phone", "level"));
        });
        on("index/login/setpass|index/login/updatepass", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            JsonObject u = find("users", "phone", phone);
            if (u == null) {
                return err(400, "该手机号未注册");
            }
            if (!verified.remove(phone) && !s(u, "password").isEmpty()) {
                return err(400, "请先验证手机号");
            }
            String pass = r.p("password");
            if (pass.length() < 6) {
                return err(400, "密码不能少于6位");
            }
            if (r.params.containsKey("repassword") && !pass.equals(r.p("repassword"))) {
                return err(400, "两次密码不一致");
            }
            u.addProperty("password", pass);
            return ok("设置成功", null);
        });
        on("index/login/set_pass", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(r, "code");
            if (find("users", "phone", phone) == null) {
                return err(400, "该手机号未注册");
            }
            verified.add(phone);
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            return ok("验证成功", o);
        });
        on("index/login/quick_login", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(r, "captcha");
            JsonObject u = find("users", "phone", phone);
            if (u == null) {
                return err(401, "该手机号未注册");
            }
            return ok("登录成功", loginInfo(u));
        });
        on("index/login/bindwechat|index/login/weixin_bindings_phone", r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(r, r.params.containsKey("captcha") ? "captcha" : "code");
            String union = r.p("wx_unionid");
            JsonObject u = find("users", "phone", phone);
            if (u == null) {
                if (r.p("id").isEmpty()) {
                    return err(401, "该手机号未注册,请填写邀请码");
                }
                if (!r.p("password").equals(r.p("repassword"))) {
                    return err(400, "两次密码不一致");
                }
                u = newUser(phone, r.p("password"), r.p("id"));
            }
            if (!union.isEmpty()) {
                JsonObject other = find("users", "unionid", union);
                if (other != null && other != u) {
                    return err(400, "该微信已绑定其他账号");
                }
                u.addProperty("unionid", union);
                if (!r.p("weixin_name").isEmpty()) {
                    u.addProperty("nickname", r.p("weixin_name"));
                }
                if (!r.p("weixin_avatar").isEmpty()) {
                    u.addProperty("avatar", r.p("weixin_avatar"));
                }
            }
            return ok("绑定成功", loginInfo(u));
        });
        on("index/login/device_binds|index/login/device_bind|index/login/getinvition", r -> {
            JsonObject u = byInvite(r.p("id"));
            if (u == null) {
                return err(400, "邀请码不存在");
            }
            JsonObject o = pick(u, "id", "avatar", "invitation");
            o.addProperty("nick_name", s(u, "nickname"));
            o.addProperty("name", s(u, "nickname"));
            return ok(o);
        });
        on("index/login/weixin_login", r -> {
            String union = r.p("wx_unionid");
            if (union.isEmpty()) {
                return err(600, "微信授权失败");
            }
            JsonObject u = find("users", "unionid", union);
            if (u == null) {
                return err(401, "该微信未绑定账号,请先注册");
            }
            return ok("登录成功", loginInfo(u));
        });
        // WeChat sign-in stand-in: codes and access tokens of the accounts in "wechat"
        on("sns/oauth2/access_token", r -> {
            // Unlike WeChat's sns/oauth2/access_token, a code here is only looked up in the wechat
            // rows and never used up or timed out, so the same code works on every call, while
            // WeChat accepts a code once and only for a few minutes.
            JsonObject w = find("wechat", "code", r.p("code"));
            if (w == null || r.p("code").isEmpty()) {
                JsonObject e = new JsonObject();
                e.addProperty("errcode", 40029);
                e.addProperty("errmsg", "invalid code");
                return e;
            }
            JsonObject o = pick(w, "access_token", "openid", "unionid");
            // WeChat's reply also carries a refresh_token beside these fields; this one has none,
            // so a caller cannot refresh the access token.
            o.addProperty("expires_in", 7200);
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        });
        on("sns/userinfo", r -> {
            JsonObject w = find("wechat", "access_token", r.p("access_token"));
            if (w == null || !s(w, "openid").equals(r.p("openid"))) {
                JsonObject e = new JsonObject();
                e.addProperty("errcode", 40001);
                e.addProperty("errmsg", "invalid credential");
                return e;
            }
            // WeChat's sns/userinfo also returns country and a privilege array; this reply has
            // only the fields picked from the stored row, and the lang parameter is ignored.
            return pick(w, "openid", "nickname", "headimgurl", "unionid", "sex", "province", "city");
        });
        on("index/main/show", r -> ok(profile(need(r))));
        on("index/userdata/username", r -> {
            JsonObject u = need(r);
            String name = r.p("nick_name");
            if (name.isEmpty()) {
                return err(400, "内容不能为空");
            }
            u.addProperty(r.p("type").equals("2") ? "weixin_user" : "nickname", name);
            JsonObject o = pick(u, "weixin_user");
            o.addProperty("nick_name", s(u, "nickname"));
            return ok("修改成功", o);
        });
        on("index/my/saveheadpic", r -> {
            JsonObject u = need(r);
            byte[] file = r.files.get("avatar");
            if (file == null || file.length == 0) {
                return err(400, "请选择图片");
            }
            String path = "upload/" + s(u, "id") + "_" + nextId() + ".png";
            uploads.put(path, file);
            u.addProperty(r.p("type").equals("2") ? "weixin_erweima" : "avatar", path);
            return ok("上传成功", profile(u));
        });
        on("index/my/deluser", r -> {
            JsonObject u = need(r);
            remove("users", u);
            return ok("账号已注销", null);
        });
        on("index/main/alipay", r -> {
            JsonObject u = need(r);
            require(r, "name", "ali_account");
            u.addProperty("name", r.p("name"));
            u.addProperty("ali_account", r.p("ali_account"));
            return ok("绑定成功", pick(u, "name", "ali_account"));
        });
        on("index/taobao/relation", r -> {
            JsonObject u = find("users", "id", r.p("id"));
            if (u == null || r.p("openid").isEmpty()) {
                return err(400, "授权信息不完整");
            }
            JsonObject other = find("users", "tb_openid", r.p("openid"));
            if (other != null && other != u) {
                return err(400, "该淘宝账号已绑定用户");
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", r.base + "index/Taobao/auth?id=" + s(u, "id") + "&openid=" + r.p("openid"));
            return ok(o);
        });
        on("index/taobao/auth", r -> {
            JsonObject u = find("users", "id", r.p("id"));
            if (u == null || r.p("openid").isEmpty()) {
                return err(400, "授权失败");
            }
            u.addProperty("tb_openid", r.p("openid"));
            if (s(u, "relation_id").isEmpty()) {
                u.addProperty("relation_id", "2" + s(u, "id") + "01");
            }
            return ok("授权成功", null);
        });
        on("index/taobao/relation_id", r -> ok(pick(need(r), "relation_id")));
    }

    private void registerTeam() {
        on("index/team/my_team_list_new", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            JsonObject inviter = find("users", "id", s(u, "pid"));
            JsonObject p1 = new JsonObject();
            p1.addProperty("nickname", inviter == null ? "无" : s(inviter, "nickname"));
            p1.addProperty("mobile", inviter == null ? "" : s(inviter, "phone"));
            p1.addProperty("invitation", inviter == null ? "" : s(inviter, "invitation"));
            p1.addProperty("avatar", inviter == null ? "" : s(inviter, "avatar"));
            o.add("p_1_info", p1);
            for (String type : new String[]{"all_num", "director_num", "directly_num", "underling_num", "today_num", "yesterday_num"}) {
                o.addProperty(type, String.valueOf(team(u, type).size()));
            }
            o.add("data", new JsonArray());
            return ok(o);
        });
        on("index/team/teammembers", r -> {
            JsonObject u = need(r);
            String kw = r.p("keywords");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : team(u, r.p("type").isEmpty() ? "all_num" : r.p("type"))) {
                if (kw.isEmpty() || s(f, "nickname").contains(kw) || s(f, "phone").contains(kw)) {
                    list.add(member(f));
                }
            }
            String sort = r.p("sort");
            if (sort.matches("self_order_num|fans")) {
                list.sort(Comparator.comparingDouble((JsonObject m) -> d(m, sort)).reversed());
            } else if (sort.equals("prevtime")) {
                list.sort(Comparator.comparing((JsonObject m) -> s(m, "prevtime")).reversed());
            }
            return ok(arr(page(list, r)));
        });
        on("addons/taobaoke/alluse/get_one_user_statistics", r -> {
            JsonObject u = need(r);
            JsonObject f = find("users", "id", r.p("user_id"));
            if (f == null || !descendants(u).contains(f)) {
                return err(400, "不是您的粉丝");
            }
            JsonObject o = new JsonObject();
            o.addProperty("this_month", money(sumOrders(f, t -> month(t, 0))));
            o.addProperty("last_one_month_num", money(sumOrders(f, t -> month(t, 1))));
            return ok(o);
        });
        on("index/team/husearch", r -> {
            need(r);
            String kw = r.p("keyword");
            if (kw.isEmpty()) {
                return err(400, "请输入手机号或邀请码");
            }
            JsonObject f = find("users", "phone", kw);
            if (f == null) {
                f = byInvite(kw);
            }
            if (f == null) {
                return err(400, "未找到该用户");
            }
            JsonObject o = pick(f, "avatar");
            o.addProperty("name", s(f, "nickname"));
            o.addProperty("level_name", s(level(s(f, "level")), "level_name"));
            o.addProperty("people", String.valueOf(descendants(f).size()));
            o.addProperty("upper", s(find("users", "id", s(f, "pid")), "nickname"));
            return ok(o);
        });
        on("index/newone/rank_list", r -> {
            JsonObject u = need(r);
            List<JsonObject> users = all("users");
            users.sort(Comparator.comparingDouble((JsonObject x) -> sumOrders(x, t -> true)).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject x : users.subList(0, Math.min(10, users.size()))) {
                data.add(rankRow(x));
            }
            JsonObject o = new JsonObject();
            o.addProperty("time", date(now()).substring(0, 10));
            o.add("self", rankRow(u));
            o.add("data", data);
            return ok(o);
        });
        on("index/team/share_bill_new", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            o.addProperty("me_url", s(u, "invitation"));
            o.addProperty("qq_me_url", r.base + "index/Share/reg?invite=" + s(u, "invitation") + "&type=" + r.p("type"));
            o.add("fen", coll("posters"));
            return ok(o);
        });
        on("index/team/shareapp|index/team/share_url|index/thematic/share_url", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            String url = r.p("num_iid").isEmpty() ? r.base + "index/Share/reg?invite=" + s(u, "invitation")
                    : r.base + "index/Share/goods_share?num_iid=" + r.p("num_iid") + "&id=" + s(u, "id");
            o.addProperty("url", url);
            o.addProperty("pic_image", s(cfg, "share_pic"));
            return ok(o);
        });
        on("index/share/reg", r -> html("注册366省购", "<p>邀请码: " + r.p("invite") + "</p><p>复制邀请码,下载APP注册即可省钱返利。</p>"));
    }

    private List<JsonObject> team(JsonObject u, String type) {
        switch (type) {
            case "directly_num":
                return fans(u);
            case "underling_num": {
                List<JsonObject> d = descendants(u);
                d.removeAll(fans(u));
                return d;
            }
            case "director_num": {
                List<JsonObject> d = descendants(u);
                d.removeIf(x -> num(s(x, "level")) < 8);
                return d;
            }
            case "today_num":
            case "yesterday_num": {
                int ago = type.equals("today_num") ? 0 : 1;
                List<JsonObject> d = descendants(u);
                d.removeIf(x -> !today((long) d(x, "createtime"), ago));
                return d;
            }
            default:
                return descendants(u);
        }
    }

    private JsonObject member(JsonObject f) {
        JsonObject o = pick(f, "id", "nickname", "prevtime", "weixin_user", "weixin_erweima", "invitation", "createtime", "avatar");
        o.addProperty("mobile", s(f, "phone"));
        o.addProperty("self_order_num", String.valueOf(where("rebate_orders", x -> s(x, "user_id").equals(s(f, "id"))).size()));
        o.addProperty("fans", String.valueOf(fans(f).size()));
        o.addProperty("group_name", s(level(s(f, "level")), "level_name"));
        return o;
    }

    private JsonObject rankRow(JsonObject x) {
        JsonObject o = pick(x, "avatar", "nickname");
        o.addProperty("level_name", s(level(s(x, "level")), "level_name"));
        o.addProperty("money", money(sumOrders(x, t -> true)));
        return o;
    }

    interface TimeTest {
        boolean test(long seconds);
    }

    /** The user's rebate on their own orders that are not invalid. */
    private double sumOrders(JsonObject u, TimeTest when) {
        double sum = 0;
        for (JsonObject o : where("rebate_orders", x -> s(x, "user_id").equals(s(u, "id")) && !s(x, "status").equals("3"))) {
            if (when.test((long) d(o, "create_time"))) {
                sum += d(o, "commission");
            }
        }
        return sum;
    }

    private int countOrders(JsonObject u, TimeTest when) {
        int n = 0;
        for (JsonObject o : where("rebate_orders", x -> s(x, "user_id").equals(s(u, "id")) && !s(x, "status").equals("3"))) {
            if (when.test((long) d(o, "create_time"))) {
                n++;
            }
        }
        return n;
    }

    private void registerMoney() {
        on("api/index/income", r -> {
            JsonObject u = need(r);
            JsonObject o = pick(u, "gold", "gold_money");
            o.addProperty("now_day_order_num", String.valueOf(countOrders(u, t -> today(t, 0))));
            o.addProperty("now_day_money", money(sumOrders(u, t -> today(t, 0))));
            o.addProperty("yesterday_day_order_num", String.valueOf(countOrders(u, t -> today(t, 1))));
            o.addProperty("yesterday_day_money", money(sumOrders(u, t -> today(t, 1))));
            o.addProperty("cur_month_money", money(sumOrders(u, t -> month(t, 0))));
            o.addProperty("last_month_money", money(sumOrders(u, t -> month(t, 1))));
            double settled = 0;
            for (JsonObject x : where("rebate_orders", x -> s(x, "user_id").equals(s(u, "id")) && s(x, "status").equals("2"))) {
                if (month((long) d(x, "create_time"), 1)) {
                    settled += d(x, "commission");
                }
            }
            o.addProperty("last_js_money", money(settled));
            int n = 0;
            double team = 0;
            for (JsonObject f : descendants(u)) {
                n += countOrders(f, t -> true);
                team += sumOrders(f, t -> true) * d(cfg, "team_rate") / 100;
            }
            o.addProperty("agent_order_num", String.valueOf(n));
            o.addProperty("agent_order_momey", money(team));
            o.addProperty("content", s(cfg, "income_content"));
            return ok(o);
        });
        on("index/index/income", r -> {
            JsonObject u = need(r);
            JsonObject o = pick(u, "gold");
            String[] plat = {"tb", "pdd", "jd"};
            String[] span = {"today", "yesterday", "cur", "last"};
            for (int s = 0; s < span.length; s++) {
                final int k = s;
                TimeTest when = t -> k == 0 ? today(t, 0) : k == 1 ? today(t, 1) : month(t, k - 2);
                double all = 0;
                for (int p = 0; p < plat.length; p++) {
                    final String platform = String.valueOf(p + 1);
                    double mine = 0, team = 0;
                    int cnt = 0, teamCnt = 0;
                    for (JsonObject x : all("rebate_orders")) {
                        if (!s(x, "platform").equals(platform) || s(x, "status").equals("3") || !when.test((long) d(x, "create_time"))) {
                            continue;
                        }
                        JsonObject buyer = find("users", "id", s(x, "user_id"));
                        if (buyer == u) {
                            mine += d(x, "commission");
                            cnt++;
                        } else if (buyer != null && descendants(u).contains(buyer)) {
                            team += d(x, "commission") * d(cfg, "team_rate") / 100;
                            teamCnt++;
                        }
                    }
                    all += mine + team;
                    o.addProperty(span[s] + "_" + plat[p] + "_my_money", money(mine));
                    o.addProperty(span[s] + "_" + plat[p] + "_team_money", money(team));
                    o.addProperty("point_" + span[s] + "_" + plat[p], String.valueOf(cnt));
                    o.addProperty("point_team_" + span[s] + "_" + plat[p], String.valueOf(teamCnt));
                }
                o.addProperty(span[s] + "_gold_money", money(all));
            }
            return ok(o);
        });
        on("index/main/withdraw", r -> {
            JsonObject u = need(r);
            return ok(txInfo(u, s(u, r.p("type").equals("1") ? "recharge_money" : "gold")));
        });
        on("api/index/tixian", r -> {
            JsonObject u = need(r);
            if (r.p("type").equals("2")) {
                return ok(txInfo(u, s(u, "gold_money")));
            }
            return ok(txInfo(u, s(myShop(u), "take_In")));
        });
        on("index/main/tixian", r -> {
            JsonObject u = need(r);
            String field = r.p("type").equals("1") ? "recharge_money" : "gold";
            JsonObject o = new JsonObject();
            o.addProperty("gold", money(withdraw(u, field, r, "online", u)));
            return ok("提现申请已提交", o);
        });
        on("api/index/shop_forward", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            if (r.p("type").equals("2")) {
                o.addProperty("gold", money(withdraw(u, "gold_money", r, "offline", u)));
            } else {
                o.addProperty("gold", money(withdraw(myShop(u), "take_In", r, "shop", u)));
            }
            return ok("提现申请已提交", o);
        });
        on("index/main/tixian_log", r -> withdrawals(r, "online"));
        on("api/index/tixian_list", r -> withdrawals(r, r.p("type").equals("1") ? "shop" : "offline"));
        on("index/main/charge_income_log", r -> {
            JsonObject u = need(r);
            String type = r.p("type").equals("2") ? "2" : "1";
            return ok(arr(page(where("income_log", x -> s(x, "user_id").equals(s(u, "id")) && s(x, "type").equals(type)), r)));
        });
        on("index/newone/if_shou_xu_fei", r -> {
            need(r);
            if (d(cfg, "tixian_shouxufei") <= 0) {
                return err(500, "无手续费");
            }
            JsonObject o = new JsonObject();
            o.addProperty("shou_xu_fei", s(cfg, "tixian_shouxufei"));
            return ok(o);
        });
        on("index/main/account_detail", r -> {
            JsonObject u = need(r);
            // pot (detail_type): 1 佣金池 (commission, gold), else 储蓄罐 (recharge income); tab (type): 1 余额 (all
            // moves), 2 收益, 3 提现, 4 佣金池 (that pot's income)
            String tab = r.p("type");
            boolean pool = r.p("detail_type").equals("1") || tab.equals("4");
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            if (pool) {
                for (JsonObject x : where("rebate_orders", x -> s(x, "user_id").equals(s(u, "id")) && !s(x, "status").equals("3"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("intro", "订单返佣 " + s(x, "title"));
                    row.addProperty("createtime", date((long) d(x, "create_time")));
                    row.addProperty("money", s(x, "commission"));
                    in.add(row);
                }
            } else {
                for (JsonObject x : where("income_log", x -> s(x, "user_id").equals(s(u, "id")) && s(x, "type").equals("1"))) {
                    in.add(pick(x, "intro", "createtime", "money"));
                }
            }
            String label = pool ? "佣金提现" : "充值收入提现";
            for (JsonObject w : where("withdrawals", w -> s(w, "user_id").equals(s(u, "id")) && s(w, "state_type").equals(label))) {
                JsonObject row = new JsonObject();
                row.addProperty("intro", label + " " + s(w, "state_name"));
                row.addProperty("createtime", s(w, "add_time"));
                row.addProperty("money", "-" + s(w, "money"));
                out.add(row);
            }
            double income = 0, withdrawn = 0;
            for (JsonObject x : in) {
                income += d(x, "money");
            }
            for (JsonObject x : out) {
                withdrawn -= d(x, "money");
            }
            JsonObject o = new JsonObject();
            o.addProperty("free_money", s(u, "gold"));
            o.addProperty("usable_money", s(u, pool ? "gold" : "recharge_money"));
            o.addProperty("usable_withdraw_money", s(u, pool ? "gold" : "recharge_money"));
            o.addProperty("income_money", money(income));
            o.addProperty("withdraw_all_money", money(withdrawn));
            List<JsonObject> rows = tab.equals("3") ? out : new ArrayList<>(in);
            if (tab.equals("1")) {
                rows.addAll(out);
            }
            rows.sort(Comparator.comparing((JsonObject x) -> s(x, "createtime")).reversed());
            o.add("data", arr(page(rows, r)));
            return ok(o);
        });
        on("api/index/return_money", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("money", s(need(r), "return_money"));
            return ok(o);
        });
    }

    private JsonObject withdrawals(Req r, String kind) {
        JsonObject u = need(r);
        return ok(arr(page(where("withdrawals", w -> s(w, "user_id").equals(s(u, "id")) && s(w, "kind").equals(kind)), r)));
    }

    private static final String[] TB_STATUS = {"", "12", "3", "13"};
    private static final String[] STATUS_NAME = {"", "已付款", "已结算", "已失效"};

    private void registerOrders() {
        on("index/youfind/my_order", r -> {
            JsonObject u = need(r);
            String platform = r.p("order").isEmpty() ? "1" : r.p("order");
            // status tabs: 1 paid, 2 invalid (失效), 3 settled
            String type = r.p("type").equals("2") ? "3" : r.p("type").equals("3") ? "2" : r.p("type");
            boolean fansTab = r.p("user_type").equals("2");
            List<JsonObject> buyers = fansTab ? descendants(u) : Collections.singletonList(u);
            Set<String> ids = new HashSet<>();
            for (JsonObject b : buyers) {
                ids.add(s(b, "id"));
            }
            List<JsonObject> list = where("rebate_orders", x -> ids.contains(s(x, "user_id")) && s(x, "platform").equals(platform)
                    && (type.isEmpty() || type.equals("0") || s(x, "status").equals(type))
                    && (r.p("order_sn").isEmpty() || s(x, "order_sn").contains(r.p("order_sn"))));
            list.sort(Comparator.comparingDouble((JsonObject x) -> d(x, "create_time")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject x : page(list, r)) {
                a.add(fansTab ? fanOrder(x) : taoOrder(x, r));
            }
            return ok(a);
        });
        on("index/youfind/dingdan", r -> {
            JsonObject u = need(r);
            JsonArray a = new JsonArray();
            for (JsonObject x : page(where("rebate_orders", x -> s(x, "user_id").equals(s(u, "id"))), r)) {
                JsonObject o = pick(x, "pict_url", "order_sn");
                o.addProperty("good_title", s(x, "title"));
                o.addProperty("add_time", date((long) d(x, "create_time")));
                o.addProperty("good_price", s(x, "amount"));
                o.addProperty("re_money", s(x, "commission"));
                a.add(o);
            }
            return ok(a);
        });
        on("index/youfind/dd", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            String[] names = {"tb", "pdd", "jd"};
            // tabs: 1 all, 2 paid, 3 settled, 4 invalid; p1_ the direct fans' orders, p2_ their fans'
            String status = r.p("type").matches("[234]") ? String.valueOf(r.i("type", 1) - 1) : "";
            List<JsonObject> second = new ArrayList<>();
            for (JsonObject f : fans(u)) {
                second.addAll(fans(f));
            }
            for (int p = 0; p < 3; p++) {
                final String platform = String.valueOf(p + 1);
                JsonArray mine = new JsonArray(), team = new JsonArray(), team2 = new JsonArray();
                for (JsonObject x : where("rebate_orders", x -> s(x, "platform").equals(platform) && (status.isEmpty() || s(x, "status").equals(status)))) {
                    JsonObject buyer = find("users", "id", s(x, "user_id"));
                    if (buyer == u) {
                        JsonObject own = fanOrder(x);
                        own.addProperty("re_money", s(x, "commission"));
                        mine.add(own);
                    } else if (buyer != null && fans(u).contains(buyer)) {
                        team.add(fanOrder(x));
                    } else if (second.contains(buyer)) {
                        team2.add(fanOrder(x));
                    }
                }
                o.add("self" + names[p], mine);
                o.add("p1_" + names[p], team);
                o.add("p2_" + names[p], team2);
            }
            return ok(o);
        });
        on("api/index/user_order", r -> {
            JsonObject u = need(r);
            String type = r.p("type");
            String[] states = {"", "待付款", "已支付", "已完成"};
            List<JsonObject> list = where("store_orders", x -> s(x, "user_id").equals(s(u, "id"))
                    && (type.matches("[123]") ? s(x, "pay_status").equals(states[Integer.parseInt(type)])
                    : !type.equals("4") || d(x, "fanli") > 0 && !s(x, "pay_status").equals("待付款")));
            return ok(arr(page(list, r)));
        });
        on("api/index/shop_profit|api/index/shop_order", r -> {
            JsonObject shop = myShop(need(r));
            List<JsonObject> list = where("store_orders", x -> s(x, "shop_id").equals(s(shop, "id")) && !s(x, "pay_status").equals("待付款"));
            JsonArray a = new JsonArray();
            for (JsonObject x : page(list, r)) {
                JsonObject o = x.deepCopy();
                o.addProperty("shiji", money(d(x, "pay_price") * (1 - d(shop, "agreed_commission") / 100)));
                o.addProperty("money", s(x, "pay_price"));
                o.addProperty("c_time", s(x, "create_time"));
                a.add(o);
            }
            return ok(a);
        });
        on("api/index/yj_pay", r -> {
            JsonObject u = need(r);
            String type = r.p("type").isEmpty() ? r.p("discount") : r.p("type");
            if (!type.equals("wxpayapp") && !type.equals("alipayapp")) {
                return err(400, "请选择支付方式");
            }
            JsonObject order;
            if (!r.p("order_id").isEmpty()) {
                order = find("store_orders", "order_id", r.p("order_id"));
                if (order == null || !s(order, "user_id").equals(s(u, "id"))) {
                    return err(400, "订单不存在");
                }
                if (!s(order, "pay_status").equals("待付款")) {
                    return reply(201, "订单已支付", null);
                }
            } else if (!r.p("wares_id").isEmpty()) {
                JsonObject w = find("shop_goods", "wares_id", r.p("wares_id"));
                int n = r.i("num", 0);
                if (w == null) {
                    return err(400, "商品不存在");
                }
                if (n < 1 || n > (int) d(w, "discount")) {
                    return err(400, "购买数量不正确");
                }
                JsonObject shop = find("shops", "id", s(w, "shop_id"));
                order = storeOrder(u, shop, s(w, "wares_id"), r.p("name").isEmpty() ? s(w, "wares_name") : r.p("name"),
                        r.p("body"), d(w, "sell_price"), n, s(w, "pic__image"));
            } else {
                JsonObject shop = find("shops", "id", r.p("shop_id"));
                double m = num(r.p("money"));
                if (shop == null) {
                    return err(400, "店铺不存在");
                }
                if (!r.p("money").matches("\\d+(\\.\\d{1,2})?") || m <= 0) {
                    return err(400, "请输入正确的金额");
                }
                order = storeOrder(u, shop, "0", r.p("name"), r.p("body").isEmpty() ? s(shop, "shop_name") : r.p("body"),
                        m, 1, s(shop, "shop_door_picture"));
            }
            boolean wx = type.equals("wxpayapp");
            JsonObject res = new JsonObject();
            JsonObject params = payParams(s(order, "order_id"), s(order, "pay_price"), wx);
            if (wx) {
                res.add("app_response", params);
            } else {
                res.addProperty("sign", s(params, "sign"));
            }
            res.addProperty("order_id", s(order, "order_id"));
            return ok("订单已创建", res);
        });
    }

    private JsonObject storeOrder(JsonObject u, JsonObject shop, String waresId, String name, String body, double price, int n, String img) {
        JsonObject o = new JsonObject();
        double total = price * n;
        o.addProperty("order_id", "S" + System.currentTimeMillis() + nextId());
        o.addProperty("user_id", s(u, "id"));
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("goods_id", waresId);
        o.addProperty("shop_name", s(shop, "shop_name"));
        o.addProperty("name", name);
        o.addProperty("body", body);
        o.addProperty("goods_price", money(price));
        o.addProperty("goods_num", String.valueOf(n));
        o.addProperty("pay_price", money(total));
        o.addProperty("discount_money", "0.00");
        o.addProperty("fanli", money(total * d(shop, "agreed_commission") / 100 * share(u)));
        o.addProperty("create_time", date(now()));
        o.addProperty("good_image", img.startsWith("img/") ? img : "img/store_goods.png");
        o.addProperty("pay_status", "待付款");
        prepend("store_orders", o);
        return o;
    }

    /** TaoOrderBean row in the shape of its platform (1 Taobao, 2 Pinduoduo, 3 JD). */
    private JsonObject taoOrder(JsonObject x, Req r) {
        int st = (int) num(s(x, "status"));
        long t = (long) d(x, "create_time");
        JsonObject o = new JsonObject();
        switch (s(x, "platform")) {
            case "1":
                o.addProperty("item_img", r.base.replaceFirst("^http:", "") + s(x, "pict_url"));
                o.addProperty("commission", s(x, "commission"));
                o.addProperty("item_title", s(x, "title"));
                o.addProperty("tk_create_time", date(t));
                o.addProperty("alipay_total_price", s(x, "amount"));
                o.addProperty("order_type", s(x, "order_type"));
                o.addProperty("trade_id", s(x, "order_sn"));
                o.addProperty("tk_status", TB_STATUS[st]);
                break;
            case "2":
                o.addProperty("p_id", s(x, "user_id"));
                o.addProperty("order_create_time", String.valueOf(t));
                o.addProperty("order_pay_time", String.valueOf(t));
                o.addProperty("goods_thumbnail_url", s(x, "pict_url"));
                o.addProperty("self_purchase", s(x, "commission"));
                o.addProperty("order_amount", s(x, "amount"));
                o.addProperty("goods_name", s(x, "title"));
                o.addProperty("order_status_desc", STATUS_NAME[st]);
                o.addProperty("order_sn", s(x, "order_sn"));
                break;
            default:
                o.addProperty("goods_type", "4");
                o.addProperty("p_id", s(x, "user_id"));
                o.addProperty("pict_url", s(x, "pict_url"));
                o.addProperty("fanli_money", s(x, "commission"));
                o.addProperty("goods_title", s(x, "title"));
                o.addProperty("add_time", date(t));
                o.addProperty("amount_pay", s(x, "amount"));
                o.addProperty("order_type", "京东");
                o.addProperty("order_sn", s(x, "order_sn"));
                o.addProperty("order_state", STATUS_NAME[st]);
                break;
        }
        return o;
    }

    /** A fan's order as its inviter sees it. */
    private JsonObject fanOrder(JsonObject x) {
        int st = (int) num(s(x, "status"));
        JsonObject o = new JsonObject();
        o.addProperty("re_money", money(d(x, "commission") * d(cfg, "team_rate") / 100));
        o.addProperty("name", s(find("users", "id", s(x, "user_id")), "nickname"));
        o.addProperty("good_title", s(x, "title"));
        o.addProperty("pict_url", s(x, "pict_url"));
        o.addProperty("amount_pay", s(x, "amount"));
        o.addProperty("order_type", s(x, "order_type"));
        o.addProperty("order_state", st == 2 ? "已结算" : STATUS_NAME[st]);
        o.addProperty("order_sn", s(x, "order_sn"));
        o.addProperty("add_time", date((long) d(x, "create_time")));
        o.addProperty("tk_earning_time", st == 2 ? date((long) d(x, "create_time") + 15 * 86400) : "");
        o.addProperty("agent_money", s(o, "re_money"));
        return o;
    }

    private void registerStores() {
        on("api/index/user_shop", r -> {
            JsonObject u = need(r);
            JsonObject shop = find("shops", "user_id", s(u, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("is_shop", shop == null ? "0" : s(shop, "through_state"));
            o.addProperty("level", s(u, "level"));
            return ok(o);
        });
        on("api/index/shop_banner", r -> ok(arr(where("banners", b -> s(b, "place").equals("store")))));
        on("index/shop/banner", r -> ok(arr(where("banners", b -> s(b, "place").equals("brand")))));
        on("api/index/shop", r -> ok(coll("shop_cates")));
        on("api/index/shoplist", r -> {
            String cate = r.p("cate_id"), key = r.p("key"), city = r.p("city");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : where("shops", s -> s(s, "through_state").equals("2"))) {
                if (!cate.isEmpty() && !s(s, "cate_id").equals(cate)) {
                    continue;
                }
                if (!key.isEmpty() && !(s(s, "shop_name") + s(s, "pinpoint")).contains(key)) {
                    continue;
                }
                if (!city.isEmpty() && !s(s, "region").isEmpty() && !city.contains(s(s, "region")) && !s(s, "region").contains(city)) {
                    continue;
                }
                list.add(shopRow(s, r));
            }
            list.sort(Comparator.comparingDouble(s -> num(s(s, "juli").replace("km", ""))));
            return ok(arr(page(list, r)));
        });
        on("api/index/shop_pid", r -> {
            JsonObject u = need(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : where("shops", s -> s(s, "referrer").equals(s(u, "id")))) {
                list.add(shopRow(s, r));
            }
            return ok(arr(page(list, r)));
        });
        on("api/index/shopdetails", r -> {
            r.relative.add("pic__image");
            JsonObject shop = find("shops", "id", r.p("shop_id"));
            if (shop == null || !s(shop, "through_state").equals("2")) {
                return err(400, "店铺不存在");
            }
            JsonObject o = new JsonObject();
            o.add("shop_info", shopRow(shop, r));
            o.addProperty("pingtai", s(cfg, "platform_rate") + "%");
            o.addProperty("shangjia", s(shop, "agreed_commission") + "%");
            o.addProperty("dindan_num", String.valueOf(where("store_orders", x -> s(x, "shop_id").equals(s(shop, "id"))
                    && !s(x, "pay_status").equals("待付款")).size()));
            JsonArray goods = new JsonArray();
            for (JsonObject w : where("shop_goods", w -> s(w, "shop_id").equals(s(shop, "id")))) {
                goods.add(pick(w, "wares_id", "wares_name", "sell_price", "pic__image"));
            }
            o.add("goods", goods);
            return ok(o);
        });
        on("api/index/shop_goods", r -> {
            JsonObject w = find("shop_goods", "wares_id", r.p("good_id"));
            if (w == null) {
                return err(400, "商品不存在");
            }
            return ok(w);
        });
        on("api/index/shop_user", r -> {
            JsonObject shop = myShop(need(r));
            JsonObject o = new JsonObject();
            o.add("shop_info", pick(shop, "id", "shop_name", "take_In", "shop_door_picture", "qr_code"));
            return ok(o);
        });
        on("api/index/get_fanli", r -> {
            JsonObject shop = find("shops", "id", r.p("shop_id"));
            if (shop == null) {
                return err(400, "店铺不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("fanli", money(num(r.p("money")) * d(shop, "agreed_commission") / 100 * share(user(r))));
            return ok(o);
        });
        on("api/index/shop_comment", r -> {
            JsonObject u = need(r);
            JsonObject shop = find("shops", "id", r.p("shop_id"));
            if (shop == null) {
                return err(400, "店铺不存在");
            }
            int score = r.i("score", 0);
            if (score < 1 || score > 5) {
                return err(400, "请选择评分");
            }
            if (r.p("content").isEmpty()) {
                return err(400, "请输入评价内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId());
            c.addProperty("shop_id", s(shop, "id"));
            c.addProperty("user_id", s(u, "id"));
            c.addProperty("score", String.valueOf(score));
            c.addProperty("content", r.p("content"));
            c.addProperty("date", date(now()));
            prepend("comments", c);
            return ok("评价成功", null);
        });
        on("api/index/comment_list", r -> {
            List<JsonObject> list = where("comments", c -> s(c, "shop_id").equals(r.p("shop_id")));
            JsonArray a = new JsonArray();
            for (JsonObject c : page(list, r)) {
                JsonObject o = c.deepCopy();
                JsonObject u = find("users", "id", s(c, "user_id"));
                o.addProperty("avatar", s(u, "avatar"));
                o.addProperty("name", u == null ? "匿名用户" : s(u, "nickname"));
                o.addProperty("nick_name", s(o, "name"));
                a.add(o);
            }
            return ok(a);
        });
        on("api/index/shop_detailed", r -> {
            JsonObject shop = myShop(need(r));
            int days = r.p("type").equals("3") ? 30 : r.p("type").equals("2") ? 7 : 1;
            JsonObject o = new JsonObject();
            String[] span = {"total", "tswk", "lawk"};
            int[][] range = {{0, 36500}, {0, days}, {days, 2 * days}};
            for (int i = 0; i < span.length; i++) {
                double m = 0;
                int n = 0;
                for (JsonObject x : where("store_orders", x -> s(x, "shop_id").equals(s(shop, "id")) && !s(x, "pay_status").equals("待付款"))) {
                    long t = parseDate(s(x, "create_time"));
                    if (inDays(t, range[i][0], range[i][1])) {
                        m += d(x, "pay_price");
                        n++;
                    }
                }
                o.addProperty(span[i] + "_total_money", money(m));
                o.addProperty(span[i] + "_dingdan", String.valueOf(n));
                o.addProperty(span[i] + "_footprint_num", String.valueOf((int) d(shop, "footprint") * (i == 0 ? 1 : 0) + n * 3));
            }
            o.addProperty("total_zhuce", String.valueOf(where("users", x -> s(x, "shop_ref").equals(s(shop, "id"))).size()));
            return ok(o);
        });
        on("api/index/shop_cate", r -> {
            if (r.method.equals("GET") && r.files.isEmpty()) {
                return ok(coll("shop_cates"));
            }
            JsonObject u = need(r);
            JsonObject old = find("shops", "user_id", s(u, "id"));
            if (old != null && !s(old, "through_state").equals("3")) {
                return err(400, s(old, "through_state").equals("2") ? "您已开通店铺" : "申请审核中,请耐心等待");
            }
            String[] fields = {"shop_name", "shop_phone", "pinpoint", "Industry", "business_typer", "agreed_commission"};
            for (String f : fields) {
                if (r.p(f).isEmpty()) {
                    return err(400, "请完善店铺信息");
                }
            }
            String[] files = {"Identity_card", "after_identity_card", "hand_idcard", "business_license", "shop_door_picture", "shop_environment_picture"};
            JsonObject shop = old != null ? old : new JsonObject();
            for (String f : files) {
                byte[] data = r.files.get(f);
                if (data == null || data.length == 0) {
                    return err(400, "请上传完整的证件照片");
                }
                String path = "upload/shop_" + s(u, "id") + "_" + f.toLowerCase(Locale.ROOT) + ".png";
                uploads.put(path, data);
                shop.addProperty(f, path);
            }
            if (old == null) {
                shop.addProperty("id", nextId());
                shop.addProperty("user_id", s(u, "id"));
                shop.addProperty("take_In", "0.00");
                shop.addProperty("referrer", s(u, "pid"));
                coll("shops").add(shop);
            }
            for (String f : fields) {
                shop.addProperty(f, r.p(f));
            }
            JsonObject cate = find("shop_cates", "name", r.p("Industry"));
            shop.addProperty("cate_id", cate == null ? r.p("Industry") : s(cate, "id"));
            for (String f : new String[]{"longitude", "latitude", "region"}) {
                shop.addProperty(f, r.p(f));
            }
            shop.addProperty("qr_code", r.base + "shop/pay?shop_id=" + s(shop, "id"));
            shop.addProperty("through_state", "1");
            shop.addProperty("refuse", "");
            JsonObject o = new JsonObject();
            o.addProperty("through_state", "1");
            return ok("提交成功,请等待审核", o);
        });
        on("api/index/shop_refuse", r -> {
            JsonObject u = need(r);
            JsonObject shop = find("shops", "user_id", s(u, "id"));
            if (shop == null) {
                return err(400, "暂无申请记录");
            }
            JsonObject o = new JsonObject();
            o.addProperty("refuse", s(shop, "through_state").equals("3") ? s(shop, "refuse") : "<p>申请审核中,请耐心等待</p>");
            return ok(o);
        });
        on("index/shop/index", r -> {
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            List<JsonObject> cates = where("brand_cates", c -> s(c, "type").equals(type));
            String cate = r.p("cate_id").isEmpty() && !cates.isEmpty() && type.matches("[34]") ? s(cates.get(0), "id") : r.p("cate_id");
            JsonObject o = new JsonObject();
            o.addProperty("image", "img/brand_" + type + ".png");
            o.add("info", arr(where("brand_shops", b -> s(b, "type").equals(type) && (cate.isEmpty() || s(b, "cate_id").equals(cate)))));
            JsonArray c = new JsonArray();
            for (JsonObject x : cates) {
                c.add(pick(x, "id", "name"));
            }
            o.add("cate", c);
            return ok(o);
        });
        on("shop/pay", r -> {
            JsonObject shop = find("shops", "id", r.p("shop_id"));
            return shop == null ? null : html(s(shop, "shop_name"), "<p>扫码向本店付款</p>");
        });
    }

    private static long parseDate(String v) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(v).getTime() / 1000;
        } catch (Exception e) {
            return (long) num(v);
        }
    }

    private void registerLevels() {
        on("index/my/level_list", r -> {
            JsonObject u = need(r);
            String fanCount = String.valueOf(fans(u).size());
            JsonArray a = new JsonArray();
            for (JsonObject l : where("levels", l -> !s(l, "level_id").equals("1"))) {
                JsonObject x = pick(l, "level_id", "level_name", "level_image", "level_msg", "up_money", "have_people");
                x.addProperty("fans", fanCount);
                a.add(x);
            }
            JsonObject o = new JsonObject();
            o.addProperty("background_img", s(cfg, "grade_background"));
            o.add("level_msg", a);
            return ok(o);
        });
        on("index/my/up_user_level", r -> {
            JsonObject u = need(r);
            JsonObject l = level(r.p("level"));
            if (l == null) {
                return err(400, "等级不存在");
            }
            if (num(s(u, "level")) >= num(s(l, "level_id"))) {
                return err(400, "您已是" + s(level(s(u, "level")), "level_name"));
            }
            switch (r.p("type")) {
                case "3":
                    return find("agent_apps", "user_id", s(u, "id")) != null
                            && s(find("agent_apps", "user_id", s(u, "id")), "level").equals(s(l, "level_id"))
                            ? err(401, "您已提交过申请") : ok("可以申请", null);
                case "1":
                    if (fans(u).size() < (int) d(l, "have_people")) {
                        return err(400, "直属粉丝不足" + s(l, "have_people") + "人");
                    }
                    u.addProperty("level", s(l, "level_id"));
                    return reply(201, "升级成功,您已是" + s(l, "level_name"), null);
                case "2": {
                    String id = "L" + s(u, "id") + "_" + s(l, "level_id") + "_" + nextId();
                    boolean wx = r.p("paytype").equals("wx");
                    if (!wx && !r.p("paytype").equals("ali")) {
                        return err(400, "请选择支付方式");
                    }
                    return reply(wx ? 202 : 200, "请支付", payParams(id, s(l, "up_money"), wx));
                }
                default:
                    return err(400, "参数错误");
            }
        });
        on("index/agent/up_log", r -> {
            JsonObject u = need(r);
            JsonObject app = null;
            for (JsonObject a : where("agent_apps", a -> s(a, "user_id").equals(s(u, "id")) && s(a, "level").equals(r.p("level")))) {
                app = a;
            }
            if (app == null) {
                return err(400, "暂无申请");
            }
            JsonObject o = new JsonObject();
            o.add("data", pick(app, "id", "refuse_msg", "adress", "content"));
            switch (s(app, "state")) {
                case "unpaid":
                    return reply(300, "申请已提交,请支付申请费用", o);
                case "refused":
                    return reply(200, "申请未通过:", o);
                default:
                    return reply(200, "信息审核中", o);
            }
        });
        on("index/agent/up_door", r -> {
            JsonObject u = need(r);
            JsonObject l = level(r.p("level"));
            if (l == null) {
                return err(400, "等级不存在");
            }
            if (r.p("prov_id").isEmpty() || r.p("adress").isEmpty()) {
                return err(400, "请选择代理区域");
            }
            if (r.p("content").isEmpty()) {
                return err(400, "请输入申请理由");
            }
            for (JsonObject a : where("agent_apps", a -> s(a, "user_id").equals(s(u, "id")) && s(a, "level").equals(r.p("level")))) {
                if (!s(a, "state").equals("refused")) {
                    return err(400, "您已提交过申请");
                }
            }
            JsonObject app = new JsonObject();
            app.addProperty("id", nextId());
            app.addProperty("user_id", s(u, "id"));
            app.addProperty("level", s(l, "level_id"));
            for (String k : new String[]{"prov_id", "city_id", "area_id", "adress", "content"}) {
                app.addProperty(k, r.p(k));
            }
            app.addProperty("refuse_msg", "");
            app.addProperty("state", "unpaid");
            coll("agent_apps").add(app);
            return ok("申请已提交,请支付申请费用", null);
        });
        on("index/agent/go_pay", r -> {
            JsonObject app = find("agent_apps", "id", r.p("id"));
            if (app == null) {
                return err(400, "申请不存在");
            }
            if (!s(app, "state").equals("unpaid")) {
                return reply(201, "已支付", null);
            }
            boolean wx = r.p("paytype").equals("wx");
            if (!wx && !r.p("paytype").equals("ali")) {
                return err(400, "请选择支付方式");
            }
            return reply(wx ? 202 : 200, "请支付", payParams("A" + s(app, "id"), s(level(s(app, "level")), "up_money"), wx));
        });
        on("app/my/upgrade_user", r -> {
            JsonObject u = need(r);
            JsonObject next = null;
            for (JsonObject l : all("levels")) {
                if (num(s(l, "level_id")) > num(s(u, "level")) && (next == null || num(s(l, "level_id")) < num(s(next, "level_id")))) {
                    next = l;
                }
            }
            if (next == null) {
                return err(400, "您已是最高等级");
            }
            JsonObject o = pick(u, "avatar");
            o.addProperty("banner", s(cfg, "grade_background"));
            o.addProperty("name", s(u, "nickname"));
            o.addProperty("money", s(next, "up_money"));
            o.addProperty("up", s(next, "level_id"));
            o.addProperty("uptime", "永久");
            o.addProperty("discountmoney", s(next, "up_money"));
            o.addProperty("list", s(next, "level_msg"));
            return ok(o);
        });
        on("index/my/upgrade_user_pay_money", r -> {
            need(r);
            JsonObject l = level(r.p("level_id"));
            if (l == null) {
                return err(400, "等级不存在");
            }
            return ok(payParams("L" + nextId(), s(l, "up_money"), false));
        });
        on("app/my/upgrade_user_by_sonnum", r -> {
            JsonObject u = need(r);
            JsonObject l = level(r.p("level_id"));
            if (l == null) {
                return err(400, "等级不存在");
            }
            if (fans(u).size() < (int) d(l, "have_people")) {
                return err(400, "直属粉丝不足" + s(l, "have_people") + "人");
            }
            u.addProperty("level", s(l, "level_id"));
            return ok("升级成功", null);
        });
    }

    private void registerFree() {
        on("index/exemption/banner", r -> ok(arr(where("banners", b -> s(b, "place").equals("free")))));
        on("index/exemption/index", r -> {
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            return ok(arr(page(where("free_goods", g -> s(g, "kind").equals(type)), r)));
        });
        on("index/exemption/go_prev_buy|index/exemption/go_buy", r -> {
            JsonObject u = need(r);
            JsonObject g = find("free_goods", "id", r.p("onebuy_id"));
            if (g == null) {
                return err(400, "活动不存在");
            }
            for (JsonObject o : where("free_orders", o -> s(o, "user_id").equals(s(u, "id")))) {
                if (s(o, "onebuy_id").equals(s(g, "id"))) {
                    return err(400, "您已参与过该活动");
                }
            }
            if ((int) d(g, "goods_num") <= 0) {
                return err(400, "名额已抢完");
            }
            if (r.path.endsWith("go_prev_buy")) {
                return ok("可以参与", null);
            }
            g.addProperty("goods_num", String.valueOf((int) d(g, "goods_num") - 1));
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId());
            o.addProperty("user_id", s(u, "id"));
            o.addProperty("onebuy_id", s(g, "id"));
            o.addProperty("pic_image", s(g, "pic_image"));
            o.addProperty("title", s(g, "title"));
            o.addProperty("coupon_price", s(g, "coupon_price"));
            o.addProperty("return_money", s(g, "app_return"));
            o.addProperty("status", "0");
            o.addProperty("createtime", date(now()));
            o.addProperty("updatetime", date(now()));
            o.addProperty("estimate_time", date(now() + 15 * 86400));
            o.addProperty("fanli_time", "");
            o.addProperty("order_sn", "");
            o.addProperty("destory_msg", "");
            prepend("free_orders", o);
            JsonObject res = new JsonObject();
            res.addProperty("tpwd", "￥" + s(g, "id") + "FREE￥");
            return ok("领取成功", res);
        });
        on("index/exemption/my_return", r -> {
            JsonObject u = need(r);
            String type = r.p("type").isEmpty() ? "0" : r.p("type");
            List<JsonObject> rows = page(where("free_orders", o -> s(o, "user_id").equals(s(u, "id")) && s(o, "status").equals(type)), r);
            // the app ends load-more only on a code other than 200, so an empty page answers one
            return rows.isEmpty() ? err(400, "暂无更多数据") : ok(arr(rows));
        });
        on("index/exemption/bind_order", r -> {
            JsonObject u = need(r);
            JsonObject o = find("free_orders", "id", r.p("id"));
            if (o == null || !s(o, "user_id").equals(s(u, "id"))) {
                return err(400, "记录不存在");
            }
            if (!r.p("order_sn").matches("\\d{6,}")) {
                return err(400, "请输入正确的订单号");
            }
            o.addProperty("order_sn", r.p("order_sn"));
            // entered: the row moves from 待确认 to 待结算
            o.addProperty("status", "1");
            o.addProperty("updatetime", date(now()));
            return ok("绑定成功", null);
        });
    }

    private void registerLottery() {
        on("index/treasure/goods", r -> {
            // type 1 running, 2 drawn (with the winner), 3 about to be drawn
            String status = r.p("type").equals("2") ? "2" : r.p("type").equals("3") ? "1" : "0";
            JsonArray a = new JsonArray();
            for (JsonObject g : page(where("lottery", g -> s(g, "status").equals(status)), r)) {
                JsonObject x = g.deepCopy();
                JsonArray avatars = new JsonArray();
                for (JsonObject e : where("lottery_entries", e -> s(e, "goods_id").equals(s(g, "id")))) {
                    JsonObject u = find("users", "id", s(e, "user_id"));
                    avatars.add(s(u, "avatar"));
                    if (s(e, "state").equals("1")) {
                        x.addProperty("nick_name", s(u, "nickname"));
                        x.addProperty("ex_code", s(e, "ex_code"));
                    }
                }
                x.add("avatar", avatars);
                a.add(x);
            }
            return ok(a);
        });
        on("index/treasure/mygettreasure", r -> {
            JsonObject u = need(r);
            String type = r.p("type");
            JsonArray a = new JsonArray();
            // tabs by the goods' status (0 running, 1 drawing, 2 drawn; 3 all); a drawn row's state is its label
            for (JsonObject e : page(where("lottery_entries", e -> s(e, "user_id").equals(s(u, "id"))
                    && (type.isEmpty() || type.equals("3") || s(find("lottery", "id", s(e, "goods_id")), "status").equals(type))), r)) {
                JsonObject g = find("lottery", "id", s(e, "goods_id"));
                if (g != null) {
                    JsonObject x = g.deepCopy();
                    // a drawn item shows its winning code
                    JsonObject shown = !s(g, "status").equals("2") ? e : where("lottery_entries",
                            w -> s(w, "goods_id").equals(s(g, "id")) && s(w, "state").equals("1")).stream().findFirst().orElse(null);
                    x.addProperty("ex_code", s(shown, "ex_code"));
                    x.addProperty("state", !s(e, "state").equals("1") ? "未中奖" : s(e, "address_id").isEmpty() ? "已中奖"
                            : s(e, "courier_number").isEmpty() ? "已领取" : "已发货");
                    x.addProperty("courier_number", s(e, "courier_number"));
                    x.addProperty("express_name", s(e, "express_name"));
                    a.add(x);
                }
            }
            return ok(a);
        });
        on("index/treasure/banner", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("pic", s(cfg, "lottery_banner"));
            o.addProperty("content", s(cfg, "lottery_rules"));
            return ok(o);
        });
        on("index/treasure/show_result", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : where("lottery_entries", e -> s(e, "state").equals("1"))) {
                JsonObject x = new JsonObject();
                JsonObject u = find("users", "id", s(e, "user_id"));
                x.addProperty("nickname", s(u, "nickname"));
                x.addProperty("avatar", s(u, "avatar"));
                x.addProperty("title", s(find("lottery", "id", s(e, "goods_id")), "title"));
                a.add(x);
            }
            return ok(a);
        });
        on("index/treasure/show_msg", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            o.addProperty("coupon_s", s(u, "coupon_s"));
            o.addProperty("num", String.valueOf(coll("lottery_entries").size()));
            o.addProperty("my_num", String.valueOf(where("lottery_entries", e -> s(e, "user_id").equals(s(u, "id"))).size()));
            return ok(o);
        });
        on("index/treasure/goods_detail", r -> {
            JsonObject u = user(r);
            JsonObject g = find("lottery", "id", r.p("id"));
            if (g == null) {
                return err(400, "商品不存在");
            }
            JsonObject o = g.deepCopy();
            JsonObject mine = null, winner = null;
            JsonArray avatars = new JsonArray();
            for (JsonObject e : where("lottery_entries", e -> s(e, "goods_id").equals(s(g, "id")))) {
                avatars.add(s(find("users", "id", s(e, "user_id")), "avatar"));
                if (u != null && s(e, "user_id").equals(s(u, "id"))) {
                    mine = e;
                }
                if (s(e, "state").equals("1")) {
                    winner = e;
                }
            }
            o.add("avatar", avatars);
            o.addProperty("is_have", mine == null ? "0" : "1");
            // a drawn item shows its winning code
            o.addProperty("ex_code", s(s(g, "status").equals("2") ? winner : mine, "ex_code"));
            return ok(o);
        });
        on("index/treasure/goods_exchange", r -> {
            JsonObject u = need(r);
            JsonObject g = find("lottery", "id", r.p("id"));
            if (g == null || !s(g, "status").equals("0")) {
                return err(400, "该商品不在兑换中");
            }
            for (JsonObject e : where("lottery_entries", e -> s(e, "user_id").equals(s(u, "id")))) {
                if (s(e, "goods_id").equals(s(g, "id"))) {
                    return err(400, "您已参与");
                }
            }
            if (d(u, "coupon_s") < d(g, "trea_coupon")) {
                return err(400, "夺宝券不足");
            }
            if (d(g, "peoples_now") >= d(g, "peoples_all")) {
                return err(400, "参与人数已满");
            }
            u.addProperty("coupon_s", String.valueOf((int) (d(u, "coupon_s") - d(g, "trea_coupon"))));
            g.addProperty("peoples_now", String.valueOf((int) d(g, "peoples_now") + 1));
            JsonObject e = new JsonObject();
            e.addProperty("user_id", s(u, "id"));
            e.addProperty("goods_id", s(g, "id"));
            e.addProperty("ex_code", String.valueOf(10000000 + (int) d(g, "peoples_now")));
            e.addProperty("state", "0");
            coll("lottery_entries").add(e);
            return ok("兑换成功,夺宝码 " + s(e, "ex_code"), null);
        });
        on("index/treasure/share_url", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            o.addProperty("url", r.base + "index/Share/reg?invite=" + s(u, "invitation"));
            o.addProperty("pic_image", s(cfg, "share_pic"));
            return ok(o);
        });
        on("index/treasure/getconadress", r -> {
            JsonObject u = need(r);
            List<JsonObject> mine = where("addresses", a -> s(a, "uid").equals(s(u, "id")));
            mine.sort(Comparator.comparing((JsonObject a) -> s(a, "state")).reversed());
            JsonObject def = mine.isEmpty() ? null : mine.get(0);
            if (def == null) {
                return err(400, "请添加收货地址");
            }
            // SelfOrderActivity shows these three as the address text
            JsonObject o = addressOut(def);
            o.addProperty("province_id", s(o, "province_name"));
            o.addProperty("city_id", s(o, "city_name"));
            o.addProperty("area_id", s(o, "area_name"));
            return ok(o);
        });
        on("index/treasure/order", r -> {
            JsonObject u = need(r);
            JsonObject e = null;
            for (JsonObject x : where("lottery_entries", x -> s(x, "user_id").equals(s(u, "id")) && s(x, "goods_id").equals(r.p("id")))) {
                e = x;
            }
            if (e == null || !s(e, "state").equals("1")) {
                return err(400, "您没有可领取的奖品");
            }
            JsonObject a = find("addresses", "id", r.p("address_id"));
            if (a == null || !s(a, "uid").equals(s(u, "id"))) {
                return err(400, "请选择收货地址");
            }
            if (!s(e, "address_id").isEmpty()) {
                return reply(201, "奖品已领取", null);
            }
            e.addProperty("address_id", s(a, "id"));
            e.addProperty("express_name", "待发货");
            return ok("领取成功", null);
        });
    }

    private JsonObject addressOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("province_name", s(find("regions", "id", s(a, "province_id")), "name"));
        o.addProperty("city_name", s(find("regions", "id", s(a, "city_id")), "name"));
        o.addProperty("area_name", s(find("regions", "id", s(a, "area_id")), "name"));
        o.addProperty("province", s(o, "province_name"));
        o.addProperty("city", s(o, "city_name"));
        o.addProperty("area", s(o, "area_name"));
        return o;
    }

    private JsonObject myAddress(Req r, JsonObject u) {
        JsonObject a = find("addresses", "id", r.p("address_id"));
        if (a == null || !s(a, "uid").equals(s(u, "id"))) {
            throw new Fail(400, "地址不存在");
        }
        return a;
    }

    private void saveAddress(Req r, JsonObject u, JsonObject a) {
        require(r, "name", "phone", "province_id", "address");
        checkPhone(r.p("phone"));
        for (String k : new String[]{"province_id", "city_id", "area_id"}) {
            if (!r.p(k).isEmpty() && find("regions", "id", r.p(k)) == null) {
                throw new Fail(400, "地区不存在");
            }
        }
        for (String k : new String[]{"name", "phone", "province_id", "city_id", "area_id", "address"}) {
            a.addProperty(k, r.p(k));
        }
        String state = r.p("state").equals("1") ? "1" : "0";
        if (state.equals("1")) {
            for (JsonObject x : where("addresses", x -> s(x, "uid").equals(s(u, "id")))) {
                x.addProperty("state", "0");
            }
        }
        a.addProperty("state", state);
    }

    private void registerMisc() {
        on("index/my/getaddress", r -> {
            JsonObject u = need(r);
            List<JsonObject> list = where("addresses", a -> s(a, "uid").equals(s(u, "id")));
            list.sort(Comparator.comparing((JsonObject a) -> s(a, "state")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : page(list, r)) {
                out.add(addressOut(a));
            }
            return ok(out);
        });
        on("index/my/addaddress", r -> {
            JsonObject u = need(r);
            JsonObject a = new JsonObject();
            saveAddress(r, u, a);
            a.addProperty("id", nextId());
            a.addProperty("uid", s(u, "id"));
            a.addProperty("addtime", date(now()));
            coll("addresses").add(a);
            return ok("添加成功", pick(a, "id"));
        });
        on("index/my/updateaddress", r -> {
            JsonObject u = need(r);
            saveAddress(r, u, myAddress(r, u));
            return ok("修改成功", null);
        });
        on("index/my/deleteaddress", r -> {
            JsonObject u = need(r);
            remove("addresses", myAddress(r, u));
            return ok("删除成功", null);
        });
        on("index/my/getaddressdetail", r -> {
            JsonObject u = need(r);
            JsonObject o = err(200, "成功");
            o.addProperty("code", "200");
            o.add("result", addressOut(myAddress(r, u)));
            return o;
        });
        on("index/city/sheng|index/city/shi|index/city/qu", r -> {
            String pid = r.path.endsWith("sheng") ? "0" : r.p("id");
            if (pid.isEmpty()) {
                return err(400, "缺少参数 id");
            }
            return ok(arr(where("regions", x -> s(x, "pid").equals(pid))));
        });
        on("index/my/push", r -> {
            JsonObject u = need(r);
            String type = r.p("type").isEmpty() ? "2" : r.p("type");
            JsonArray a = new JsonArray();
            for (JsonObject m : page(messages(u, type), r)) {
                a.add(pick(m, "id", "time", "name", "contont"));
            }
            return ok(a);
        });
        on("index/my/delpush", r -> {
            JsonObject u = need(r);
            String type = r.p("type").isEmpty() ? "2" : r.p("type");
            List<JsonObject> gone = new ArrayList<>();
            if (r.p("delall").equals("1")) {
                gone.addAll(messages(u, type));
            } else {
                for (JsonObject m : messages(u, type)) {
                    if (s(m, "id").equals(r.p("id"))) {
                        gone.add(m);
                    }
                }
                if (gone.isEmpty()) {
                    return err(400, "消息不存在");
                }
            }
            for (JsonObject m : gone) {
                JsonObject d = new JsonObject();
                d.addProperty("user_id", s(u, "id"));
                d.addProperty("msg_id", s(m, "id"));
                coll("deleted_messages").add(d);
            }
            return ok("删除成功", null);
        });
        on("index/main/sigle_kefu", r -> ok(db.getAsJsonObject("kefu").getAsJsonObject(r.p("type").equals("2") ? "2" : "1")));
        on("index/main/weixin_service", r -> {
            JsonObject k = db.getAsJsonObject("kefu").getAsJsonObject("1");
            JsonObject o = new JsonObject();
            o.addProperty("cs_scode", s(k, "weixin_erweima"));
            o.addProperty("cs_phone", s(k, "weixin_user"));
            return ok(o);
        });
        on("index/main/help", r -> ok(coll("help")));
        on("index/main/getorderall|index/main/getorderall_jd", r -> {
            JsonObject u = need(r);
            int n = 0;
            for (String sn : r.p("orderall").split("-")) {
                JsonObject o = find("rebate_orders", "order_sn", sn.trim());
                if (o != null && s(o, "user_id").isEmpty()) {
                    o.addProperty("user_id", s(u, "id"));
                    n++;
                }
            }
            return ok("已找回" + n + "个订单", null);
        });
        on("index/help/del|index/help/question|index/team/rebate_money|h5|index/index/jiao_cheng", r -> {
            JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(r.path);
            return page == null ? html("366省购", "") : html(s(page, "title"), s(page, "body"));
        });
        on("index/thematic/index", r -> {
            JsonObject g = find("free_goods", "id", r.p("id"));
            String title = g == null ? "专题活动" : s(g, "title");
            String id = r.p("id").replaceAll("\\D", "");
            // the app's bridge handler "give_goods" takes {"onebuy_id": id}
            return html(title, "<p>" + title + "</p><button onclick='give()'>0元领取</button><script>function give(){"
                    + "if(window.WebViewJavascriptBridge)WebViewJavascriptBridge.callHandler('give_goods',"
                    + "JSON.stringify({onebuy_id:'" + id + "'}),function(){});}</script>");
        });
    }

    /** Paths the app declares but (in its sources) never calls; answered from the same state. */
    private void registerRest() {
        on("index/index/point_page", r -> ok(arr(where("banners", b -> s(b, "place").equals("splash")))));
        on("index/index/httpip", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", base);
            return ok(o);
        });
        on("index/index/icoinfo|index/main/my_grade", r -> ok(arr(where("levels", l -> !s(l, "level_id").equals("1")))));
        on("index/newone/di_bu_gun_dong", r -> ok(arr(where("pics", p -> s(p, "pid").equals("213")))));
        on("index/leap/picture", r -> ok(coll("posters")));
        on("index/index/home|index/index/why_xiaomi|index/team/shareappsuccess|index/my/taobao_order", r -> ok(null));
        on("index/newone/zhuce_red", r -> {
            need(r);
            return err(400, "暂无可领取的红包");
        });
        // a user's unclaimed red packet (red_money): deit/rid offers it (code2 200 with its
        // picture), ling_red puts it on the commission balance
        on("index/newone/ling_red", r -> {
            JsonObject u = need(r);
            if (s(u, "red_money").isEmpty()) {
                return err(400, "暂无可领取的红包");
            }
            String red = s(u, "red_money");
            u.addProperty("gold", money(d(u, "gold") + num(red)));
            u.remove("red_money");
            return ok("领取成功，" + red + "元已存入余额", null);
        });
        on("index/deit/rid", r -> {
            JsonObject u = need(r);
            u.addProperty("rid", r.p("rid"));
            if (s(u, "red_money").isEmpty()) {
                JsonObject o = ok(null);
                o.addProperty("code2", 400);
                o.addProperty("msg2", "暂无红包");
                return o;
            }
            JsonObject red = new JsonObject();
            red.addProperty("pic", "img/red_packet.png");
            red.addProperty("money", s(u, "red_money"));
            return ok(red);
        });
        on("index/my/get_level", r -> {
            JsonObject u = need(r);
            JsonObject o = pick(u, "level");
            o.addProperty("level_name", s(level(s(u, "level")), "level_name"));
            return ok(o);
        });
        on("index/help/dailisay", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("content", s(db.getAsJsonObject("pages").getAsJsonObject("index/help/question"), "body"));
            return ok(o);
        });
        on("index/main/my_gold", r -> {
            JsonObject u = need(r);
            JsonObject o = pick(u, "gold", "gold_money", "recharge_money", "return_money");
            // the two pots of the assets screen: 储蓄罐 holds recharge income, 佣金池 the commission
            double saved = 0;
            for (JsonObject x : where("income_log", x -> s(x, "user_id").equals(s(u, "id")) && s(x, "type").equals("1"))) {
                saved += d(x, "money");
            }
            o.addProperty("cxg_money", s(u, "recharge_money"));
            o.addProperty("cxg_income_money", money(saved));
            o.addProperty("cxg_usable_money", s(u, "recharge_money"));
            o.addProperty("yj_money", s(u, "gold"));
            o.addProperty("yj_income_money", money(sumOrders(u, t -> true)));
            o.addProperty("yj_usable_money", s(u, "gold"));
            return ok(o);
        });
        on("index/main/record", r -> {
            JsonObject u = need(r);
            return ok(arr(page(where("income_log", x -> s(x, "user_id").equals(s(u, "id"))), r)));
        });
        on("index/share/goods|index/spendmoney/videodetails", r -> {
            require(r, "num_iid");
            return ok(goodsDetail(r, goodsById(r.p("num_iid"))));
        });
        on("index/index/taokouling", r -> {
            String text = r.p("content") + r.p("tkl") + r.p("keyword");
            for (JsonObject g : all("goods")) {
                if (!text.isEmpty() && (text.contains(s(g, "num_iid")) || text.contains(s(g, "title")))) {
                    JsonObject o = new JsonObject();
                    o.add("result", goodsRow(g, user(r)));
                    return ok(o);
                }
            }
            return err(400, "未识别到商品");
        });
        on("index/login/tabbao_empower", r -> {
            JsonObject u = need(r);
            JsonObject o = new JsonObject();
            o.addProperty("url", base + "index/Taobao/auth?id=" + s(u, "id") + "&openid=" + r.p("openid"));
            return ok(o);
        });
        on("api/index/get_shopinfo", r -> {
            JsonObject shop = myShop(need(r));
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                if (f.getValue().length > 0 && shop.has(f.getKey())) {
                    String path = "upload/shop_" + s(shop, "id") + "_" + f.getKey().toLowerCase(Locale.ROOT) + "_" + nextId() + ".png";
                    uploads.put(path, f.getValue());
                    shop.addProperty(f.getKey(), path);
                }
            }
            return ok("保存成功", pick(shop, "shop_door_picture", "shop_environment_picture"));
        });
        on("api/index/wxpayandroid", r -> {
            JsonObject u = need(r);
            JsonObject order = find("store_orders", "order_id", r.p("order_id"));
            if (order == null || !s(order, "user_id").equals(s(u, "id"))) {
                return err(400, "订单不存在");
            }
            return ok(payParams(s(order, "order_id"), s(order, "pay_price"), true));
        });
    }

    private List<JsonObject> messages(JsonObject u, String type) {
        Set<String> gone = new HashSet<>();
        for (JsonObject d : where("deleted_messages", d -> s(d, "user_id").equals(s(u, "id")))) {
            gone.add(s(d, "msg_id"));
        }
        return where("messages", m -> s(m, "type").equals(type) && !gone.contains(s(m, "id"))
                && (s(m, "user_id").equals("0") || s(m, "user_id").equals(s(u, "id"))));
    }
}
