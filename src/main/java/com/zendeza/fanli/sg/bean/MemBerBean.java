/*
 * Declares only an empty static nested ResultBean, and neither class has fields or methods.
 */
package com.zendeza.fanli.sg.bean;

public class MemBerBean {

    public static class ResultBean {
    }
}
