/*
 * Stand-in for flexbox's FlexboxLayoutManager (com.google.android.flexbox), which no registry
 * serves for android.support. A small RecyclerView.LayoutManager with only the setters this app
 * calls: it lays the items left to right in rows, wraps to a new row when an item does not fit
 * (FlexWrap.WRAP; otherwise everything stays in one row), spreads each row's free space in equal
 * gaps for JustifyContent.SPACE_EVENLY (otherwise the row starts at the left) and scrolls
 * vertically. Every item is laid out; there is no view recycling while scrolling.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexWrap;
    private int mJustifyContent;

    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /** Items are always laid out in rows (FlexDirection.ROW), the only direction this app uses. */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            views[i] = view;
            int width = outerWidth(view);
            // A row always takes its first item, even one wider than the row.
            if (mFlexWrap == FlexWrap.WRAP && i > rowStart && rowWidth + width > available) {
                layoutRow(views, rowStart, i, available - rowWidth, top);
                top += rowHeight;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += width;
            rowHeight = Math.max(rowHeight, outerHeight(view));
        }
        if (rowStart < count) {
            layoutRow(views, rowStart, count, available - rowWidth, top);
            top += rowHeight;
        }
        mContentHeight = top - getPaddingTop();
        // Keeps an earlier scroll position within the new content.
        int scroll = mScrollOffset;
        mScrollOffset = 0;
        if (getChildCount() > 0) {
            scrollBy(scroll);
        }
    }

    /** Lays views[from, to) out in one row starting at top, with freeSpace px left over. */
    private void layoutRow(View[] views, int from, int to, int freeSpace, int top) {
        int gap = 0;
        if (mJustifyContent == JustifyContent.SPACE_EVENLY && freeSpace > 0) {
            gap = freeSpace / (to - from + 1);
        }
        int left = getPaddingLeft() + gap;
        for (int i = from; i < to; i++) {
            View view = views[i];
            layoutDecoratedWithMargins(view, left, top, left + outerWidth(view), top + outerHeight(view));
            left += outerWidth(view) + gap;
        }
    }

    private int outerWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy);
    }

    private int scrollBy(int dy) {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        int maxOffset = Math.max(0, mContentHeight - visible);
        int target = Math.max(0, Math.min(maxOffset, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
