/*
 * Custom view that draws five vertical lines pulsing like a sound meter. onSizeChanged places the
 * lines at evenly spaced x positions with symmetric heights and then starts the animator. Each
 * animation frame rewrites only the lines' y ends and invalidates the view, and onDraw strokes
 * them. The animator is built in the constructor but can only start after a layout has filled
 * mLines.
 */
package io.telmeto.mxx;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class BroadcastHintView extends View {

    private int mWidth, mHeight;
    private int mCenterX, mCenterY;
    private int mAverageRectW, mAverageRectY;
    private int mLineCenterX;

    /**
     * Parallel arrays of five; the update listener's branches assume this length: indices 0 and 4
     * are outer, 1 and 3 second, and 2 is the center.
     */
    private Line[] mLines = new Line[5];
    /**
     * Holds each line's top y from layout; only the second-line branch of the animation reads it.
     */
    private float[] mChangeY = new float[5];
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Six columns give five interior x positions; half of it, 3, makes the center line the
     * tallest.
     */
    private int mRectCount = 6;// count of squre
    private ValueAnimator mAnim;

    public BroadcastHintView(Context context) {
        this(context, null);
    }

    public BroadcastHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.parseColor("#e6c3ff"));

        initAnim();
    }

    private void initAnim() {
        // Runs from 0 to 1 in 600 ms and reverses forever, so the lines swing back and forth
        // without a jump at the ends.
        mAnim = ValueAnimator.ofFloat(0f, 1f);
        mAnim.setDuration(600);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.setRepeatMode(ValueAnimator.REVERSE);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                for (int i = 0; i < mLines.length; i++) {
                    Line line = mLines[i];

                    float changeY = mChangeY[i];
                    float v;
                    // With h=300 and avgY=50, outer lines go from v=100 to 50 (span 100..200 grows
                    // to 50..250), second lines from 50 to 100 (50..250 shrinks to 100..200), and
                    // the center from 0 to 50 (0..300 shrinks to 50..250); at value 0 each line
                    // matches its layout.
                    if (i == 0 || i == mLines.length - 1) {// outer lines
                        v = mAverageRectY + mAverageRectY - value * mAverageRectY;
                    } else if (i == 1 || i == mLines.length - 2) {// second lines
                        v = changeY + changeY * value;
                    } else {// center line
                        v = value * mAverageRectY;
                    }

                    line.setStartY(v);
                    // Mirroring the end from the bottom keeps every line vertically centered.
                    line.setEndY(mHeight - v);
                }
                BroadcastHintView.this.invalidate();
            }
        });

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;

        // Integer division: w=600 puts lines at x=100..500, and h=300 gives avgY=(150)/3=50.
        mAverageRectW = mWidth / mRectCount;
        mAverageRectY = (mHeight / 2) / (mRectCount / 2);
        mLineCenterX = mWidth / 2;
        // left{centerY-avgY*index+1} right{centerY-avgY*(rectCount-index-1)} always y + x = rectCount

        for (int i = 0; i < mLines.length; i++) {
            Line line = new Line();

            int index = i + 1;
            int halfCount = mRectCount/2;
            int x = mAverageRectW * index;
            int changeY;
            // Half-lengths come out as 1, 2, 3, 2, 1 times avgY, making the shape symmetric around
            // the center line.
            if (index <= halfCount) {
                changeY = (mAverageRectY * index);
            } else {
                int lIndex = index - halfCount;
                changeY = (mAverageRectY * (halfCount - lIndex));
            }
            line.setStartPoint(x, mCenterY - changeY);
            line.setEndPoint(x, mCenterY + changeY);
            mLines[i] = line;
            mChangeY[i] = (mCenterY - changeY);
        }

        // Every size change rebuilds all five lines before restarting, so the listener never reads
        // a null entry.
        startHintAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Line line : mLines) {
            canvas.drawLine(line.getStartX(), line.getStartY(), line.getEndX(), line.getEndY(),
                    mPaint);
        }

    }

    public void startHintAnim() {
        // Before the first onSizeChanged, mLines[0] is null, and starting then would let the
        // listener dereference null lines.
        if (mAnim != null && mLines[0] != null) {
            mAnim.start();
        }
    }

    public void pauseAnim() {
        if (mAnim != null) {
            mAnim.pause();
        }
    }

    public void stopHintAnim() {
        if (mAnim != null) {
            // Dropping the repeat count ends the infinite loop; it stays 0, so a later
            // startHintAnim plays a single 0-to-1 pass.
            mAnim.setRepeatCount(0);
            mAnim.cancel();
        }
    }

    /**
     * Two mutable points per line; layout sets both coordinates, while the animation changes only
     * the y values.
     */
    public class Line {
        private PointF mStartPoint, mEndPoint;

        public Line() {
            mStartPoint = new PointF();
            mEndPoint = new PointF();
        }

        public void setStartPoint(float x, float y) {
            mStartPoint.set(x, y);
        }

        public void setEndPoint(float x, float y) {
            mEndPoint.set(x, y);
        }

        public void setStartY(float y) {
            mStartPoint.y = y;
        }

        public void setEndY(float y) {
            mEndPoint.y = y;
        }

        public float getStartX() {
            return mStartPoint.x;
        }

        public float getStartY() {
            return mStartPoint.y;
        }

        public float getEndX() {
            return mEndPoint.x;
        }

        public float getEndY() {
            return mEndPoint.y;
        }
    }

}
