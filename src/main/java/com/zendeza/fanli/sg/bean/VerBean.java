/*
 * Holds one version-check response as plain fields with getters and setters: qianggeng, a download
 * link, its info text, a message and an int code that defaults to 0.
 */
package com.zendeza.fanli.sg.bean;

public class VerBean {

    private String qianggeng;
    private String down_link;
    private String msg;
    private String qianggeng_info;
    private int code;

    /**
     * Returns an empty string for null, so callers can compare with equals without a null check;
     * the other String getters may return null.
     */
    public String getQianggeng() {
        return qianggeng==null?"":qianggeng;
    }

    public void setQianggeng(String qianggeng) {
        this.qianggeng = qianggeng;
    }

    public String getDown_link() {
        return down_link;
    }

    public void setDown_link(String down_link) {
        this.down_link = down_link;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getQianggeng_info() {
        return qianggeng_info;
    }

    public void setQianggeng_info(String qianggeng_info) {
        this.qianggeng_info = qianggeng_info;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
