/*
 * Drives the home screen: it wires injected collaborators, runs the floating and press animations
 * on the growing-quark area, routes taps to other screens and dialogs, and shows presenter
 * results. initData creates the guide, sound, broadcast-hint and quark managers that the lifecycle
 * callbacks, click handlers and receiver then share, and the lifecycle callbacks null-check them.
 * Requests go out through MainPresenter and results come back through the MainContract.View
 * callbacks. App-wide broadcasts registered in initAction reach onReceiver, which updates the
 * header, notice, invite hint or quark flight. When CheckUpdateManager reports a mandatory update,
 * none of the startup requests run.
 */
package io.telmeto.mxx.ui.group.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DateUtil;
import com.elvenor.commonbase.common.utils.DensityUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.ActivityStack;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.BroadcastHintView;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.ObtainQuarkBean;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.common.config.LocalConfig;
import io.telmeto.mxx.common.manager.BroadcastHintManager;
import io.telmeto.mxx.common.manager.CheckUpdateManager;
import io.telmeto.mxx.common.manager.CreateQuarkManager;
import io.telmeto.mxx.common.manager.GuideManager;
import io.telmeto.mxx.common.manager.SoundManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.manager.UserUpdateManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.group.cheats.CheatsDialogFragment;
import io.telmeto.mxx.ui.group.rank.RankDialogFragment;
import io.telmeto.mxx.widget.AppHeaderLayout;
import io.telmeto.mxx.widget.CreateQuarkLayout;
import io.telmeto.mxx.widget.FocusTextView;
import io.telmeto.mxx.widget.QuarkLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页
 */

@Route(path = "/app/main")
public class MainActivity extends MiddleMvpActivity<MainPresenter> implements MainContract.View{
    /**
     * Injected in bindActivityCompent and handed to GuideManager in initData.
     */
    @Inject
    ACache mACache;
    /**
     * Also injected; its checkAppVersionUpdate result decides in initData whether the startup
     * requests run at all.
     */
    @Inject
    CheckUpdateManager mCheckUpdateManager;

    @BindView(R.id.broadcast_hint_view)
    BroadcastHintView mBroadcastHintView;
    @BindView(R.id.broadcast_hint_tv)
    FocusTextView mBroadcastHintTv;
    @BindView(R.id.main_cheats_iv)
    ImageView mCheatsIv;
    @BindView(R.id.main_header_layout)
    AppHeaderLayout mHeaderLayout;
    @BindView(R.id.main_rank_iv)
    ImageView mRankIv;
    @BindView(R.id.main_invite_iv)
    ImageView mInviteIv;
    @BindView(R.id.main_world_cup_iv)
    ImageView mWorldCupIv;
    @BindView(R.id.create_quark_layout)
    CreateQuarkLayout mCreateQuarkLayout;

    @BindView(R.id.main_invite_point_hint_iv)
    ImageView mInvitePointIv;
    @BindView(R.id.main_tab_park)
    ImageView mTabPark;
    @BindView(R.id.main_tab_mark)
    ImageView mTabMark;
    @BindView(R.id.main_tab_community)
    ImageView mTabCommunity;
    @BindView(R.id.main_tab_me)
    ImageView mTabMe;
    @BindView(R.id.main_right_cat_iv)
    ImageView mRightCatIv;

    @BindView(R.id.main_grewing_quark_layout)
    LinearLayout mGrewingQuarkLayout;
    @BindView(R.id.broadcast_layout_include)
    View mBroadcastAllLayout;

    private String mMainNotice; //顶部公告信息
    private ObjectAnimator mGrewFloatAnim;      //生长Quark上下浮动动画
    private AnimatorSet mScaleSet;      //按压动画

    private SoundManager mSoundManager;
    private GuideManager mGuideManager;
    private BroadcastHintManager mBroadcastHintManager;
    private CreateQuarkManager mQuarkManager;

    /**
     * Time of the last back press that showed the exit tip; it starts at 0, so the first press
     * always shows the tip.
     */
    private long onBackTime;
    /**
     * Holds the time of the last tap that triggered a refresh; because it starts at 0, the first
     * tap refreshes.
     */
    private long onGrewClickTime;      //防快速点击

