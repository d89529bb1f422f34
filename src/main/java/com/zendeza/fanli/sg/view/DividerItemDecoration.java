/*
 * getItemOffsets reserves a strip of size pixels beside each item, and onDraw fills exactly those
 * strips, so both methods must agree on which sides a mode uses. The right side is used whenever
 * mode is not 1, and the bottom whenever it is not 0. Any value other than 0 or 1 therefore
 * behaves like 2.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey divider lines for a RecyclerView. The mode picks where they go: 0 = to the right of
 * each item (horizontal list), 1 = below each item (vertical list), 2 = both (grid).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HORIZONTAL_LIST = 0;
    private static final int VERTICAL_LIST = 1;
    private static final int BOTH_SET = 2;

    private final int mode;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int mode) {
        this.mode = mode;
        // Half a dp is rounded, with a minimum of 1 px: density 3 gives round(1.5) = 2 px, and
        // density 1 gives round(0.5) = 1 px.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 0.5f));
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mode != VERTICAL_LIST ? size : 0, mode != HORIZONTAL_LIST ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The margins are included so the lines sit just outside the item's margins, inside
            // the space getItemOffsets reserved.
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (mode != HORIZONTAL_LIST) {
                // In grid mode the bottom line is extended by size so it also fills the corner
                // under the right-hand line.
                c.drawRect(child.getLeft() - lp.leftMargin, bottom, right + (mode == BOTH_SET ? size : 0), bottom + size, paint);
            }
            if (mode != VERTICAL_LIST) {
                c.drawRect(right, child.getTop() - lp.topMargin, right + size, bottom, paint);
            }
        }
    }
}
