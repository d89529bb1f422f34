/*
 * Has no members beyond an empty static nested ResultBean class.
 */
package com.zendeza.fanli.sg.bean;

public class OneGoodsBean {

    public static class ResultBean {
    }
}
