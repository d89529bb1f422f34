/*
 * Holds one goods-detail response: a status code, a message and a single ResultBean that may
 * describe either kind of goods named in its comment. Every accessor is a plain get or set of one
 * field, with no checks, conversion or copying, so values stay exactly as they were set and unset
 * fields stay null (or 0 for code). ResultBean and its nested ShopBean implement Serializable, so
 * a parsed result can be passed on or stored without the outer wrapper, which does not. Prices,
 * sales and coupon figures are all strings, and parsing them is left to callers.
 */
package com.zendeza.fanli.sg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself is not Serializable; only the nested result is, so pass getResult() rather
 * than this object wherever serialization is needed.
 */
public class GoodDetailBean {

    /**
     * Primitive int: if never set it reads 0, which callers cannot tell apart from a code of 0
     * that was actually received.
     */
    private int code;
    private String msg;
    /**
     * Null until set; no getter here guards against a missing result, so callers must check it
     * before reading any goods field.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Taobao goods (num_iid, pict_url list, shop, coupon_*) and store goods (wares_*, pic__image,
     * images).
     */
    public static class ResultBean implements Serializable {

        private String num_iid;
        private String title;
        /**
         * A list of image URLs here, whereas ShopBean.pict_url and GoodLikeListBean's pict_url are
         * single strings, so code that moves values between these beans must not assume one shape.
         */
        private List<String> pict_url;
        private ShopBean shop;
        /**
         * The setter stores, and the getter returns, the same list object, so a caller that edits
         * the returned list edits this result too; the same holds for every list field here.
         */
        private List<String> contont;
        /**
         * month_sales and the money and price fields below are strings, so arithmetic needs
         * parsing first, and a null or non-numeric value makes standard parsing throw.
         */
        private String month_sales;
        private String coupon_time;
        private String upgrade_money;
        private String provcity;
        private String video;
        /**
         * A string, so tests against a type value must use equals rather than ==.
         */
        private String goods_type;
        private String fanli_money;
        private String coupon_price;
        private String coupon_money;
        private String reserve_price;
        private String coupon_click_url;
        private String two;
        private String share_url;
        private String short_links;
        private String wares_id;
        private String wares_name;
        private String wares_info;
        private String sell_price;
        private String discount;
        /**
         * The double underscore is carried into the accessors (getPic__image), unlike pic_image in
         * HomeCateBean and HomeTJBean, so the two names are not interchangeable.
         */
        private String pic__image;
        /**
         * rotation_images and details_images may each be null when unset, so iterate over them
         * only after a null check.
         */
        private List<String> rotation_images;
        private List<String> details_images;

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getPict_url() {
            return pict_url;
        }

        public void setPict_url(List<String> pict_url) {
            this.pict_url = pict_url;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<String> getContont() {
            return contont;
        }

        public void setContont(List<String> contont) {
            this.contont = contont;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public String getUpgrade_money() {
            return upgrade_money;
        }

        public void setUpgrade_money(String upgrade_money) {
            this.upgrade_money = upgrade_money;
        }

        public String getProvcity() {
            return provcity;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public void setFanli_money(String fanli_money) {
            this.fanli_money = fanli_money;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShort_links() {
            return short_links;
        }

        public void setShort_links(String short_links) {
            this.short_links = short_links;
        }

        public String getWares_id() {
            return wares_id;
        }

        public void setWares_id(String wares_id) {
            this.wares_id = wares_id;
        }

        public String getWares_name() {
            return wares_name;
        }

        public void setWares_name(String wares_name) {
            this.wares_name = wares_name;
        }

        public String getWares_info() {
            return wares_info;
        }

        public void setWares_info(String wares_info) {
            this.wares_info = wares_info;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPic__image() {
            return pic__image;
        }

        public void setPic__image(String pic__image) {
            this.pic__image = pic__image;
        }

        public List<String> getRotation_images() {
            return rotation_images;
        }

        public void setRotation_images(List<String> rotation_images) {
            this.rotation_images = rotation_images;
        }

        public List<String> getDetails_images() {
            return details_images;
        }

        public void setDetails_images(List<String> details_images) {
            this.details_images = details_images;
        }

        /**
         * Must stay Serializable because ResultBean holds a ShopBean in a non-transient field;
         * otherwise serializing a ResultBean that has a shop set throws NotSerializableException.
         */
        public static class ShopBean implements Serializable {

            private String shop_title;
            /**
             * type and shop_type are separate fields with independent accessors; nothing here
             * derives one from the other.
             */
            private String type;
            /**
             * A single URL string, whereas the enclosing result's pict_url is a list.
             */
            private String pict_url;
            private String shop_type;

            public String getShop_title() {
                return shop_title;
            }

            public void setShop_title(String shop_title) {
                this.shop_title = shop_title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }

            public String getShop_type() {
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }
        }
    }
}
