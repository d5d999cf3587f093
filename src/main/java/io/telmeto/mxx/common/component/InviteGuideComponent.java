/*
 * Builds the invite step of the guide as a GuideShowView with its own image, text and next marker.
 * Tapping the view's root calls dismissInviteGuide on the manager passed to the constructor. The
 * view sits to the right of the target, aligned to its start, with an X offset of 15 and no Y
 * offset.
 */
package io.telmeto.mxx.common.component;

import android.view.LayoutInflater;
import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.GuideManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.widget.GuideShowView;

/**
 * 弹出的邀请引导
 */
public class InviteGuideComponent extends BaseGuideComponent {

    public InviteGuideComponent(GuideManager guideManager) {
        super(guideManager);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        GuideShowView component = new GuideShowView(inflater.getContext());
        component.guideImage(R.mipmap.guide_invite);
        component.guideText(R.string.guide_invite);
        component.guideNext();
        component.setRootClick(new ClickObserver<Object>() {
            @Override
            public void onClick(Object obj) {
                // Only dismissInviteGuide is called. This handler starts no other step itself, and
                // a null manager makes the tap throw.
                mGuideManager.dismissInviteGuide();
            }
        });
        return component;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_RIGHT;
    }

    @Override
    public int getFitPosition() {
        return FIT_START;
    }

    @Override
    public int getXOffset() {
        // Of the guide components shown, this is the only one with ANCHOR_RIGHT and a positive X
        // offset.
        return 15;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
