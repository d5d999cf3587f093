/*
 * Drops quark views at random spots inside this frame so that they never overlap, and tells a
 * listener when quarks can be shown and when the last one is gone. It tracks the free area as a
 * Region of allowed top-left corners: the view size minus one quark's measured size. Each placed
 * quark cuts a block out of that region, and a fresh point is drawn from what remains. A size
 * change or resetCreateRegion restores the full area. addQuarkView needs onSizeChanged to have run
 * first, since the region is null until then.
 */
package io.telmeto.mxx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.data.observer.ClickObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateQuarkLayout extends FrameLayout {

    /**
     * Sentinel put in both coordinates of the Point returned when the free region holds no
     * rectangle.
     */
    public static final int LACK_OF_SPACE_FLAG = -999;

    private Random mRandom = new Random();

    /**
     * Allowed top-left positions for the next quark; after cuts it can break into several
     * rectangles.
     */
    private Region mRegion;

    private int mWidth;
    private int mHeight;
    /**
     * Width and height of the allowed area: view size minus quark size, so a quark placed anywhere
     * inside still fits on screen.
     */
    private int mBroadW;
    private int mBroadH;
    private int mQuarkW;
    private int mQuarkH;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnQuarkChangeListener mOnQuarkChangeListener;

    public interface OnQuarkChangeListener {

        void onQuarkShow();

        void onQuarkEmpty();
    }

    /**
     * When true, the view draws the outline of every free rectangle in red. setWillNotDraw(false)
     * is needed because a FrameLayout otherwise skips onDraw.
     */
    private boolean isTest = false;

    public CreateQuarkLayout(Context context) {
        this(context, null);
    }

    public CreateQuarkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateQuarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isTest) {
            setWillNotDraw(false);
            mPaint.setStrokeWidth(2);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.RED);
        }
    }

    /**
     * 测量QuarkLayout的尺寸
     */
    private void measureQuarkSize() {
        // A throwaway QuarkLayout measured with UNSPECIFIED specs gives the quark's natural size
        // without adding it to this view.
        QuarkLayout measureView = new QuarkLayout(getContext());
        int widthSpec = MeasureSpec.makeMeasureSpec(0,  MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0,  MeasureSpec.UNSPECIFIED);

        measureView.measure(widthSpec, heightSpec);

        mQuarkH = measureView.getMeasuredHeight();
        mQuarkW = measureView.getMeasuredWidth();
    }

    public void setOnQuarkChangeListener(OnQuarkChangeListener onQuarkChangeListener) {
        mOnQuarkChangeListener = onQuarkChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureQuarkSize();
        mWidth = w;
        mHeight= h;
        mBroadW = mWidth - mQuarkW;
        mBroadH = mHeight - mQuarkH;
        // Example: a 1080x600 view with 200x150 quarks gives the region (0,0)-(880,450). A size
        // change throws away every cut made so far.
        mRegion = new Region(0, 0, mBroadW, mBroadH);
        if (mOnQuarkChangeListener != null) {
            mOnQuarkChangeListener.onQuarkShow();
        }
    }

    public Point randomCreatePoint() {
        List<Rect> rects = new ArrayList<>();
        // The region is split into its disjoint rectangles so a random point can be drawn from
        // them.
        RegionIterator iterator = new RegionIterator(mRegion);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            rects.add(new Rect(rect));
        }
        int size = rects.size();
        int position;
        if (size == 1) {
            position = 0;
        } else if (size == 0){
            return new Point(LACK_OF_SPACE_FLAG, LACK_OF_SPACE_FLAG);
        } else {
            // Each rectangle is equally likely whatever its area, so small leftover strips are
            // chosen as often as large ones.
            position = mRandom.nextInt(size);
        }
        Rect currentRect = rects.get(position);
        int width = currentRect.width();
        int height = currentRect.height();
        int randomX = currentRect.left + mRandom.nextInt(width);
        int randomY = currentRect.top + mRandom.nextInt(height);
        return new Point(randomX, randomY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTest) {
            RegionIterator iterator = new RegionIterator(mRegion);
            Rect rect = new Rect();
            while (iterator.next(rect)) {
                canvas.drawRect(rect, mPaint);
            }
        }

    }

    public boolean addQuarkView(QuarkBean bean) {
        boolean result = false;

        Point point = randomCreatePoint();
        if (point.x != LACK_OF_SPACE_FLAG || point.y != LACK_OF_SPACE_FLAG) {
            final  int marginLeft = point.x;
            final int marginTop = point.y;

            final QuarkLayout quarkView = new QuarkLayout(getContext());
            // The margins put the quark's top-left corner at the chosen point.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(marginLeft, marginTop, 0, 0);
            quarkView.setLayoutParams(params);
            quarkView.setQuarkInfo(bean);
            addView(quarkView);
            // The click handler keeps a reference to this quark view and forwards the tap to that
            // view.
            RxViewUtil.clickQuark(quarkView).subscribe(new ClickObserver<Object>() {
                @Override
                public void onClick(Object o) {
                    quarkView.setClickQuarkEvent();
                }
            });
            clearCoincideRect(point);
            result = true;
        }

        return result;
    }

    public void clearCoincideRect(Point current) {
        // Removes every top-left corner that would make a new quark overlap this one. Example: a
        // 200x150 quark at (300, 100) removes (100,-50)-(500,250).
        Rect clear = new Rect(current.x - mQuarkW, current.y - mQuarkH, current.x + mQuarkW, current.y + mQuarkH);
        mRegion.op(clear, Region.Op.DIFFERENCE);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        int count = getChildCount();
        // Fires only when the last child has been removed.
        if (mOnQuarkChangeListener != null && count == 0) {
            mOnQuarkChangeListener.onQuarkEmpty();
        }
    }

    public void resetCreateRegion() {
        // Builds the full allowed area again, so spots freed by removed quarks can be used; the
        // current children's areas are not cut out again.
        mRegion.setEmpty();
        mRegion = new Region(0, 0, mBroadW, mBroadH);
    }
}
