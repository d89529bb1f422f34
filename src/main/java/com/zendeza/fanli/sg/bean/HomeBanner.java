/*
 * Holds one banner response: a status code and a list of DataBean entries, each stored and
 * returned unchanged by plain accessors.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

/**
 * Banner list, under data instead of result.
 */
public class HomeBanner {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * content is a colour without '#'; status 1 means the banner takes no taps.
     */
    public static class DataBean {

        private String banner;
        private String title;
        private String slide_name;
        private String url;
        /**
         * A string, so checks against a type value must use equals rather than ==.
         */
        private String type;
        /**
         * Because the '#' is absent, callers prefix it before use as a colour; for example, ff0000
         * becomes #ff0000.
         */
        private String content;
        /**
         * Primitive int, so an unset status reads 0, not the no-tap value 1, which means a banner
         * without a status stays tappable.
         */
        private int status;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
