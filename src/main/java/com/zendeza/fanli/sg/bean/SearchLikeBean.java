/*
 * Holds an int code and a list of ResultBean entries that each carry one name string, and the list
 * is stored and returned as the same instance.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class SearchLikeBean {

    private int code;
    /**
     * Null until setResult runs.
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

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
