/*
 * Generic over the reply type, so one interface serves every bean.
 */
package com.zendeza.fanli.sg.base;

/**
 * Result callback of the presenters: the parsed reply, or error() when the request failed.
 */
public interface BaseView<T> {
    void result(T bean);

    void error();
}
