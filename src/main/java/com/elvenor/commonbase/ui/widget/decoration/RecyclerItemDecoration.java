package com.elvenor.commonbase.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the items of a LinearLayoutManager list.
 * orientation 0: horizontal lines under each row of a vertical list (left/right insets apply);
 * 1: vertical lines right of each column of a horizontal list. The last item gets no line.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mSize;
    private int mInsetLeft;
    private int mInsetRight;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation 0 for a vertical list, 1 for a horizontal one
     * @param color       divider colour
     * @param size        divider thickness in px
     * @param insetLeft   left inset of a horizontal line in px
     * @param insetRight  right inset of a horizontal line in px
     */
    public RecyclerItemDecoration(int orientation, int color, int size, int insetLeft, int insetRight) {
        mOrientation = orientation;
        mSize = size;
        mInsetLeft = insetLeft;
        mInsetRight = insetRight;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == 0) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == 0) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + mInsetLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - mInsetRight, top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
