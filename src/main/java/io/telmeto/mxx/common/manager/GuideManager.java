/*
 * Runs a fixed chain of four on-screen guides over the main screen: quark value, invite,
 * accelerated, then quark grew. Each show method builds a guide with GuideBuilder, keeps it in a
 * field and shows it on the activity. The guide's onDismiss callback starts the next show method,
 * so the chain moves forward only when the current guide is dismissed. The guide components get a
 * reference to this manager, whose dismiss methods close the matching guide. When the last guide
 * closes, a success flag is written to the ACache, the quark layout is enabled again and the
 * optional listener is notified.
 */
package io.telmeto.mxx.common.manager;

import android.app.Activity;
import android.widget.LinearLayout;

import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DensityUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.component.AcceleratedComponent;
import io.telmeto.mxx.common.component.AcceleratedGuideComponent;
import io.telmeto.mxx.common.component.InviteComponent;
import io.telmeto.mxx.common.component.InviteGuideComponent;
import io.telmeto.mxx.common.component.QuarkGrewComponent;
import io.telmeto.mxx.common.component.QuarkGrewGuideComponent;
import io.telmeto.mxx.common.component.QuarkValueComponent;
import io.telmeto.mxx.common.component.QuarkValueGuideComponent;
import io.telmeto.mxx.widget.guideview.Guide;
import io.telmeto.mxx.widget.guideview.GuideBuilder;

public class GuideManager {

    private Activity mActivity;
    /**
     * Each guide field holds the guide last built by its show method so the matching dismiss
     * method can close it; it stays null until that show method has run.
     */
    private Guide mQuarkValueGuide;
    private Guide mInviteGuide;
    private Guide mAcceleratedGuide;
    private Guide mQuarkGrewGuide;
    private ACache mACache;
    /**
     * Disabled while the last guide is on screen and enabled again when that guide is dismissed.
     */
    private LinearLayout mGrewingQuarkLayout;

    public GuideManager(Activity activity, ACache aCache, LinearLayout grewingQuarkLayout) {
        mActivity = activity;
        mACache = aCache;
        mGrewingQuarkLayout = grewingQuarkLayout;
    }

    /**
     * Optional; called once, after the last guide in the chain is dismissed and after the success
     * flag has been stored.
     */
    private OnGuideSuccessListener mOnGuideSuccessListener;

    public void setOnGuideSuccessListener(OnGuideSuccessListener onGuideSuccessListener) {
        mOnGuideSuccessListener = onGuideSuccessListener;
    }

    public void setGuideSuccess() {
        // Stores String.valueOf(true), which is the exact text that isGuideSuccess compares
        // against.
        mACache.put("KEY_GUIDE_SUCCESS", String.valueOf(true));
    }

    public boolean isGuideSuccess() {
        String isGuideSuccess = mACache.getAsString("KEY_GUIDE_SUCCESS");
        boolean result = false;
        // Only the exact string "true" counts, so a missing, empty or any other cached value gives
        // false.
        if (CheckUtil.checkStringNotNull(isGuideSuccess)
                && isGuideSuccess.equals("true")) {
            result = true;
        }
        return result;
    }


