/*
 * Gathers the finger's strokes into one Path, smoothing each step into a quadratic curve, and
 * paints it in onDraw with a round-capped black stroke. onTouchEvent extends the path and
 * invalidates only the box around the newest segment. clear resets the path and repaints the whole
 * view.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: draws the finger's path, redrawing only the rectangle each move touches. The
 * caller renders the view itself (View.draw) to get the signature picture.
 */
public class PaintInvalidateRectView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint();
    private final Rect dirty = new Rect();
    private float lastX, lastY;

    public PaintInvalidateRectView(Context context) {
        this(context, null);
    }

    public PaintInvalidateRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 6 dp turned into pixels, e.g. 12 px at density 2.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /** Wipes the signature. */
    public void clear() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over once drawing starts. Returning true
                // keeps the later move and up events coming here.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each segment curves toward the midpoint of the last and new points, using the
                // last point as control, so corners come out rounded. For example, last (10,10)
                // and new (30,20) end the segment at (20,15).
                float midX = (x + lastX) / 2, midY = (y + lastY) / 2;
                path.quadTo(lastX, lastY, midX, midY);
                // Pads the dirty box by the stroke width plus one so the thick round-capped line
                // is not clipped. At a 12 px stroke, the box grows 13 px on every side.
                int pad = (int) paint.getStrokeWidth() + 1;
                dirty.set((int) Math.min(x, lastX) - pad, (int) Math.min(y, lastY) - pad,
                        (int) Math.max(x, lastX) + pad, (int) Math.max(y, lastY) + pad);
                lastX = x;
                lastY = y;
                invalidate(dirty);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
