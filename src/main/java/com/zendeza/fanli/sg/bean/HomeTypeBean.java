/*
 * Holds a category list response: a status code plus ResultBean rows whose string fields are set
 * and read through plain accessors. Each row also carries a boolean selection flag that starts
 * false. Rows can be built empty or from a category name alone, which lets a caller add rows that
 * never came from a response.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class HomeTypeBean {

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

    /**
     * isSelect is the client's tab state, not in the JSON.
     */
    public static class ResultBean {

        private String id;
        private String category_name;
        private String name;
        private String pict_url;
        private String banner;
        private String type;
        private String slide_name;
        private String url;
        /**
         * Defaults to false; nothing here keeps only one row selected, so code that selects a row
         * must clear the others itself.
         */
        private boolean isSelect;

        /**
         * Kept alongside the one-argument constructor because, once another constructor is
         * declared, Java no longer supplies a no-argument one.
         */
        public ResultBean() {
        }

        /**
         * Sets only category_name; id, url and the other fields stay null and isSelect stays
         * false, so a row made this way must not reach code that opens url without a check.
         */
        public ResultBean(String category_name) {
            this.category_name = category_name;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public void setSlide_name(String slide_name) {
            this.slide_name = slide_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns only the stored flag, which is false on every new row until setIsSelect is
         * called.
         */
        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
