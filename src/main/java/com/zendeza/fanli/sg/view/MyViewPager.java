/*
 * Wraps the support ViewPager so finger paging can be switched off with setSlide, while paging
 * from code keeps working. The flag starts true, and both touch hooks check it.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose finger swiping can be switched off; setCurrentItem works either way.
 */
public class MyViewPager extends ViewPager {
    private boolean slide = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With slide false, the && stops before super is called, so the pager neither intercepts
        // nor handles the gesture.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
