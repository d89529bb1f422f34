package com.zendeza.fanli.sg.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    private Context context;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyImageView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Paint mPaint = new Paint();
        mPaint.setColor(Color.rgb(9, 187, 7));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(dpToPx(5));
        // Each line runs along the view's edge, so half of every 5 dp stroke lies beyond the
        // view's bounds; at density 2 the stroke is 10 px, of which about 5 px fall inside.
        canvas.drawLine(0, 0, 0, dpToPx(18), mPaint);
        canvas.drawLine(0, 0, dpToPx(18), 0, mPaint);
        canvas.drawLine(0, height - dpToPx(18), 0, height, mPaint);
        canvas.drawLine(0, height, dpToPx(18), height, mPaint);
        canvas.drawLine(width - dpToPx(18), 0, width, 0, mPaint);
        canvas.drawLine(width, 0, width, dpToPx(18), mPaint);
        canvas.drawLine(width, height - dpToPx(18), width, height, mPaint);
        canvas.drawLine(width - dpToPx(18), height, width, height, mPaint);
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates, so 18 dp at density
     * 2.75 gives 49.5, returned as 49.
     */
    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }


    public int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
