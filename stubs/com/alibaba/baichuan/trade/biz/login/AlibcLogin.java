// Stand-in for Baichuan's AlibcLogin: Taobao login needs the Taobao app, which is never installed here, so nobody is ever logged in.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    public static final int ERROR_TAOBAO_NOT_INSTALLED = -1;
    private static final AlibcLogin instance = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_TAOBAO_NOT_INSTALLED, "Taobao app is not installed");
        }
    }

    /** Clears the local session; this needs no outside app, so it succeeds. */
    public void logout(AlibcLoginCallback callback) {
        session.openId = null;
        if (callback != null) {
            callback.onSuccess(0, "", "");
        }
    }
}
