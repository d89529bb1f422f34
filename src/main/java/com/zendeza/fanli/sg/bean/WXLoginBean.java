/*
 * Keeps access_token and openid as plain Strings for later calls; both are null until their
 * setters run, and nothing here checks their form.
 */
package com.zendeza.fanli.sg.bean;

/**
 * WeChat's OAuth token reply (only these two keys are read).
 */
public class WXLoginBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
