// Stand-in for baoyz PullRefreshLayout: pull-down-to-refresh container around one scrolling child.
package com.baoyz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A downward drag while the child is at its top pulls the child down over a spinner; released past
 * the threshold it stays refreshing and calls the listener until setRefreshing(false).
 */
public class PullRefreshLayout extends ViewGroup {

    private final ProgressBar spinner;
    private final int spinnerSize, threshold, touchSlop;
    private View target;
    private OnRefreshListener listener;
    private boolean refreshing, dragging;
    private float startY, offset;
    private ValueAnimator animator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        spinnerSize = (int) (32 * density);
        threshold = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(spinnerSize, spinnerSize));
    }

    /** The styles differ only in the spinner's look; this stand-in draws one spinner for all. */
    public void setRefreshStyle(int style) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        this.refreshing = refreshing;
        animateTo(refreshing ? threshold : 0);
        if (refreshing && notify && listener != null) listener.onRefresh();
    }

    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != spinner) target = getChildAt(i);
            }
        }
        return target;
    }

    private void setOffset(float value) {
        offset = value;
        if (target() != null) target.setTranslationY(value);
        spinner.setTranslationY((value - spinnerSize) / 2);
        spinner.setVisibility(value > 0 || refreshing ? VISIBLE : GONE);
    }

    private void animateTo(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && target() != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - startY > touchSlop) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (refreshing) return false;
                setOffset(Math.max(0, Math.min((ev.getY() - startY) / 2, threshold * 2)));
                if (listener != null) listener.onMove(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (refreshing) return false;
                if (listener != null) listener.onMove(false);
                if (offset >= threshold) setRefreshing(true, true); else animateTo(0);
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target() != null) {
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
        spinner.measure(MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (target() != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        int x = (r - l - spinnerSize) / 2;
        spinner.layout(x, top, x + spinnerSize, top + spinnerSize);
    }

    /**
     * The library's listener has only onRefresh; onMove is added here, so every implementation
     * must supply it too.
     */
    public interface OnRefreshListener {
        void onRefresh();

        /** Told while the list is pulled (true) and when it is let go (false). */
        void onMove(boolean moving);
    }
}