    /**
     * Restarts the ticker, then re-fetches the quark list or user info only when the managers say
     * a refresh is due; the null checks skip any manager not yet created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //恢复顶部循环条
        if (mBroadcastHintManager != null) {
            mBroadcastHintManager.start();
        }
        //创建Quark列表，是否需要刷新
        if (mQuarkManager != null) {
            boolean isNeedRefresh = mQuarkManager.checkCurrentIsNeedRefresh();
            if (isNeedRefresh && mPresenter != null) {
                mPresenter.getQuarkList();
            }
        }
        //用户信息是否需要更新
        boolean isNeedGetUserInfo = UserUpdateManager.getImpl().isNeedGetUserInfo();
        if (isNeedGetUserInfo && mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * Pauses the ticker while the screen is hidden; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mBroadcastHintManager != null) {
            mBroadcastHintManager.pause();
        }
    }

    /**
     * This base-class hook fully stops the ticker, unlike the pause in onPause.
     */
    @Override
    protected void stopAnim() {
        super.stopAnim();
        if (mBroadcastHintManager != null) {
            mBroadcastHintManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoundManager != null) {
            mSoundManager.releaseSound();
        }
        // Only a running animation needs stopping; it was started with INFINITE repeats in
        // initCreateQuark, so it never ends on its own.
        if (mGrewFloatAnim != null && mGrewFloatAnim.isRunning()) {
            mGrewFloatAnim.setRepeatCount(0);
            mGrewFloatAnim.cancel();
        }
        if (mQuarkManager != null) {
            // Tears down the quark manager after the sounds and the float animation are released.
            mQuarkManager.destory();
        }
    }

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // Builds the component from the app component plus a MainModule holding this activity,
        // filling mPresenter, mACache and mCheckUpdateManager; initData uses all three without
        // null checks, so injection must already have happened.
        DaggerMainCompent
                .builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Registers the six actions that onReceiver branches on.
        registerAction(BroadcastCst.ACTION_OBTAIN_QUARK_SUCCESS);
        registerAction(BroadcastCst.ACTION_NOTICE_CHANGE);
        registerAction(BroadcastCst.ACTION_LOSE_TOKEN);
        registerAction(BroadcastCst.ACTION_TOKEN_LOSE_EFFICACY);
        registerAction(BroadcastCst.ACTION_INVITE_CODE_COUNT_CHANGE);
        registerAction(BroadcastCst.ACTION_USER_INFO_CHANGE);
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        // These managers live as fields so that onResume, onPause, onDestroy, the click handlers
        // and onReceiver can all reach them.
        mGuideManager = new GuideManager(this, mACache, mGrewingQuarkLayout);
        mSoundManager = new SoundManager(this);
        mBroadcastHintManager = new BroadcastHintManager(mBroadcastHintTv, mBroadcastHintView);

        // The header, broadcast margin, float animation and mQuarkManager are set up before any
        // request, so later presenter callbacks such as initQuarkList find mQuarkManager ready.
        initUserInfo();
        initBroadcast();
        initCreateQuark();

