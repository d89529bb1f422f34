/*
 * Holds a paged list reply: an int code, a message, a banner, paging fields and a list of
 * ResultBean items. ResultBean is Serializable, so items can be passed through Bundles and
 * Intents. Several getters fill in gaps: some return a default for null, some write the default
 * back into the field, and two pairs of fields fall back on each other (month_sales on volume, and
 * fanli_money and commission on each other).
 */
package com.zendeza.fanli.sg.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTypeListBean {

    private int code;
    private String msg;
    private String banner;
    private String min_id;
    private String page;
    /**
     * count is an int while page and min_id are strings, so callers read the paging values in
     * different ways.
     */
    private int count;
    /**
     * Null when the reply had no result list; getResult returns it as it is, with no empty
     * default.
     */
    private List<ResultBean> result;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMin_id() {
        return min_id;
    }

    public void setMin_id(String min_id) {
        this.min_id = min_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * Field initialisers set type and commission to "0" when the object is constructed; the
     * remaining fields start as null.
     */
    public static class ResultBean implements Serializable {

        /**
         * Stays "0" until setType replaces it; passing null to setType removes that default.
         */
        private String type = "0";
        private String title;
        private String coupon_price;//券后价
        private String coupon_money;//优惠券面额
        private String click_num;//点击量
        private String sellernick;
        private String video_url;
        private String coupon_click_url;//推广地址（包含优惠券）
        private String pict_url;//主图地址
        private String num_iid;//商品ID
        private String reserve_price;
        private String user_type;
        private String url;
        private String taoToken;//淘口令
        /**
         * Because commission starts as "0", getFanli_money returns "0" rather than null when
         * fanli_money is null, unless commission was set to null.
         */
        private String commission = "0";//预估佣金
        private String zk_final_price;

        private String volume;//销量
        private String have_coupon;//是否有优惠券
        private String imageurl;
        private String item_url;//详情地址
        private String active_inc_scale;
        private String tk_rate;//佣金比例
        private String fanli_money;
        private String upgrade_money;
        private String coupon_link;

        private String love;//是否收藏
        private String pcPrice;
        private String wlPrice;
        private String inOrderCount;
        private String month_sales;//月销量
        private String shop;

        private String shop_title;//店铺名称
        private String sellerpict;//店铺图片

        private String goods_type;
        private String item_id;
        private String price;
        private String coupon_amount;
        private String coupon_time;
        private String link;

        private String skuId;//京东
        private String skuName;//京东
        /**
         * The field and its accessors use the name cuponList as it stands; it holds CouponList
         * items and can be null.
         */
        private List<CouponList> cuponList;
        private List<String> small_images;
        private List<String> img_detail;
        private List<String> content;

        public String getMonth_sales() {
            // Falls back to volume when month_sales is null; if both are null, the result is null.
            return month_sales == null ? volume : month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        public String getPrice() {
            // A null price is replaced by "" in the field itself, so later direct reads also see
            // "".
            if (price == null) { price = "";}
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUser_type() {
            // Plain getters like this one return the stored value, null included; only the getters
            // with explicit checks supply defaults.
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getActive_inc_scale() {
            return active_inc_scale;
        }

        public void setActive_inc_scale(String active_inc_scale) {
            this.active_inc_scale = active_inc_scale;
        }

        public String getTk_rate() {
            return tk_rate;
        }

        public void setTk_rate(String tk_rate) {
            this.tk_rate = tk_rate;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getFanli_money() {
            // Returns commission when fanli_money is null; for example, fanli_money null and
            // commission "1.5" gives "1.5", and both null gives null.
            return fanli_money == null ? commission : fanli_money;
        }

        public void setFanli_money(String fanli_money) {
            this.fanli_money = fanli_money;
        }


        public String getUpgrade_money() {
            return upgrade_money;
        }

        public void setUpgrade_money(String upgrade_money) {
            this.upgrade_money = upgrade_money;
        }


        public String getHave_coupon() {
            return have_coupon;
        }

        public void setHave_coupon(String have_coupon) {
            this.have_coupon = have_coupon;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTaoToken() {
            return taoToken;
        }

        public void setTaoToken(String taoToken) {
            this.taoToken = taoToken;
        }
        public String getCommission() {
            // Mirror of getFanli_money: fanli_money is used only when commission is null, which
            // happens only after setCommission(null), since the field starts as "0".
            return commission == null ? fanli_money : commission;
        }

        public void setCommission(String commission) {
            // Setting null here makes getCommission return fanli_money and getFanli_money return
            // null whenever fanli_money is also null.
            this.commission = commission;
        }
        public List<String> getImg_detail() {
            return img_detail;
        }

        public void setImg_detail(List<String> img_detail) {
            this.img_detail = img_detail;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getSellernick() {
            return sellernick;
        }

        public void setSellernick(String sellernick) {
            this.sellernick = sellernick;
        }

        public String getShop_title() {
            // Returns "" for a null shop_title without storing it; getSellerpict below does the
            // same.
            return shop_title == null ? "" : shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getSellerpict() {
            return sellerpict == null ? "" : sellerpict;
        }

        public void setSellerpict(String sellerpict) {
            this.sellerpict = sellerpict;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        public String getInOrderCount() {
            return inOrderCount;
        }

        public void setInOrderCount(String inOrderCount) {
            this.inOrderCount = inOrderCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }



        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }


        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }


        public String getWlPrice() {
            return wlPrice;
        }

        public void setWlPrice(String wlPrice) {
            this.wlPrice = wlPrice;
        }

        public String getPcPrice() {
            return pcPrice;
        }

        public void setPcPrice(String pcPrice) {
            this.pcPrice = pcPrice;
        }


        public String getCoupon_amount() {
            // A null or empty amount is stored as "0" before it is returned, so "" becomes "0" and
            // "5" stays "5".
            if (coupon_amount == null || coupon_amount.equals("")) {coupon_amount = "0";}
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getGoods_type() {
            // Returns "0" for a null goods_type but leaves the field null.
            return goods_type == null ? "0" : goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }


        public List<CouponList> getCuponList() {
            return cuponList;
        }

        public void setCuponList(List<CouponList> cuponList) {
            this.cuponList = cuponList;
        }

        public List<String> getSmall_images() {
            // For a null field, this returns a new empty list that is not stored, so items added
            // to it are lost; only a list passed to setSmall_images is kept.
            return small_images == null ? new ArrayList<>() : small_images;
        }

        public void setSmall_images(List<String> small_images) {
            this.small_images = small_images;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        /**
         * Being a non-static inner class, each CouponList holds a reference to its enclosing
         * ResultBean, so serialising one also serialises that ResultBean.
         */
        @SuppressWarnings("unused")
        public class CouponList implements Serializable {

            private String discount;

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }
    }
}
