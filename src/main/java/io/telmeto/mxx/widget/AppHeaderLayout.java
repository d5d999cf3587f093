/*
 * Shows the signed-in user's avatar, nickname, quark amount and accelerated count in an inflated
 * header, and spins the outer task icon nonstop while attached. The constructor inflates and binds
 * the child views first, then wires the task button, then starts the rotation; both later steps
 * touch bound views. Tapping the task button opens the task-center dialog on the hosting activity.
 * Callers fill it either through the single setters or through setUserInfo. The cached screen
 * centre of the quark icon gives callers a fixed on-screen target point.
 */
package io.telmeto.mxx.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonmiddle.xbase.MiddleActivity;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.UserRecordBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.group.taskcenter.TaskCenterDialogFragment;

public class AppHeaderLayout extends RelativeLayout implements AppHeaderLayoutImpl {

    private static final String TAG = "AppHeaderLayout";

    /**
     * Kept for the click handler, which casts it to MiddleActivity when the button is tapped, so
     * the view must be hosted by a MiddleActivity or that click fails with a ClassCastException.
     */
    private Context mContext;

    @BindView(R.id.app_header_iv)
    ImageView mHeaderIconIv;

    @BindView(R.id.app_header_name_tv)
    TextView mNameTv;

    @BindView(R.id.app_header_value_tv)
    TextView mValueTv;

    @BindView(R.id.app_header_accelerated_tv)
    TextView mAcceleratedValueTv;

    @BindView(R.id.app_header_quark_iv)
    ImageView mQuarkHintIv;

    @BindView(R.id.app_header_task_layout)
    ImageView mTaskLayout;

    @BindView(R.id.app_header_task_out_iv)
    ImageView mTaskOutIv;

    private Unbinder mUnbinder;

    /**
     * Centre of the quark icon in screen pixels, filled once by getQuarkScreenPosition and reused
     * after that.
     */
    private int[] mQuarkLocation;

    private ObjectAnimator mRotateAnim;

    public AppHeaderLayout(Context context) {
        this(context, null);
    }

    public AppHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // In the layout editor preview the task-center click wiring is skipped, while the views
        // and the animation are still set up.
        if (!isInEditMode()) {
            initData();
        }
        initAnim();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_app_header_layout, this, true);
        // Must run before initData and initAnim, which both read fields filled by this binding.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    private void initData() {
        setOnAddClickListener(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                TaskCenterDialogFragment taskCenter = TaskCenterDialogFragment.newInstance();
                taskCenter.show(((MiddleActivity) mContext).getSupportFragmentManager(), "TaskCenterDialogFragment");
            }
        });
    }

    private void initAnim(){
        // Turns the outer task icon from 0 to 359 degrees every 3000 ms and repeats without end;
        // the decelerate interpolator makes each turn slow down before the next one starts.
        mRotateAnim = ObjectAnimator.ofFloat(mTaskOutIv, "rotation", 0, 359);
        mRotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mRotateAnim.setInterpolator(new DecelerateInterpolator());
        mRotateAnim.setDuration(3000);
        mRotateAnim.start();
    }

    @Override
    public void setHeaderIcon(String icon) {
        // A null or empty URL leaves the current image in place, and the same keep-old-value rule
        // holds for the nickname and quark setters.
        if (CheckUtil.checkStringNotNull(icon)) {
            Glide.with(mContext).load(icon).into(mHeaderIconIv);
        }
    }

    @Override
    public void setNickname(String nickname) {
        if (CheckUtil.checkStringNotNull(nickname)) {
            mNameTv.setText(nickname);
        }
    }

    @Override
    public void setQuarkNumber(String quarkNumber) {
        if (CheckUtil.checkStringNotNull(quarkNumber)) {
            mValueTv.setText(quarkNumber);
        }
    }

    @Override
    public void setAcceleratedCount(int acceleratedCount) {
        mAcceleratedValueTv.setText(QuarkManager.formatAccelerated(acceleratedCount));
    }

    @Override
    public void setOnAddClickListener(ClickObserver clickObserver) throws NoClassDefFoundError {
        if (clickObserver != null) {
            RxViewUtil.clickEvent(mTaskLayout).subscribe(clickObserver);
        }
    }

    @Override
    public void setUserInfo(UserEntity user) {
        // Nothing changes unless UserManager accepts the user, and a missing asset record keeps
        // the old quark and accelerated values while the nickname is still set.
        if (UserManager.checkUser(user)) {
            String nickName = user.getNickname();
            setNickname(nickName);
            UserRecordBean record = user.getUserAsset();
            if (record != null) {
                setQuarkNumber(QuarkManager.formatQuark(record.getQuarkAmount()));
                setAcceleratedCount(record.getVitalityAmount());
            }
        }
    }

    @Override
    public int[] getQuarkScreenPosition() {
        // Computed on the first call only, so call it after layout; a call made before layout
        // caches a position that is never recomputed. Example: icon at (40, 120) with size 48x48
        // gives (64, 144).
        if (mQuarkLocation == null) {
            mQuarkLocation = new int[2];
            mQuarkHintIv.getLocationOnScreen(mQuarkLocation);
            mQuarkLocation[0] += mQuarkHintIv.getWidth() / 2;
            mQuarkLocation[1] += mQuarkHintIv.getHeight() / 2;
        }
        return mQuarkLocation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbinding, the bound view fields are null, so the setters must not run once the
        // view is detached.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Stops the endless rotation so it does not keep running on a detached view.
        if (mRotateAnim != null && mRotateAnim.isRunning()) {
            mRotateAnim.setRepeatCount(0);
            mRotateAnim.cancel();
        }
    }
}
