/*
 * Holds a coded reply whose result is a list of categories, each an id, category_name and pict_url
 * kept as Strings; both code and the list read back exactly as set.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class TwoCateBean {

    /**
     * A primitive int, so it reads 0 until setCode runs rather than null.
     */
    private int code;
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

        /**
         * id is a String, not a number, so ids are compared as text.
         */
        private String id;
        private String category_name;
        private String pict_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }
    }
}
