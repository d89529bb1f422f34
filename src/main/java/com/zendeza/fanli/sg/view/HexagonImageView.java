/*
 * Recomputes a six-sided clip path whenever the view's size changes. onDraw clips the ImageView's
 * normal drawing to that path, so nothing outside the hexagon is drawn.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a hexagon (pointed top and bottom), used for the ranking avatars.
 */
public class HexagonImageView extends ImageView {
    private final Path path = new Path();

    public HexagonImageView(Context context) {
        super(context);
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // The hexagon is inscribed in a circle centred in the view, with a radius of half the
        // shorter side.
        float cx = w / 2f, cy = h / 2f, r = Math.min(w, h) / 2f;
        for (int i = 0; i < 6; i++) {
            // Starting at -90 degrees puts the first vertex straight above the centre. Because y
            // grows downward, each 60-degree step goes clockwise, and i = 3 gives 90 degrees, the
            // bottom point.
            double a = Math.toRadians(60 * i - 90);
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
