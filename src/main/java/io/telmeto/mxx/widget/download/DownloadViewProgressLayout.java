/*
 * Draws the button's rounded background. Idle, waiting, installed and error states draw it
 * transparent; downloading or paused draws a left-to-right fill proportional to progress; complete
 * draws a solid fill. onSizeChanged stores the size and rebuilds the bounds rectangle that onDraw
 * fills. setProgress and setState only store values and call invalidate, so all drawing happens in
 * drawBackground. In edit mode no resources or paint are created and nothing is drawn.
 */
package io.telmeto.mxx.widget.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvenor.commonbase.common.utils.DensityUtil;

import io.telmeto.mxx.R;

@SuppressLint("AppCompatCustomView")
public class DownloadViewProgressLayout extends View implements DownloadViewImpl {
    public static final int DEFAULT_BG_RADIUS = 3;

    /*常用成员变量*/
    private int mWidth;
    private int mHeight;
    /*绘制背景 & 进度背景颜色*/
    private int mBackgroundRadius;
    /**
     * Fill color for the downloaded part and for the complete state. mSurplusColor is transparent,
     * so the undownloaded part shows whatever lies behind this view.
     */
    private int mProgressColor;
    private int mSurplusColor;
    /*绘图背景区域*/
    private RectF mBackgroundBounds;
    /*浮点数/百分比的进度*/
    private float mProgress = -1;
    /*当前进度条状态*/
    private int mState = DownloadButton.STATE_NOT_DOWNLOAD;

    /*进度条背景进度渐变*/
    private Paint mProgressPaint;
    private LinearGradient mProgressBgGradient;

    public DownloadViewProgressLayout(Context context) {
        this(context, null);
    }

    public DownloadViewProgressLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadViewProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipped in the layout editor; onDraw checks the same flag, so the uncreated paint is
        // never used there.
        if (!isInEditMode()) {
            initResource();
            initPaint();
        }
    }

    private void initResource() {
        mBackgroundRadius = DensityUtil.dip2px(getContext(), DEFAULT_BG_RADIUS);
        mProgressColor = ContextCompat.getColor(getContext(), R.color.mark_downloading_btn_color);
        mSurplusColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

    }

    private void initPaint() {
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        initBgRect();
    }

    /**
     * Reuses one RectF across size changes; it always spans the whole view from (0,0) to
     * (width,height).
     */
    private void initBgRect() {
        if (mBackgroundBounds == null) {
            mBackgroundBounds = new RectF();
        }
        mBackgroundBounds.left = 0;
        mBackgroundBounds.top = 0;
        mBackgroundBounds.right = mWidth;
        mBackgroundBounds.bottom = mHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawBackground(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        // A state value outside the listed constants matches no case and draws nothing.
        switch (mState) {
            case DownloadButton.STATE_NOT_DOWNLOAD:
            case DownloadButton.STATE_WAITING:
            case DownloadButton.STATE_INSTALLED:
            case DownloadButton.STATE_ERROR:
                mProgressPaint.setShader(null);
                mProgressPaint.setColor(mSurplusColor);
                canvas.drawRoundRect(mBackgroundBounds, mBackgroundRadius, mBackgroundRadius, mProgressPaint);
                break;
            case DownloadButton.STATE_DOWNLOADING:
            case DownloadButton.STATE_PAUSE:
                // Two stops a thousandth apart give a hard edge instead of a blend: with width 200
                // and progress 0.4 the paint is mProgressColor up to x=80 and transparent after
                // it, and CLAMP carries the end colors past the stops. The gradient is rebuilt on
                // each draw because it depends on the current progress and width.
                mProgressBgGradient = new LinearGradient(0, 0, mWidth, 0,
                        new int[]{mProgressColor, mSurplusColor},
                        new float[]{mProgress, mProgress + 0.001f}, Shader.TileMode.CLAMP);
                mProgressPaint.setColor(mProgressColor);
                mProgressPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mBackgroundRadius, mBackgroundRadius, mProgressPaint);
                break;
            case DownloadButton.STATE_COMPLETE:
                mProgressPaint.setShader(null);
                mProgressPaint.setColor(mProgressColor);
                canvas.drawRoundRect(mBackgroundBounds, mBackgroundRadius, mBackgroundRadius, mProgressPaint);
                break;
        }


    }

    @Override
    public void setProgress(float progress) {
        // A progress update always puts this view into the downloading state, so an update after
        // pause or complete switches the drawing back to the partial fill.
        if (getState() != DownloadButton.STATE_DOWNLOADING) {
            setState(DownloadButton.STATE_DOWNLOADING);
        }
        mProgress = progress;
        invalidate();
    }

    @Override
    public float getProgress() {
        return mProgress;
    }

    @Override
    public void setState(int state) {
        mState = state;
        invalidate();
    }

    @Override
    public int getState() {
        return mState;
    }
}
