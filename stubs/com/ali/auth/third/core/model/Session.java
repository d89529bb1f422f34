// Stand-in for the Taobao login session of the Baichuan SDK: empty while nobody is logged in.
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
}
