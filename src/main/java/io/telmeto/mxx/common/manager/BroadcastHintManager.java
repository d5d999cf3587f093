/*
 * Drives a hint animation and a text view together. start runs the animation and selects the text,
 * pause halts both, and stop ends only the animation, leaving the text's selected state as it was.
 */
package io.telmeto.mxx.common.manager;

import io.telmeto.mxx.BroadcastHintView;
import io.telmeto.mxx.widget.FocusTextView;

public class BroadcastHintManager {

    private FocusTextView mBroadcastHintTv;
    private BroadcastHintView mBroadcastHintView;

    public BroadcastHintManager(FocusTextView broadcastHintTv, BroadcastHintView broadcastHintView) {
        mBroadcastHintTv = broadcastHintTv;
        mBroadcastHintView = broadcastHintView;
    }

    public void start() {
        mBroadcastHintView.startHintAnim();
        mBroadcastHintTv.setSelected(true);
    }

    public void pause() {
        mBroadcastHintView.pauseAnim();
        mBroadcastHintTv.setSelected(false);
    }

    public void stop() {
        mBroadcastHintView.stopHintAnim();
    }

}
