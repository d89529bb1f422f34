/*
 * Wraps a reply with an int code, a msg string and one nested ResultBean holding cs_scode and
 * cs_phone as strings, all stored and returned unchanged.
 */
package com.zendeza.fanli.sg.bean;

public class KFBean {

    private int code;
    private String msg;
    /**
     * Null until setResult runs, so callers must check it before reading cs_scode or cs_phone.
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

    public static class ResultBean {

        private String cs_scode;
        private String cs_phone;

        public String getCs_scode() {
            return cs_scode;
        }

        public void setCs_scode(String cs_scode) {
            this.cs_scode = cs_scode;
        }

        public String getCs_phone() {
            return cs_phone;
        }

        public void setCs_phone(String cs_phone) {
            this.cs_phone = cs_phone;
        }
    }
}
