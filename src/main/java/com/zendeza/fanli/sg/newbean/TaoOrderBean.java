/*
 * Holds one order-list response: a numeric code and a list of ResultBean rows. Every row field is
 * a plain String with a getter and setter and no logic. Nothing here parses, checks or converts a
 * value, so amounts and times reach callers as text. A row simply leaves null every key its order
 * kind does not fill.
 */
package com.zendeza.fanli.sg.newbean;

import java.util.List;

public class TaoOrderBean {

    /**
     * Primitive, so it reads 0 when the response never set it.
     */
    private int code;
    /**
     * Stays null when never set; getResult hands back this same list, so changes made through it
     * show in the bean.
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

    /**
     * One order row: own-mall (goods_type "4"), Taobao (no p_id) or Pinduoduo; each fills its
     * own keys.
     */
    public static class ResultBean {

        /**
         * Kept as text, so the own-mall check is a string comparison such as
         * "4".equals(getGoods_type()), and a null value has to be allowed for.
         */
        private String goods_type;
        private String pict_url;
        /**
         * Amount-like fields such as this one, amount_pay, commission, alipay_total_price,
         * order_amount and re_money are Strings, so any sum or comparison needs a parse first and
         * must cope with null or empty text.
         */
        private String fanli_money;
        /**
         * goods_title, item_title and goods_name are separate keys; nothing here picks one, so a
         * caller showing a title chooses by row kind.
         */
        private String goods_title;
        /**
         * Time fields here and below (tk_create_time, order_create_time, order_pay_time,
         * tk_earning_time) are stored as given with no format check, so display and sorting depend
         * entirely on the text received.
         */
        private String add_time;
        private String amount_pay;
        private String order_type;
        private String order_sn;
        /**
         * Status comes in three separate keys (order_state, tk_status, order_status_desc), each
         * read as given with no mapping between them.
         */
        private String order_state;
        /**
         * Left null when the row carries no such key.
         */
        private String p_id;
        /**
         * pict_url, item_img and goods_thumbnail_url are separate picture keys; as with titles,
         * the caller chooses which one to read.
         */
        private String item_img;
        private String commission;
        private String item_title;
        private String tk_create_time;
        private String alipay_total_price;
        private String trade_id;
        private String tk_status;
        private String order_create_time;
        private String order_pay_time;
        private String goods_thumbnail_url;
        /**
         * Held as text like every other field, so compare it with a string literal rather than
         * parsing it.
         */
        private String self_purchase;
        private String order_amount;
        private String goods_name;
        private String order_status_desc;
        private String re_money;
        private String name;
        private String tk_earning_time;

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public void setFanli_money(String fanli_money) {
            this.fanli_money = fanli_money;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAmount_pay() {
            return amount_pay;
        }

        public void setAmount_pay(String amount_pay) {
            this.amount_pay = amount_pay;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getItem_title() {
            return item_title;
        }

        public void setItem_title(String item_title) {
            this.item_title = item_title;
        }

        public String getTk_create_time() {
            return tk_create_time;
        }

        public void setTk_create_time(String tk_create_time) {
            this.tk_create_time = tk_create_time;
        }

        public String getAlipay_total_price() {
            return alipay_total_price;
        }

        public void setAlipay_total_price(String alipay_total_price) {
            this.alipay_total_price = alipay_total_price;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getTk_status() {
            return tk_status;
        }

        public void setTk_status(String tk_status) {
            this.tk_status = tk_status;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public String getOrder_pay_time() {
            return order_pay_time;
        }

        public void setOrder_pay_time(String order_pay_time) {
            this.order_pay_time = order_pay_time;
        }

        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public void setGoods_thumbnail_url(String goods_thumbnail_url) {
            this.goods_thumbnail_url = goods_thumbnail_url;
        }

        public String getSelf_purchase() {
            return self_purchase;
        }

        public void setSelf_purchase(String self_purchase) {
            this.self_purchase = self_purchase;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public void setOrder_status_desc(String order_status_desc) {
            this.order_status_desc = order_status_desc;
        }

        public String getRe_money() {
            return re_money;
        }

        public void setRe_money(String re_money) {
            this.re_money = re_money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTk_earning_time() {
            return tk_earning_time;
        }

        public void setTk_earning_time(String tk_earning_time) {
            this.tk_earning_time = tk_earning_time;
        }
    }
}
