/*
 * Holds a coded reply whose result is a list of help entries, each a title, describe, pict_url,
 * video_url and link kept as Strings. code is 0 and result is null until set, and the getters hand
 * back exactly what was set.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class VideoHelpBean {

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

        private String title;
        /**
         * Named describe as it stands; its getter and setter follow that name.
         */
        private String describe;
        private String pict_url;
        /**
         * video_url and link are separate fields, both plain Strings with no check that either is
         * a well-formed address.
         */
        private String video_url;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
