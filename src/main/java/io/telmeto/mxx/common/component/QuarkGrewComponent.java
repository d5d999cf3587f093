/*
 * Describes the quark-growth guide overlay. It inflates its fixed layout without a parent and
 * places it over the target, centred, with zero X and Y offsets.
 */
package io.telmeto.mxx.common.component;

import android.view.LayoutInflater;
import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.widget.guideview.Component;

public class QuarkGrewComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root the view is returned unattached, and the layout root's own layout
        // parameters are not applied here.
        return inflater.inflate(R.layout.guide_component_quark_grew, null);
    }

    @Override
    public int getAnchor() {
        return ANCHOR_OVER;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
