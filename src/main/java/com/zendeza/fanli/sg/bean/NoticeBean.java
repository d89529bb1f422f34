/*
 * Has no fields and declares only an empty static nested ResultBean.
 */
package com.zendeza.fanli.sg.bean;

public class NoticeBean {

    public static class ResultBean {
    }
}
