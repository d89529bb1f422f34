/*
 * Turns a list of items into text lines and shows them as moving labels. start posts the shoot
 * runnable, which adds one label, advances a circular index and reposts itself every 1.5 s while
 * working is true. Each label is a new TextView on one of three rows. It slides linearly over 6 s
 * from the right edge until it is fully past the left one, then is removed. initDanmuItemViews
 * should come before start, because with no texts the first shot turns working off.
 */
package com.zendeza.fanli.sg.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.bean.HomeCateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bullet-comment ("danmu") strip: the items fly one after another from the right edge to the
 * left, on a random row, and loop until stop().
 */
public class XCDanmuView extends RelativeLayout {
    private static final int ROWS = 3;
    private static final long INTERVAL = 1500L;
    private static final long DURATION = 6000L;
    private final List<String> texts = new ArrayList<>();
    private final Random random = new Random();
    private boolean working;
    private int next;

    private final Runnable shoot = new Runnable() {
        @Override
        public void run() {
            if (!working) return;
            if (texts.isEmpty()) {
                working = false;
                return;
            }
            fly(texts.get(next));
            // Wraps the index: with three texts the order is 0, 1, 2, 0 and so on.
            next = (next + 1) % texts.size();
            postDelayed(this, INTERVAL);
        }
    };

    public XCDanmuView(Context context) {
        super(context);
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the items to show; each shows its nickname and title. */
    public void initDanmuItemViews(List<HomeCateBean.ResultBean> items) {
        texts.clear();
        // Resets the index so it cannot point past the end of a shorter new list.
        next = 0;
        if (items == null) return;
        for (HomeCateBean.ResultBean item : items) {
            String name = item.getNickname() == null ? "" : item.getNickname();
            String title = item.getTitle() == null ? "" : item.getTitle();
            // Null parts become empty and trim drops the leftover space, so an item with only a
            // title shows just the title.
            texts.add((name + " " + title).trim());
        }
    }

    public void start() {
        // Prevents a second chain of posts, which would double the rate.
        if (working) return;
        working = true;
        post(shoot);
    }

    public void stop() {
        working = false;
        // Only the next shot is cancelled. Labels already moving finish their animation and remove
        // themselves.
        removeCallbacks(shoot);
    }

    public boolean isWorking() {
        return working;
    }

    private void fly(String text) {
        float density = getResources().getDisplayMetrics().density;
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(12);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine(true);
        int pad = Math.round(8 * density);
        tv.setPadding(pad, pad / 4, pad, pad / 4);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(12 * density);
        tv.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows split the current height into thirds. At 90 px high, a label's top is 0, 30 or 60
        // px.
        int rowHeight = getHeight() / ROWS;
        lp.topMargin = rowHeight * random.nextInt(ROWS);
        addView(tv, lp);
        // Measured by hand because the label is not laid out yet, and its width sets where the
        // animation ends.
        tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, getWidth(), -tv.getMeasuredWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(tv);
            }
        });
        animator.start();
    }
}
