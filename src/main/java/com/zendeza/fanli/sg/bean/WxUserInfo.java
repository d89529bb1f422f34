/*
 * Keeps nickname, headimgurl and unionid as plain Strings; each is null until its setter runs and
 * comes back unchanged.
 */
package com.zendeza.fanli.sg.bean;

/**
 * WeChat's user-info reply (only these three keys are read).
 */
public class WxUserInfo {

    private String nickname;
    private String headimgurl;
    /**
     * unionid shares its key name with UserMessageBean's unionid field.
     */
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