        //检测App是否需要更新
        boolean isMustUpdate = mCheckUpdateManager.checkAppVersionUpdate();
        // When an update is mandatory, none of these requests run, and the header keeps whatever
        // initUserInfo showed.
        if (!isMustUpdate) {
            mPresenter.getRemainingCount();
            mPresenter.getMainNotices();
            mPresenter.userSign();
            mPresenter.getUserInfo();   //首次获取用户信息

            // Posting queues the guide-or-list choice to run later on the UI thread instead of
            // inside initData.
            mHeaderLayout.post(new Runnable() {
                @Override
                public void run() {
                    // While the guide is unfinished, the list is not fetched here; the listener
                    // set in initListener fetches it once the guide succeeds.
                    if (!mGuideManager.isGuideSuccess()) {
                        mGuideManager.showQuarkValueGuide();
                    } else {
                        mPresenter.getQuarkList();
                    }
                }
            });
        }
    }

    /** 初始化公告 */
    private void initBroadcast() {
        // The cast assumes the included layout's parent gives margin-capable params; other params
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBroadcastAllLayout.getLayoutParams();
        // Setting the top margin to LocalConfig's getUiStateBarH value pushes the broadcast bar
        // down by that height.
        params.topMargin = LocalConfig.getImpl().getUiStateBarH();
        mBroadcastAllLayout.setLayoutParams(params);
    }

    /** 显示用户信息 */
    private void initUserInfo() {
        // Reads the shared AppApplication.mUser field each time, so an ACTION_USER_INFO_CHANGE
        // broadcast redraws the header from that field's current value.
        UserEntity user = AppApplication.mUser;
        mHeaderLayout.setUserInfo(user);
    }

    /** 初始化创建Quark区域，生长上下浮动动画 */
    private void initCreateQuark() {
        // Converts 6 dp to pixels for the float amplitude, for example about 18 px at a density of
        // 3.
        float floatValue = DensityUtil.dip2px(getContext(), 6);
        mGrewFloatAnim = ObjectAnimator.ofFloat(mGrewingQuarkLayout, "translationY", 0, floatValue);
        // At 1200 ms each way with REVERSE repeat, one down-and-up cycle takes 2400 ms, and the
        // cycle only stops when onDestroy cancels it.
        mGrewFloatAnim.setDuration(1200);
        mGrewFloatAnim.setRepeatCount(ValueAnimator.INFINITE);
        mGrewFloatAnim.setRepeatMode(ValueAnimator.REVERSE);
        mGrewFloatAnim.start();

        // mQuarkManager shares mGrewingQuarkLayout with the float animation and with GuideManager.
        mQuarkManager = new CreateQuarkManager(mCreateQuarkLayout, mGrewingQuarkLayout);
    }

    @Override
    protected void initListener() {
        super.initListener();

        RxViewUtil.defaultClickEvent(mGrewingQuarkLayout).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                //开启点击动画
                if (mScaleSet == null || !mScaleSet.isRunning()) {
                    grewQuarkAnim();
                }
                // The sound plays on every tap, even when the refresh below is throttled.
                mSoundManager.playClickSound();

                long currentTime = DateUtil.getCurrentTime();
                // Example: a tap at 20000 after a refresh at 15000 gives 5000, which is not over
                // 8000, so nothing is fetched; a tap at 23500 gives 8500 and refreshes both the
                // quark list and the user info.
                if (currentTime - onGrewClickTime > 8000) {
                    //更新浮空的Quark列表
                    onGrewClickTime = currentTime;
                    mPresenter.getQuarkList();
                    mPresenter.getUserInfo();
                }
            }
        });
        RxViewUtil.clickEvent(mTabMe).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                // Passes the latest notice text along with the route; the text is null until
                // showMainNotices receives a non-empty notice.
                ARouter.getInstance()
                        .build("/app/me")
                        .withString("main_notice", mMainNotice)
                        .navigation(MainActivity.this);
            }
        });
        RxViewUtil.clickEvent(mTabMark).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                ARouter.getInstance()
                        .build("/function/auction_house")
                        .navigation(MainActivity.this);
            }
        });
        RxViewUtil.clickEvent(mRankIv).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                // Each tap builds and shows a new RankDialogFragment under the same tag.
                RankDialogFragment rankDialog = RankDialogFragment.newInstance();
                rankDialog.show(getSupportFragmentManager(), "RankDialogFragment");
            }
        });
        RxViewUtil.clickEvent(mTabPark).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                ARouter.getInstance()
                        .build("/function/mark")
                        .navigation(MainActivity.this);
            }
        });
        RxViewUtil.clickEvent(mInviteIv).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                ARouter.getInstance()
                        .build("/function/invite")
                        .navigation();
            }
        });
        RxViewUtil.clickEvent(mWorldCupIv).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                ARouter.getInstance()
                        .build("/function/world_cup")
                        .navigation();
            }
        });
        RxViewUtil.clickEvent(mCheatsIv).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                // Like the rank button, each tap creates a fresh dialog instance.
                CheatsDialogFragment cheatsDialog = CheatsDialogFragment.newInstance();
                cheatsDialog.show(getSupportFragmentManager(), "CheatsDialogFragment");
            }
        });
        RxViewUtil.clickEvent(mTabCommunity).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                ARouter.getInstance()
                        .build("/function/dapp_mark")
                        .navigation();
            }
        });
        // Uses the mGuideManager created in initData; this completes the guide branch of initData
        // by fetching the quark list after the guide succeeds.
        mGuideManager.setOnGuideSuccessListener(new GuideManager.OnGuideSuccessListener() {
            @Override
            public void onGuideSuccess() {
                mPresenter.getQuarkList();
            }
        });
    }

    /** Quark生长动画 */
    private void grewQuarkAnim() {
        // Replaces the previous set on each call; onClick checks isRunning on this reference to
        // avoid overlapping presses.
        mScaleSet = new AnimatorSet();
        // Both axes go 1.0 → 0.82 → 1.0 together in 800 ms, a brief 18% shrink and rebound.
        ValueAnimator animatorX = ObjectAnimator.ofFloat(mGrewingQuarkLayout, "scaleX",
                1.0f, 0.82f, 1.0f);
        animatorX.setDuration(800);
        ValueAnimator animatorY = ObjectAnimator.ofFloat(mGrewingQuarkLayout, "scaleY",
                1.0f, 0.82f, 1.0f);
        animatorY.setDuration(800);
        mScaleSet.playTogether(animatorX, animatorY);
        mScaleSet.start();
    }

    /** 收取Quark，连接服务器端 */
    public void obtainQuark(QuarkLayout quarkLayout) {
        // Nothing is sent when there is no presenter or the layout holds no QuarkBean; otherwise
        // the quark's id and its layout go to the presenter.
        if (mPresenter != null) {
            QuarkBean bean = quarkLayout.getQuark();
            if (bean != null) {
                mPresenter.obtainQuark(bean.getId(), quarkLayout);
            }
        }
    }

    /** 初始化Quark列表 */
    @Override
    public void initQuarkList(ListBean<QuarkBean> listBean) {
        // Clearing first means an empty or null data list leaves no quarks instead of the previous
        // set; listBean itself must not be null.
        mQuarkManager.clearQuarkInfo();
        List<QuarkBean> list = listBean.getData();
        if (CheckUtil.checkListNotNull(list)) {
            mQuarkManager.setQuarkInfo(list);
        }
    }

    /** 显示邀请码提醒信息 */
    @Override
    public void initInviteCount(Integer count) {
        // A zero count hides the invite hint, and any other value, negatives included, shows it.
        if (count == 0) {
            mInvitePointIv.setVisibility(View.GONE);
        } else {
            mInvitePointIv.setVisibility(View.VISIBLE);
        }
    }

    /** 显示广播信息 */
    @Override
    public void showMainNotices(String notice) {
        // Null or empty notices are ignored, so both the displayed text and mMainNotice keep their
        // previous value.
        if (CheckUtil.checkStringNotNull(notice)) {
            mMainNotice = notice;
            mBroadcastHintTv.setText(notice);
        }
    }

    public void playClickSound() {
        // Null-checks the sound manager, unlike the tap handler, which calls it directly.
        if (mSoundManager != null) {
            mSoundManager.playClickSound();
        }
    }

    @Override
    public void obtainQuarkSuccess(String quarkId) {
        playClickSound();
        // After the sound plays, the collected id is recorded in mQuarkManager's state.
        mQuarkManager.addQuarkStateToManager(quarkId);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        FragmentManager fm = getSupportFragmentManager();
        // Open back-stack fragments are popped first; the double-press exit applies only once the
        // stack is empty.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else if (currentTime - onBackTime >= 2 * 1000) {
            ToastUtil.make(ResourceUtil.getString(R.string.common_exit_tip));
            onBackTime = currentTime;
        } else {
            // Finishes every activity tracked by ActivityStack, then System.exit(0) ends the
            // process.
            ActivityStack.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    public void onReceiver(Context context, Intent intent) {
        super.onReceiver(context, intent);
        String action = intent.getAction();

        if (BroadcastCst.ACTION_USER_INFO_CHANGE.equals(action)) {
            initUserInfo();
        }
        //公告更新
        else if (BroadcastCst.ACTION_NOTICE_CHANGE.equals(action)) {
            String notice = intent.getStringExtra("notice");
            showMainNotices(notice);
        }
        //邀请通知
        else if (BroadcastCst.ACTION_INVITE_CODE_COUNT_CHANGE.equals(action)) {
            // A missing "InvitePush" extra yields 0, which hides the invite hint.
            int surplusCount = intent.getIntExtra("InvitePush", 0);
            initInviteCount(surplusCount);
        }
        //收取Quark成功
        else if (BroadcastCst.ACTION_OBTAIN_QUARK_SUCCESS.equals(action)) {
            //顶部Quark飞行终点坐标
            int[] endPos = mHeaderLayout.getQuarkScreenPosition();
            // The cast requires the "ObtainQuarkBean" extra to be an ObtainQuarkBean; the quark
            // flies from its layout to the header point read just above.
            ObtainQuarkBean obtainQuark = (ObtainQuarkBean) intent.getSerializableExtra("ObtainQuarkBean");

            // The add sound plays unless the sender sets "quark_sound_switch" to false; a missing
            // extra counts as true.
            boolean isSoundSwitch = intent.getBooleanExtra("quark_sound_switch", true);
            if (mQuarkManager != null) {
                mQuarkManager.obtainQuark(obtainQuark, endPos);
            }
            if (mSoundManager != null && isSoundSwitch) {
                mSoundManager.playAddSound();
            }
        }
        //Token失效；
        else if (BroadcastCst.ACTION_TOKEN_LOSE_EFFICACY.equals(action)
                || BroadcastCst.ACTION_LOSE_TOKEN.equals(action)) {
            // Both token actions get the same UserManager.tokenLoseEfficacy handling, with this
            // activity passed in.
            UserManager.tokenLoseEfficacy(this);
        }
    }
}
