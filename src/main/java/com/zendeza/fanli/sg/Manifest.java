/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.zendeza.fanli.sg;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.zendeza.fanli.sg.permission.JPUSH_MESSAGE";
    }
}
