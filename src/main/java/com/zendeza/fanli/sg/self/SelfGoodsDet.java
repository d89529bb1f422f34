/*
 * Wraps the goods-detail response: code and msg describe the outcome and result holds the goods.
 * Only ResultBean is Serializable, so the goods fields can travel alone in an Intent or Bundle
 * while the wrapper cannot. Every field is a plain String or List<String> with a getter and
 * setter, and nothing is parsed or checked here.
 */
package com.zendeza.fanli.sg.self;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one self-mall goods (/index/Treasure/goods_detail).
 */
public class SelfGoodsDet {

    /**
     * Primitive, so 0 when never set.
     */
    private int code;
    private String msg;
    /**
     * Stays null when never set, so reading its fields needs a null check first.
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
     * Java serialization also requires the List instances held in the two list fields to be
     * serializable themselves.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private String title;
        private String pict_url;
        /**
         * Full picture list beside the single pict_url; null if never set, and its getter returns
         * this same list.
         */
        private List<String> pict_url_all;
        private String price;
        private String trea_coupon;
        /**
         * peoples_all and peoples_now are counts held as text, so showing "8 of 10" or comparing
         * them needs both parsed first.
         */
        private String peoples_all;
        private String peoples_now;
        /**
         * is_have and status are text like the rest; compare them with string literals, not as
         * numbers.
         */
        private String is_have;
        private String status;
        /**
         * A separate list; nothing here ties its length to the counts above.
         */
        private List<String> avatar;
        /**
         * start_time and end_time are unparsed strings; any timer built from them must parse them
         * first.
         */
        private String start_time;
        private String end_time;
        private String ex_code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public List<String> getPict_url_all() {
            return pict_url_all;
        }

        public void setPict_url_all(List<String> pict_url_all) {
            this.pict_url_all = pict_url_all;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTrea_coupon() {
            return trea_coupon;
        }

        public void setTrea_coupon(String trea_coupon) {
            this.trea_coupon = trea_coupon;
        }

        public String getPeoples_all() {
            return peoples_all;
        }

        public void setPeoples_all(String peoples_all) {
            this.peoples_all = peoples_all;
        }

        public String getPeoples_now() {
            return peoples_now;
        }

        public void setPeoples_now(String peoples_now) {
            this.peoples_now = peoples_now;
        }

        public String getIs_have() {
            return is_have;
        }

        public void setIs_have(String is_have) {
            this.is_have = is_have;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<String> getAvatar() {
            return avatar;
        }

        public void setAvatar(List<String> avatar) {
            this.avatar = avatar;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEx_code() {
            return ex_code;
        }

        public void setEx_code(String ex_code) {
            this.ex_code = ex_code;
        }
    }
}
