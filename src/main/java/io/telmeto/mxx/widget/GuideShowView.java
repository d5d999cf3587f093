/*
 * Shows one step of a guide: an image, a line of text and a button whose label is either Next or
 * End. Callers set the image and text for each step, choose the button label with guideNext or
 * guideEnd, and listen for taps on the whole root layout rather than on the button alone.
 */
package io.telmeto.mxx.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.data.observer.ClickObserver;

public class GuideShowView extends RelativeLayout {

    private RelativeLayout mRootLayout;

    private ImageView mGuideIv;

    private TextView mGuideTv;

    private TextView mGuideBtn;

    public GuideShowView(@NonNull Context context) {
        this(context, null);
    }

    public GuideShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_guide_show, this, true);
        // The root layout found here is the view that setRootClick listens on.
        mRootLayout = root.findViewById(R.id.guide_root_layout);
        mGuideIv = root.findViewById(R.id.guide_show_image_iv);
        mGuideTv = root.findViewById(R.id.guide_show_content_tv);
        mGuideBtn = root.findViewById(R.id.guide_show_button);
    }

    public void guideEnd() {
        // The label is looked up from resources on each call, so it follows the current locale.
        mGuideBtn.setText(getResources().getString(R.string.common_end));
    }

    public void guideNext() {
        mGuideBtn.setText(getResources().getString(R.string.common_next));
    }

    public void guideImage(@DrawableRes int image) {
        mGuideIv.setImageResource(image);
    }

    public void guideText(@StringRes int text) {
        // Takes a string resource id, not plain text.
        mGuideTv.setText(text);
    }

    public void setRootClick(ClickObserver<Object> click) {
        // A null observer is ignored, so no click handler is attached.
        if (click != null) {
            RxViewUtil.clickEvent(mRootLayout).subscribe(click);
        }
    }
}
