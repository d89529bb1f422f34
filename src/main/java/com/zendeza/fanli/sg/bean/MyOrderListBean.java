/*
 * Holds a list reply: an int code and a list of ResultBean orders, each with an order_sn, title,
 * picture, add time, price and re_money, all as strings. The setters store the given list itself.
 * A caller that edits the list after setResult, or edits the one getResult returns, therefore
 * changes this bean's content.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class MyOrderListBean {

    private int code;
    /**
     * Null until setResult runs, so code that loops over it needs a null check.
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

        private String order_sn;
        private String good_title;
        private String pict_url;
        /**
         * add_time, good_price and re_money are plain strings, so any date parsing, sorting or
         * sums happen in the caller.
         */
        private String add_time;
        private String good_price;
        private String re_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getGood_title() {
            return good_title;
        }

        public void setGood_title(String good_title) {
            this.good_title = good_title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getGood_price() {
            return good_price;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }

        public String getRe_money() {
            return re_money;
        }

        public void setRe_money(String re_money) {
            this.re_money = re_money;
        }
    }
}
