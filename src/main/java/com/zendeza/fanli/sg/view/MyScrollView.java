/*
 * After ScrollView's own handling, forwards the new vertical position from each scroll change to
 * an optional OnScrollListenter. Horizontal values are dropped.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll offset to a listener.
 */
public class MyScrollView extends ScrollView {
    private OnScrollListenter listenter;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenter(OnScrollListenter listenter) {
        this.listenter = listenter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listenter != null) {
            // t is the absolute offset in px from the top, not a change, so it is 0 again when the
            // view is back at the top.
            listenter.onScrollY(t);
        }
    }

    public interface OnScrollListenter {
        void onScrollY(int y);
    }
}
