/*
 * Holds a goods list from one response: a status code and a list of ResultBean rows, each a flat
 * set of string fields read and written by plain accessors. Nothing here is Serializable, unlike
 * GoodDetailBean's result, so these rows cannot go through Java serialization as they stand.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class GoodLikeListBean {

    /**
     * Primitive, so it reads 0 until set.
     */
    private int code;
    /**
     * Null until set; a null list and an empty list are different states, and callers must handle
     * both.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String num_iid;
        private String title;
        /**
         * A single image URL string here, where GoodDetailBean.ResultBean.pict_url is a list.
         */
        private String pict_url;
        /**
         * price and the money fields are strings, so parse before comparing or summing: compared
         * as text, "10" orders before "9".
         */
        private String price;
        private String month_sales;
        private String fanli_money;
        private String upgrade_money;
        private String user_type;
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

        public String getMonth_sales() {
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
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

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }
    }
}
