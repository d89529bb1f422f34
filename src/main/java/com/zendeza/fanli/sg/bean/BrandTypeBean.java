/*
 * Declares no fields, so an instance carries no data from any reply.
 */
package com.zendeza.fanli.sg.bean;

public class BrandTypeBean {
}
