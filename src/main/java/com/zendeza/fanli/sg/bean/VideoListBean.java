/*
 * Holds one page of a coded goods list: result carries the entries, page the paging value, and
 * code the status. Each entry keeps its id, title, picture, price and coupon amounts, fanli and
 * upgrade amounts, monthly sales and goods_type as Strings, so any arithmetic or sorting needs
 * parsing first. Nothing here checks that page grows from one reply to the next.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

/**
 * page is the next page to ask for.
 */
public class VideoListBean {

    /**
     * A primitive int, so an unset code reads 0.
     */
    private int code;
    private int page;
    /**
     * Null until setResult runs; an empty list and a null one are different states a reader must
     * tell apart.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * num_iid is a String, so ids are compared as text, not as numbers.
         */
        private String num_iid;
        private String title;
        private String pict_url;
        /**
         * price, coupon_price and coupon_money are separate Strings with no link kept between
         * them. Any arithmetic on them, such as subtracting "5" from "19.9" to get 14.9, needs
         * both parsed first, and a null or blank value throws on parse.
         */
        private String price;
        private String coupon_price;
        private String coupon_money;
        private String fanli_money;
        private String upgrade_money;
        /**
         * month_sales is a String, so sorting it as text puts "9" after "10"; parse it to order by
         * count.
         */
        private String month_sales;
        private String goods_type;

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

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getFanli_money() {
            return fanli_money;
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

        public String getMonth_sales() {
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }
    }
}
