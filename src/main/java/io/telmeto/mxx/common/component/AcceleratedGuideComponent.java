/*
 * Builds the accelerate-ball step of the guide. getView creates a GuideShowView with this step's
 * image, text and next marker. A tap on its root asks the GuideManager passed to the constructor
 * to dismiss the accelerate guide. The view is anchored below the target at its start edge and
 * shifted by -69 on X and 20 on Y.
 */
package io.telmeto.mxx.common.component;

import android.view.LayoutInflater;
import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.GuideManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.widget.GuideShowView;

/**
 * 弹出的加速球引导
 */
public class AcceleratedGuideComponent extends BaseGuideComponent {

    public AcceleratedGuideComponent(GuideManager guideManager) {
        super(guideManager);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A new view is built on every getView call, so nothing set on an earlier view carries
        // over.
        GuideShowView component = new GuideShowView(inflater.getContext());
        component.guideImage(R.mipmap.guide_accelerated);
        component.guideText(R.string.guide_accelerated);
        component.guideNext();
        component.setRootClick(new ClickObserver<Object>() {
            @Override
            public void onClick(Object obj) {
                // Only the accelerate guide is dismissed here. A null manager from the constructor
                // makes this tap throw.
                mGuideManager.dismissAcceleratedGuide();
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
        // Differs from AcceleratedComponent, which uses ANCHOR_OVER, FIT_CENTER and zero offsets.
        return -69;
    }

    @Override
    public int getYOffset() {
        // Paired with the -69 X offset, this moves the view 20 units on Y from its
        // ANCHOR_BOTTOM/FIT_START position.
        return 20;
    }
}
