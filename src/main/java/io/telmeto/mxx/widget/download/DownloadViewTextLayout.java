/*
 * Draws the button's centered label and colors it so that the part lying over the progress fill
 * appears white and the rest appears in the text color. setState stores the state and picks a
 * fixed label for it, resetting progress. setProgress switches to downloading and replaces the
 * label with a whole-number percentage. drawText recomputes the text width and baseline on every
 * draw, then chooses plain text color, all white, or a split gradient from the state and from how
 * far the fill edge reaches across the text.
 */
package io.telmeto.mxx.widget.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvenor.commonbase.common.utils.DensityUtil;

import io.telmeto.mxx.R;

@SuppressLint("AppCompatCustomView")
public class DownloadViewTextLayout extends View implements DownloadViewImpl {
    public static final int DEFAULT_TEXT_SIZE = 13;

    private int mWidth;
    private int mHeight;

    /*浮点数/百分比的进度*/
    private float mProgress = -1;
    /*当前进度条状态*/
    private int mState = DownloadButton.STATE_NOT_DOWNLOAD;

    /**
     * White, used for text drawn over the filled background: paused, complete, and the covered
     * part while downloading.
     */
    private int mTextCoverColor;
    private int mTextColor;
    private Paint mTextPaint;
    private CharSequence mCurrentText;

    /*文字进度渐变*/
    private LinearGradient mProgressTextGradient;

    public DownloadViewTextLayout(Context context) {
        this(context, null);
    }

    public DownloadViewTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadViewTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initResource();
            initPaint();
        }
    }
    private void initResource() {
        mTextColor = ContextCompat.getColor(getContext(), R.color.app_common_blue_btn);
        mTextCoverColor = Color.WHITE;
        mCurrentText = getResources().getText(R.string.common_download);
    }

    private void initPaint() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, mTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawText(canvas);
        }
    }

    private void drawText(Canvas canvas) {
        // A null label is drawn as empty text instead of failing in measureText.
        if (mCurrentText == null) {
            mCurrentText = "";
        }
        // Set on the paint directly: setTextSize invalidates, which from onDraw would redraw forever.
        mTextPaint.setTextSize(DensityUtil.sp2px(getContext(), DEFAULT_TEXT_SIZE));
        float textWidth = mTextPaint.measureText(mCurrentText.toString());
        // Baseline that centers the glyphs vertically. Ascent is negative, so with height 40,
        // ascent -12 and descent 4 the baseline is 20 - (2 - 6) = 24.
        float y = canvas.getHeight() / 2 - (mTextPaint.descent() / 2 + mTextPaint.ascent() / 2);
        switch (mState) {
            case DownloadButton.STATE_NOT_DOWNLOAD:
            case DownloadButton.STATE_WAITING:
            case DownloadButton.STATE_INSTALLED:
            case DownloadButton.STATE_ERROR:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextColor);
                canvas.drawText(mCurrentText.toString(), (mWidth - textWidth) / 2, y, mTextPaint);
                break;
            case DownloadButton.STATE_DOWNLOADING:
                // coverLength is the x of the fill edge, startCover and endCover are the text's
                // left and right x, and coverTextLength is how far the edge has entered the text.
                // Example: width 200, text width 40 and progress 0.5 give an edge at 100, text
                // from 80 to 120 and 20 px covered, so textProgress is 0.5 and the left half is
                // white while the right half is the text color.
                float coverLength = mWidth * mProgress;
                float startCover = mWidth / 2 - textWidth / 2;
                float endCover = mWidth / 2 + textWidth / 2;
                float coverTextLength = textWidth / 2 - mWidth / 2 + coverLength;
                float textProgress = coverTextLength / textWidth;
                if (coverLength <= startCover) {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextColor);
                } else if (startCover < coverLength && endCover > coverLength) {
                    // The gradient spans only the text's horizontal extent, so textProgress, not
                    // the overall progress, places the hard white-to-color edge.
                    mProgressTextGradient = new LinearGradient((mWidth - textWidth) / 2, 0, (mWidth + textWidth) / 2, 0,
                            new int[]{mTextCoverColor, mTextColor},
                            new float[]{textProgress, textProgress + 0.001f}, Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setShader(mProgressTextGradient);
                } else {
                    // Reached when the fill edge is at or past the text's right end, so the whole
                    // label is white.
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                canvas.drawText(mCurrentText.toString(), (mWidth - textWidth) / 2, y, mTextPaint);
                break;
            case DownloadButton.STATE_PAUSE:
            case DownloadButton.STATE_COMPLETE:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                canvas.drawText(mCurrentText.toString(), (mWidth - textWidth) / 2, y, mTextPaint);
                break;
        }
    }

    public void setTextSize(float sizeSp) {
        float sizePx = DensityUtil.sp2px(getContext(), sizeSp);
        mTextPaint.setTextSize(sizePx);
        invalidate();
    }

    public void showProgress() {
        // The cast truncates toward zero, so 0.456 becomes 45%. The label is only stored here;
        // setProgress invalidates afterwards.
        int progressPercent = (int) (mProgress * 100);
        mCurrentText = progressPercent + "%";
    }

    @Override
    public void setProgress(float progress) {
        // Must run before the assignments below, because setState resets mProgress to -1 and
        // relabels, which would otherwise wipe the new value.
        if (getState() != DownloadButton.STATE_DOWNLOADING) {
            setState(DownloadButton.STATE_DOWNLOADING);
        }
        mProgress = progress;
        showProgress();
        invalidate();
    }

    @Override
    public float getProgress() {
        return mProgress;
    }

    @Override
    public void setState(int state) {
        mState = state;
        dealNotProgressState();
        invalidate();
    }

    @Override
    public int getState() {
        return mState;
    }

    private void dealNotProgressState() {
        // Every state change, including a switch to downloading, drops the stored progress.
        // Downloading has no label case, so its text stays as it was until setProgress writes a
        // percentage.
        mProgress = -1;
        switch (mState) {
            case DownloadButton.STATE_ERROR:
                mCurrentText = "失败";
                break;
            case DownloadButton.STATE_NOT_DOWNLOAD:
                mCurrentText = "下载";
                break;
            case DownloadButton.STATE_WAITING:
                mCurrentText = "等待";
                break;
            case DownloadButton.STATE_PAUSE:
                mCurrentText = "暂停";
                break;
            case DownloadButton.STATE_COMPLETE:
                mCurrentText = "安装";
                break;
            case DownloadButton.STATE_INSTALLED:
                mCurrentText = "打开";
                break;
        }
    }


}
