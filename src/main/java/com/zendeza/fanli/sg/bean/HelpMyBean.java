/*
 * Holds a help list response: a status code and a list of entries, each with a title, a describe
 * text and a link string, all set and read through plain accessors with no checks.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class HelpMyBean {

    private int code;
    /**
     * Null until set; callers must handle both a null list and an empty one.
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

        private String title;
        private String describe;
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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
