package io.telmeto.mxx.common.component;

import android.view.LayoutInflater;
import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.GuideManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.widget.GuideShowView;

/**
 * 弹出的成长引导
 */
public class QuarkGrewGuideComponent extends BaseGuideComponent {

    public QuarkGrewGuideComponent(GuideManager guideManager) {
        super(guideManager);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        GuideShowView component = new GuideShowView(inflater.getContext());
        component.guideImage(R.mipmap.guide_quark_grew);
        component.guideText(R.string.guide_quark_grew);
        component.guideEnd();
        // A root tap must call dismissQuarkGrewGuide to close this particular guide. A null
        // manager makes the tap throw.
        component.setRootClick(new ClickObserver<Object>() {
            @Override
            public void onClick(Object obj) {
                mGuideManager.dismissQuarkGrewGuide();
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
        // Unlike the other guide components, this one keeps the FIT_CENTER used by the plain
        // components.
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}