    /**
     * First step: highlights the quark header area with a 3 dp rounded corner. It is the only
     * guide that fades in.
     */
    public void showQuarkValueGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetViewId(R.id.app_header_quark_layout)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtil.dip2px(mActivity, 3))
                .setEnterAnimationId(android.R.anim.fade_in)
                .setHighTargetPadding(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false)
                .setCoverStateBar(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Dismissing this guide is what opens the next one, so the steps always run in the
                // order quark value, invite, accelerated, quark grew.
                showInviteGuide();
            }
        });
        builder.addComponent(new QuarkValueComponent());
        builder.addComponent(new QuarkValueGuideComponent(this));
        // The field is overwritten on each call, so dismissQuarkValueGuide acts only on the most
        // recently shown instance.
        mQuarkValueGuide = builder.createGuide();
        mQuarkValueGuide.setShouldCheckLocInWindow(true);
        mQuarkValueGuide.show(mActivity);
    }

    /**
     * Does nothing if showQuarkValueGuide has not run yet; otherwise the guide's onDismiss opens
     * the invite guide.
     */
    public void dismissQuarkValueGuide() {
        if (mQuarkValueGuide != null) {
            mQuarkValueGuide.dismiss();
        }
    }

    /**
     * Second step: an 8 dp rounded highlight around the invite layout. It has no enter animation,
     * so it appears as soon as the first guide closes.
     */
    public void showInviteGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetViewId(R.id.main_invite_layout)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtil.dip2px(mActivity, 8))
                .setHighTargetPadding(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false)
                .setCoverStateBar(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showAcceleratedGuide();
            }
        });
        builder.addComponent(new InviteComponent());
        builder.addComponent(new InviteGuideComponent(this));
        mInviteGuide = builder.createGuide();
        mInviteGuide.setShouldCheckLocInWindow(true);
        mInviteGuide.show(mActivity);
    }

    /**
     * Closing this guide starts the accelerated step through the listener registered in
     * showInviteGuide.
     */
    public void dismissInviteGuide() {
        if (mInviteGuide != null) {
            mInviteGuide.dismiss();
        }
    }

    /**
     * Third step: a circular highlight with padding 5 around the accelerated symbol in the header.
     */
    public void showAcceleratedGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetViewId(R.id.app_header_accelerated_symbol_layout)
                .setAlpha(150)
                .setHighTargetGraphStyle(GuideBuilder.CIRCLE)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false)
                .setCoverStateBar(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showQuarkGrewGuide();
            }
        });
        builder.addComponent(new AcceleratedComponent());
        builder.addComponent(new AcceleratedGuideComponent(this));
        mAcceleratedGuide = builder.createGuide();
        mAcceleratedGuide.setShouldCheckLocInWindow(true);
        mAcceleratedGuide.show(mActivity);
    }

    /**
     * Closing this guide starts the final quark grew step.
     */
    public void dismissAcceleratedGuide() {
        if (mAcceleratedGuide != null) {
            mAcceleratedGuide.dismiss();
        }
    }

    /**
     * Last step: the only guide with an exit animation, and the only one whose dismissal finishes
     * the chain instead of opening another guide.
     */
    public void showQuarkGrewGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetViewId(R.id.main_grewing_quark_layout)
                .setAlpha(150)
                .setHighTargetGraphStyle(GuideBuilder.CIRCLE)
                .setExitAnimationId(android.R.anim.fade_out)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false)
                .setCoverStateBar(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
                // The highlighted layout cannot be used while this guide is shown; onDismiss
                // enables it again.
                mGrewingQuarkLayout.setEnabled(false);
            }

            @Override
            public void onDismiss() {
                // The flag is written before the listener runs, so a listener that calls
                // isGuideSuccess already gets true.
                setGuideSuccess();
                mGrewingQuarkLayout.setEnabled(true);
                if (mOnGuideSuccessListener != null) {
                    mOnGuideSuccessListener.onGuideSuccess();
                }
            }
        });
        builder.addComponent(new QuarkGrewComponent());
        builder.addComponent(new QuarkGrewGuideComponent(this));
        mQuarkGrewGuide = builder.createGuide();
        mQuarkGrewGuide.setShouldCheckLocInWindow(true);
        mQuarkGrewGuide.show(mActivity);
    }

    /**
     * Closing this guide finishes the chain: it sets the success flag, enables the layout again
     * and notifies the listener.
     */
    public void dismissQuarkGrewGuide() {
        if (mQuarkGrewGuide != null) {
            mQuarkGrewGuide.dismiss();
        }
    }

    /**
     * Callback for the moment the whole guide chain has been completed.
     */
    public interface OnGuideSuccessListener {

        void onGuideSuccess();
    }

}
