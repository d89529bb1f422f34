/*
 * Implements the Baichuan trade callback by passing each outcome to Logger under the tag
 * "TaoGoodsLitener", success with the result's string form and failure with its code and message;
 * no state changes and nothing reaches the user.
 */
package com.zendeza.fanli.sg.listener;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.zendeza.fanli.sg.utils.Logger;

/**
 * Trade callback for goods opened in Taobao; the outcome is only logged.
 */
public class TaoGoodsLitener implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Logger.e("TaoGoodsLitener", "onTradeSuccess " + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.e("TaoGoodsLitener", "onFailure " + code + " " + msg);
    }
}
