/*
 * Sets up the inherited flipping at construction. Every 3000 ms the current child slides up and
 * out while the next slides in from below, each over 500 ms. Flipping still has to be started by
 * the caller or in XML.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical notice marquee: a ViewFlipper whose children slide up one after another.
 */
public class MyMarqueeView extends ViewFlipper {

    public MyMarqueeView(Context context) {
        this(context, null);
    }

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Y values are fractions of the view's own height: 1 to 0 enters from below, and 0 to -1
        // leaves upward.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }
}
