/*
 * Builds the quark-value step of the guide. getView returns a GuideShowView with this step's
 * image, text and next marker, and tapping its root asks the constructor's GuideManager to dismiss
 * the value guide. The view is anchored below the target at its start edge, with offsets of -10 on
 * X and 30 on Y.
 */
package io.telmeto.mxx.common.component;

import android.view.LayoutInflater;
import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.GuideManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.widget.GuideShowView;

/**
 * 弹出的价值引导
 */
public class QuarkValueGuideComponent extends BaseGuideComponent {

    public QuarkValueGuideComponent(GuideManager guideManager) {
        super(guideManager);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        GuideShowView component = new GuideShowView(inflater.getContext());
        component.guideImage(R.mipmap.guide_quark_value);
        component.guideText(R.string.guide_quark_value);
        component.guideNext();
        component.setRootClick(new ClickObserver<Object>() {
            @Override
            public void onClick(Object obj) {
                // Only the value guide is dismissed. A null manager makes this tap throw.
                mGuideManager.dismissQuarkValueGuide();
            }
        });
        return component;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return FIT_START;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        // At 30, this is the largest Y offset among these guide components. The others use 0 or
        // 20.
        return 30;
    }
}
