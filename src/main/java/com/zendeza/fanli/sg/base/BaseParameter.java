/*
 * Builds the untyped key-value maps that are sent as request parameters.
 */
package com.zendeza.fanli.sg.base;

import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.SPUtils;

import java.util.HashMap;

public class BaseParameter<T, Q> extends HashMap<Object, Object> {

    /**
     * Each call returns a new, empty map for the caller to fill.
     */
    public static BaseParameter getHashMap() {
        BaseParameter hashMap = new BaseParameter();
        SPUtils.getString(Constant.TOKEN, "");
        return hashMap;
    }

}
