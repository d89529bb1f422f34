/*
 * Declares an empty class that has no fields or methods.
 */
package com.zendeza.fanli.sg.bean;

public class HelpTGBean {
}
