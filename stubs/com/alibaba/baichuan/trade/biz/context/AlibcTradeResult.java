// Stand-in for Baichuan's AlibcTradeResult: a finished trade (never produced here, since no trade can happen).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
