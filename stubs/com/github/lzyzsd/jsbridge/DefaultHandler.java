// Stand-in for JsBridge's DefaultHandler: takes calls no named handler takes, answering with nothing.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // Answers an empty string; JsBridge's DefaultHandler answers with a fixed non-empty text.
        if (function != null) function.onCallBack("");
    }
}
