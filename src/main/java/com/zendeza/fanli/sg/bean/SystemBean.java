/*
 * Holds a reply whose result is a list of entries, each an id, name, contont and time kept as
 * Strings. Values go in and come out unchanged, with no checks, and result stays null until
 * setResult runs.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class SystemBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String contont;
        /**
         * time is a String like the rest, so any date parsing or ordering is left to whoever reads
         * it.
         */
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContont() {
            return contont;
        }

        public void setContont(String contont) {
            this.contont = contont;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
