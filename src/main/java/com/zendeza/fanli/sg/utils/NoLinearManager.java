/*
 * Because vertical scrolling is refused, the RecyclerView neither scrolls nor claims vertical
 * drags. Those drags are left to the enclosing scrolling view.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list that does not scroll itself, for a RecyclerView inside a scrolling parent.
 */
public class NoLinearManager extends LinearLayoutManager {

    public NoLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
