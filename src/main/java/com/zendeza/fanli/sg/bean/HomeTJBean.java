/*
 * Holds a list response of six-field rows: a status code plus ResultBean entries whose string
 * fields are stored and returned unchanged by plain accessors.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class HomeTJBean {

    private int code;
    /**
     * Null until set; handle both a null list and an empty one.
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

        /**
         * pic_image and banner are separate fields, and nothing here falls back from one to the
         * other when one is null.
         */
        private String pic_image;
        private String banner;
        private String url;
        private String type;
        private String slide_name;
        /**
         * Unlike HomeBanner.DataBean, these rows have no status field, so they carry no flag that
         * turns taps off.
         */
        private String content;

        public String getPic_image() {
            return pic_image;
        }

        public void setPic_image(String pic_image) {
            this.pic_image = pic_image;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
