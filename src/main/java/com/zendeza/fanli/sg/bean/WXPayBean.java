/*
 * Declares an empty class with no fields, methods or constructor of its own.
 */
package com.zendeza.fanli.sg.bean;

public class WXPayBean {
}
