/*
 * Draws a 1-pixel separator after each child of a RecyclerView that lays out in one direction,
 * using the fill colour set in the constructor. getItemOffsets reserves the gap, below each item
 * for VERTICAL or to its right for HORIZONTAL. onDraw then paints one rectangle per attached child
 * inside that gap. Both methods read the same orientation and dividerSize, so the drawn line and
 * the space reserved for it always match.
 */
package com.cg.baseproject.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px line between the rows of a LinearLayoutManager list: under each row for VERTICAL, right of
 * each item for HORIZONTAL.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Fixed at construction to LinearLayoutManager.VERTICAL or HORIZONTAL. Any other value throws
     * IllegalArgumentException, so the else branches below can only mean HORIZONTAL.
     */
    private final int orientation;
    private final int dividerSize = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included. A list of 3 rows therefore grows by
            // 3 pixels in total.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin, inside the space reserved
                // by getItemOffsets. It spans the parent's width minus its left and right padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
