/*
 * Empty class with no fields or methods of its own.
 */
package com.zendeza.fanli.sg.bean;

public class HomeListBean {
}
