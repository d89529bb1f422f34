// Stand-in for Baichuan's AlibcTradeSDK: initialisation is local and succeeds.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            // onSuccess runs before asyncInit returns; the real SDK calls back later.
            callback.onSuccess();
        }
    }

    /** No trade is ever paid through this stand-in, so the payment choice has no effect. */
    public static void setShouldUseAlipay(boolean use) {
    }

    /** No Taobao link is opened natively here, so there is nothing to add the sync parameter to. */
    public static void setSyncForTaoke(boolean sync) {
    }
}
