package io.telmeto.mxx.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a Guide next to (or over) the highlighted target.
 * <p>
 * getAnchor says on which side of the target the view goes, getFitPosition how it lines up along
 * that side, and the offsets (in dp) move it from there.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /** Centred over the target and sized to it. */
    int ANCHOR_OVER = 5;

    /** Lined up with the target's left (above/below) or top (left/right) edge. */
    int FIT_START = 16;
    /** Centred on the target along the side. */
    int FIT_CENTER = 32;
    /** Lined up with the target's right (above/below) or bottom (left/right) edge. */
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
