package io.telmeto.mxx.widget.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * One guide step: a dark mask over the activity with the target view cut out, and the step's
 * component views placed around the target.
 */
public class Guide {

    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /**
     * true: the target is located with getLocationInWindow; false: with getLocationOnScreen. Either
     * way the position is taken relative to the mask's parent, measured the same way.
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    /**
     * Adds the mask to the activity. The target must be laid out already; without a target view
     * nothing is shown.
     */
    public void show(Activity activity) {
        View target = activity.findViewById(mConfig.targetViewId);
        if (target == null || mMaskView != null) {
            return;
        }
        ViewGroup parent = mConfig.coverStateBar
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);

        int[] targetLoc = location(target);
        int[] parentLoc = location(parent);
        int left = targetLoc[0] - parentLoc[0];
        int top = targetLoc[1] - parentLoc[1];
        Rect targetRect = new Rect(left, top, left + target.getWidth(), top + target.getHeight());

        final MaskView mask = new MaskView(activity, mConfig, targetRect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mConfig.components) {
            mask.addComponent(component.getView(inflater), component);
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig.autoDismiss) {
                    dismiss();
                }
            }
        });
        mMaskView = mask;
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (mConfig.enterAnimationId != -1) {
            Animation anim = AnimationUtils.loadAnimation(activity, mConfig.enterAnimationId);
            anim.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    notifyShown();
                }
            });
            mask.startAnimation(anim);
        } else {
            notifyShown();
        }
    }

    /**
     * Removes the mask (after the exit animation, if any), then reports onDismiss. Does nothing
     * when the guide is not showing.
     */
    public void dismiss() {
        final MaskView mask = mMaskView;
        if (mask == null) {
            return;
        }
        mMaskView = null;
        if (mConfig.exitAnimationId != -1) {
            Animation anim = AnimationUtils.loadAnimation(mask.getContext(), mConfig.exitAnimationId);
            anim.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    remove(mask);
                }
            });
            mask.startAnimation(anim);
        } else {
            remove(mask);
        }
    }

    private void remove(MaskView mask) {
        // A view removed with an animation still attached is kept drawing as a disappearing child.
        mask.clearAnimation();
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        if (mConfig.listener != null) {
            mConfig.listener.onDismiss();
        }
    }

    private void notifyShown() {
        if (mConfig.listener != null) {
            mConfig.listener.onShown();
        }
    }

    private int[] location(View view) {
        int[] loc = new int[2];
        if (mShouldCheckLocInWindow) {
            view.getLocationInWindow(loc);
        } else {
            view.getLocationOnScreen(loc);
        }
        return loc;
    }

    private abstract static class AnimationEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
