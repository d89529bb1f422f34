package com.zendeza.fanli.sg.https;

/**
 * Gets the parsed reply, a success flag, and an int type tag.
 */
public interface HttpRxListener<T> {
    /**
     * 返回
     *
     * @param object
     * @param isSuccessed
     */
    void httpResponse(T object, boolean isSuccessed, int type);

}
