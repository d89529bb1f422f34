/*
 * Carries one reply as plain mutable state: an int code, the page and banner strings, and a list
 * of ResultBean items, each with its own list of CouponListBean entries. Values are only stored
 * and returned, and no method checks, converts or copies them. Getters hand back the same list
 * instances the setters received, so a caller that edits a returned list edits this object.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

/**
 * page is the next page to ask for.
 */
public class JDBean {

    /**
     * An int, so it reads 0 until setCode runs, and a 0 here cannot be told apart from a code that
     * was never set.
     */
    private int code;
    private String page;
    private String banner;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String skuId;
        private String skuName;
        private String imageurl;
        /**
         * Prices and the order count are kept as text, so a caller doing arithmetic must parse
         * them and handle null or non-numeric values itself.
         */
        private String wlPrice;
        private String pcPrice;
        private String inOrderCount;
        /**
         * Stays null until setCouponList runs, so readers must allow for null as well as an empty
         * list.
         */
        private List<CouponListBean> couponList;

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

        public String getInOrderCount() {
            return inOrderCount;
        }

        public void setInOrderCount(String inOrderCount) {
            this.inOrderCount = inOrderCount;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * A coupon as two strings, with discount kept as text rather than a number.
         */
        public static class CouponListBean {

            private String discount;
            private String link;

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
