/*
 * Draws a translucent black layer over the whole view with a hole around the target rect, and
 * places child views beside or over that rect. addComponent stores each Component as its view's
 * tag, and onMeasure and onLayout cast that tag back, so a child added any other way makes the
 * cast or the getAnchor call fail. onMeasure sizes children placed over the target to exactly the
 * target's size and all others to at most the full view. onLayout anchors each child to a side of
 * the target, aligns it with fit and then shifts it by its dp offsets. onDraw rebuilds the mask
 * path on every draw from the shared GuideBuilder settings.
 */
package io.telmeto.mxx.widget.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvenor.commonbase.common.utils.DensityUtil;

/**
 * The full-size layer of a Guide: draws the dark mask with the highlight hole and places each
 * component view by its anchor, fit position and offsets around the target rect (in this view's
 * coordinates).
 */
class MaskView extends ViewGroup {

    /**
     * Supplies the alpha, overlayTarget, padding, graphStyle, corner and outsideTouchable settings
     * read during drawing and touch handling.
     */
    private final GuideBuilder mConfig;
    /**
     * Kept by reference, so later changes to the caller's Rect take effect at the next layout or
     * draw.
     */
    private final Rect mTargetRect;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    MaskView(Context context, GuideBuilder config, Rect targetRect) {
        super(context);
        mConfig = config;
        mTargetRect = targetRect;
        mPaint.setColor(Color.argb(config.alpha, 0, 0, 0));
        // A ViewGroup skips onDraw by default, and without this call the mask would never be
        // painted.
        setWillNotDraw(false);
        // Being clickable is what makes super.onTouchEvent consume the touches that reach this
        // view.
        setClickable(true);
    }

    void addComponent(View view, Component component) {
        view.setTag(component);
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, so the mask always takes all the space it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = (Component) child.getTag();
            if (component.getAnchor() == Component.ANCHOR_OVER) {
                // A child over a 200x80 target is measured to exactly 200x80, so it covers the
                // target.
                child.measure(MeasureSpec.makeMeasureSpec(mTargetRect.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mTargetRect.height(), MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Rect target = mTargetRect;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = (Component) child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x;
            int y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    // The child's right edge meets the target's left edge. With target.left 100
                    // and w 60, x is 40.
                    x = target.left - w;
                    y = fit(component.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(component.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(component.getFitPosition(), target.left, target.right, w);
                    y = target.top - h;
                    break;
                case Component.ANCHOR_BOTTOM:
                    x = fit(component.getFitPosition(), target.left, target.right, w);
                    y = target.bottom;
                    break;
                default:
                    // Also covers the over anchor: the child is centred on the target. With
                    // centerX 200 and w 60, x is 170.
                    x = target.centerX() - w / 2;
                    y = target.centerY() - h / 2;
                    break;
            }
            // Offsets are in dp and are added after anchoring, so negative values move the child
            // left or up.
            x += DensityUtil.dip2px(getContext(), component.getXOffset());
            y += DensityUtil.dip2px(getContext(), component.getYOffset());
            child.layout(x, y, x + w, y + h);
        }
    }

    /** Start of a view of the given size lined up along the target's side from start to end. */
    private int fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == Component.FIT_CENTER) {
            // With start 100, end 300 and size 60 this gives 170, the centred start. Odd
            // remainders are dropped by integer division.
            return (start + end - size) / 2;
        } else if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        // Used for FIT_START and for any value other than centre or end.
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without the reset, every draw would add more shapes to the same path.
        mPath.reset();
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!mConfig.overlayTarget) {
            RectF hole = new RectF(mTargetRect);
            // A negative inset grows the rect by padding on each side: 100x40 with padding 10
            // becomes 120x60.
            hole.inset(-mConfig.padding, -mConfig.padding);
            if (mConfig.graphStyle == GuideBuilder.CIRCLE) {
                // The radius comes from the longer side, so a 120x60 hole becomes a circle of
                // radius 60 that reaches past the rect on its short side.
                float radius = Math.max(hole.width(), hole.height()) / 2;
                mPath.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CCW);
            } else {
                mPath.addRoundRect(hole, mConfig.corner, mConfig.corner, Path.Direction.CCW);
            }
        }
        // The hole runs the other way round, so the winding rule leaves it unfilled.
        mPath.setFillType(Path.FillType.WINDING);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no component took: kept (and passed to the click listener) unless the guide
        // lets them through to the views underneath.
        if (mConfig.outsideTouchable) {
            // Returning false here means this view takes no further events of the gesture.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
