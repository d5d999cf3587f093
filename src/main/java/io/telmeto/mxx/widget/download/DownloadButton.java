/*
 * Composite download button: inflates a layout holding a progress background view and a text view,
 * and forwards every progress and state change to both while keeping its own copy for the getters.
 * Both children redraw themselves. Each child's setProgress puts that child into the downloading
 * state, and the text child's setState clears its progress, so a state set after a progress update
 * replaces the percentage label with that state's label.
 */
package io.telmeto.mxx.widget.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.telmeto.mxx.R;

public class DownloadButton extends FrameLayout implements DownloadViewImpl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_NOT_DOWNLOAD = 1;
    public static final int STATE_WAITING = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_INSTALLED = 6;

    private DownloadViewProgressLayout mProgressView;
    private DownloadViewTextLayout mTextView;
    /**
     * Stays -1 until setProgress is first called; after that it holds whatever fraction the caller
     * passed.
     */
    private float mProgress = -1;
    private int mState = STATE_NOT_DOWNLOAD;


    public DownloadButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The children are attached to this layout (attachToRoot true), so the lookups below
        // search this view's own tree.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.item_download_button, this, true);
        mProgressView = content.findViewById(R.id.download_progress_view);
        mTextView = content.findViewById(R.id.download_text_view);
    }

    @Override
    public void setProgress(float progress) {
        mProgress = progress;
        mProgressView.setProgress(progress);
        mTextView.setProgress(progress);
    }

    @Override
    public float getProgress() {
        return mProgress;
    }

    @Override
    public void setState(int state) {
        mState = state;
        mProgressView.setState(state);
        mTextView.setState(state);
    }

    @Override
    public int getState() {
        return mState;
    }

}
