// Stand-in for Baichuan's AlibcTradeInitCallback: the outcome of SDK initialisation.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
