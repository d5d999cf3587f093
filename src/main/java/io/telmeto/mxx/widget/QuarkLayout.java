/*
 * Shows a value bubble that keeps floating up and down and can be flown to a target point on
 * screen. The constructor inflates the layout and starts the float, which waits a random delay
 * while the view fades in. setQuarkInfo stores the bean and either shows its formatted value or
 * switches to a locked state. The locked flag stops setClickQuarkEvent from passing the view to
 * the hosting activity. startFadeAnim moves the view along a curve from its own centre to the
 * given screen point by rewriting its margins each frame, shrinks and fades it, then removes it
 * from its parent, and detaching stops the float.
 */
package io.telmeto.mxx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.commonbase.common.utils.DensityUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.common.evaluator.QuarkEvaluator;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.ui.group.main.MainActivity;

import java.util.Random;

/**
 * 夸克能量控件
 */

public class QuarkLayout extends RelativeLayout {

    /**
     * Converted to pixels when the float is built, so the view swings between its rest spot and
     * this many dp lower, since positive translationY points down.
     */
    public static final int DEFAULT_FLOAT_DP = 6;          //浮动距离
    TextView mQuarkValueTv;
    RelativeLayout mRootLayout;
    /**
     * Gives each instance its own start delay, so neighbouring views do not float in step.
     */
    private Random mRandom = new Random();
    private ObjectAnimator mFloatAnim;
    private AnimatorSet mFadeAnim;
    private QuarkBean mQuark;
    /**
     * Set only by lockQuark and never cleared here, so once locked the view ignores picks for
     * good.
     */
    private boolean isLock = false;
    private Context mContext;

    public QuarkLayout(Context context) {
        this(context, null);
    }

    public QuarkLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuarkLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_quark_layout, this, true);
        mQuarkValueTv = rootView.findViewById(R.id.quark_value_tv);
        mRootLayout = rootView.findViewById(R.id.quark_root_layout);
        startFloatAnim();
    }


    /**
     * 动画上下浮动
     */
    public void startFloatAnim() {
        AnimatorSet floatAnimSet = new AnimatorSet();
        mFloatAnim = ObjectAnimator.ofFloat(this, "translationY", 0, DensityUtil.dip2px(getContext(), DEFAULT_FLOAT_DP));
        mFloatAnim.setDuration(1200);
        // With REVERSE the view goes down for 1200 ms, back up for 1200 ms, and repeats until it
        // is cancelled on detach.
        mFloatAnim.setRepeatCount(ValueAnimator.INFINITE);
        mFloatAnim.setRepeatMode(ValueAnimator.REVERSE);

        //延迟时间随机 300 - 2299
        int startDelay = mRandom.nextInt(2000) + 300;
        mFloatAnim.setStartDelay(startDelay);

        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        // The same delay is used as the fade-in length, so the view reaches full opacity just as
        // floating begins; for a delay of 800 ms it fades over 800 ms, then starts moving.
        alphaAnim.setDuration(startDelay);
        // Both start together, but the float waits out its start delay while the fade runs at
        // once.
        floatAnimSet.playTogether(alphaAnim, mFloatAnim);
        floatAnimSet.start();
    }


    /**
     * 设置为禁取状态
     */
    public void lockQuark() {
        isLock = true;
        mQuarkValueTv.setText(getResources().getString(R.string.quark_lock_state));
    }


    /**
     * 拣取夸克直接移来的效果
     */
    public void startFadeAnim(int[] quarkEndPosition) {
        //当前所在位置
        int[] currentPos = new int[2];
        // Screen coordinates of the top-left corner, in pixels; half the width is added to reach
        // the centre.
        getLocationOnScreen(currentPos);

        //当前点 x y
        float startX = currentPos[0] + getWidth() / 2;
        float startY = currentPos[1] + getWidth() / 2;

        PointF startPoint = new PointF(startX, startY);
        PointF endPoint = new PointF(quarkEndPosition[0], quarkEndPosition[1]);
        // Takes the start's x and the end's y, and is passed to QuarkEvaluator along with the
        // start and end points.
        PointF ctrPoint = new PointF(startX, quarkEndPosition[1]);
        mFadeAnim = new AnimatorSet();
        // An AnimatorSet duration overrides each child's own, so move, scale and alpha all last
        // 1600 ms.
        mFadeAnim.setDuration(1600);
        QuarkEvaluator evaluator = new QuarkEvaluator(ctrPoint);
        ValueAnimator moveAnim = ValueAnimator.ofObject(evaluator, startPoint, endPoint);

        //拣取移动过程
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //按估值器算出的点更新位置
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                // Each frame rewrites the margins, which asks for a new layout pass.
                setQuarkPosition(pointF);
            }
        });
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Hides the value text as soon as the move starts, so only the background travels.
                mQuarkValueTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //移除本身View 避免重叠
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(QuarkLayout.this);
                }
            }
        });
        moveAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        //缩放
        ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.4f);
        ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.4f);
        //渐变
        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0.4f);

        mFadeAnim.playTogether(moveAnim);
        // All four run together, so the view arrives at 40 percent size and alpha just as it is
        // removed.
        mFadeAnim.playTogether(moveAnim, scaleXAnim, scaleYAnim, alphaAnim);
        mFadeAnim.start();
    }


    /**
     * 设置夸克位置
     *
     * @param pointF
     */
    public void setQuarkPosition(PointF pointF) {
        ViewGroup parent = (ViewGroup) getParent();
        // After the view has been removed there is no parent, and the call does nothing.
        if (parent != null) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            // Converts a screen centre point into top-left margins inside the parent. Example: x
            // 500, width 100, parent left 20 gives a left margin of 500 − 50 − 20 = 430.
            params.setMargins((int) pointF.x - getWidth() / 2 - parent.getLeft(), (int) pointF.y - getWidth() / 2 - parent.getTop(), 0, 0);
            setLayoutParams(params);
        }
    }

    /**
     * 对当前夸克 赋值
     *
     * @param bean
     */
    public void setQuarkInfo(QuarkBean bean) {
        // Stored even when null, and a null bean leaves the shown text as it was.
        this.mQuark = bean;
        if (bean != null) {
            boolean obtaining = bean.isObtaining();
            // A bean that is still obtaining shows the lock text and sets the lock flag, instead
            // of its value.
            if (obtaining) {
                //禁取状态
                lockQuark();
            } else {
                //显示数值
                mQuarkValueTv.setText(QuarkManager.formatQuark(bean.getValue()));
            }
        }
    }

    /**
     * Returns the last bean passed to setQuarkInfo, or null if none was given.
     */
    public QuarkBean getQuark() {
        return mQuark;
    }

    /**
     * 拣取事件
     */
    public void setClickQuarkEvent() {
        // When not locked, the view is handed to the activity's obtainQuark, unless that activity
        // is already destroyed.
        if (!isLock) {
            //可点击
            MainActivity activity = (MainActivity) getContext();
            if (activity != null && !activity.isDestroyed()) {
                activity.obtainQuark(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The repeat count is cleared before cancelling, so the stopped animator is left
        // non-repeating.
        if (mFloatAnim != null && mFloatAnim.isStarted()) {
            mFloatAnim.setRepeatCount(0);
            mFloatAnim.cancel();
        }
    }
}
