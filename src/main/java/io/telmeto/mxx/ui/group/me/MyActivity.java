/*
 * Shows the current user's page: profile header, rank text, a notice banner, and icons for
 * settings, deal records, wallet, cheats, going back and apps. bindActivityCompent injects
 * MyPresenter. initData builds the BroadcastHintManager and then fills the banner margin, user
 * info and launch notice. The lifecycle callbacks start, pause and stop the manager, and they
 * null-check it because it exists only once initData has run. onReceiver handles the two actions
 * registered in initAction, reloading the user info or replacing the notice text.
 */
package io.telmeto.mxx.ui.group.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.BroadcastHintView;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.common.config.LocalConfig;
import io.telmeto.mxx.common.manager.BroadcastHintManager;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.group.cheats.CheatsDialogFragment;
import io.telmeto.mxx.ui.group.dealrecord.DealRecordDialogFragment;
import io.telmeto.mxx.ui.group.setting.SettingDialogFragment;
import io.telmeto.mxx.widget.AppHeaderLayout;
import io.telmeto.mxx.widget.FocusTextView;

@Route(path = "/app/me")
public class MyActivity extends MiddleMvpActivity<MyPresenter>
        implements MyContract.View{

    @BindView(R.id.me_header_layout)
    AppHeaderLayout mHeaderInfoLayout;//基本信息区域
    @BindView(R.id.my_live_rank_tv)
    TextView mLiveRankTv;//等级
    @BindView(R.id.me_setting_iv)
    ImageView mSettingIv;
    @BindView(R.id.me_deal_record_iv)
    ImageView mDealRecordIv;
    @BindView(R.id.me_wallet_iv)
    ImageView mWalletIv;
    @BindView(R.id.me_introduct_iv)
    ImageView mIntroductIv;
    @BindView(R.id.me_back_main_iv)
    ImageView mBackMainIv;
    @BindView(R.id.me_apps_iv)
    ImageView mAppsIv;
    @BindView(R.id.show_live_rank_layout)
    RelativeLayout mLiveRankLayout;

    //广播提醒相关
    @BindView(R.id.broadcast_hint_tv)
    FocusTextView mBroadcastHintTv;
    @BindView(R.id.broadcast_hint_view)
    BroadcastHintView mBroadcastHintView;
    @BindView(R.id.broadcast_layout_include)
    View mBroadcastAllLayout;

    /**
     * Created in initData; onResume, onPause and stopAnim skip it while it is still null.
     */
    private BroadcastHintManager mBroadcastHintManager;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pause() in onPause, so the manager runs only while the activity is in the
        // foreground.
        if (mBroadcastHintManager != null) mBroadcastHintManager.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBroadcastHintManager != null) mBroadcastHintManager.pause();
    }

    @Override
    protected void stopAnim() {
        super.stopAnim();
        // Separate from pause(): the base class's stopAnim hook ends the manager with stop().
        if (mBroadcastHintManager != null) mBroadcastHintManager.stop();
    }

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // MyModule receives this activity as the view, so the presenter reports back to it.
        DaggerMyCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .myModule(new MyModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    protected void initAction() {
        super.initAction();
        // These are the two actions that onReceiver reacts to.
        registerAction(BroadcastCst.ACTION_USER_INFO_CHANGE);
        registerAction(BroadcastCst.ACTION_NOTICE_CHANGE);
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        // Built on the two hint views that must already be bound. From this point on, the
        // lifecycle null checks let the manager run.
        mBroadcastHintManager = new BroadcastHintManager(mBroadcastHintTv, mBroadcastHintView);
        initBroadcast();
        initUserInfo();
        initNotice();
    }

    private void initBroadcast() {
        // Pushes the banner down by the status bar height from LocalConfig. The cast requires the
        // parent to give MarginLayoutParams; otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBroadcastAllLayout.getLayoutParams();
        params.topMargin = LocalConfig.getImpl().getUiStateBarH();
        mBroadcastAllLayout.setLayoutParams(params);
    }

    private void initUserInfo() {
        // Reads the shared AppApplication.mUser each time, so a user-info-change broadcast shows
        // whatever that field holds at that moment.
        UserEntity user = AppApplication.mUser;
        mHeaderInfoLayout.setUserInfo(user);
        mLiveRankTv.setText(QuarkManager.formatLiveRank(user));
    }

    private void initNotice() {
        // The launch notice comes from the "main_notice" extra. A missing extra yields null, and
        // the banner is only changed if CheckUtil accepts the string.
        String notice = getIntent().getStringExtra("main_notice");
        setNoticeContent(notice);
    }

    private void setNoticeContent(String notice) {
        // When the check fails, the previous banner text stays. Each accepted text is followed by
        // setSelected(true) on the FocusTextView.
        if (CheckUtil.checkStringNotNull(notice)) {
            mBroadcastHintTv.setText(notice);
            mBroadcastHintTv.setSelected(true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Each icon's clicks arrive through RxViewUtil and are handled by a ClickObserver. The
        // dialog icons show a fresh dialog fragment under a fixed tag in this activity's
        // FragmentManager.
        RxViewUtil.clickEvent(mSettingIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        SettingDialogFragment settingDialog = SettingDialogFragment.newInstance();
                        settingDialog.show(MyActivity.this.getSupportFragmentManager(), "SettingDialogFragment");
                    }
                });

        RxViewUtil.clickEvent(mDealRecordIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        DealRecordDialogFragment myPropertyDialog = DealRecordDialogFragment.newInstance();
                        myPropertyDialog.show(MyActivity.this.getSupportFragmentManager(), "DealRecordDialogFragment");
                    }
                });

        RxViewUtil.clickEvent(mWalletIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        // Opens the wallet by ARouter path rather than by a class reference.
                        ARouter.getInstance().build("/function/my_wallet").
                                navigation();
                    }
                });

        RxViewUtil.clickEvent(mIntroductIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        CheatsDialogFragment cheatsDialog = CheatsDialogFragment.newInstance();
                        cheatsDialog.show(MyActivity.this.getSupportFragmentManager(), "CheatsDialogFragment");
                    }
                });

        RxViewUtil.clickEvent(mBackMainIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        // The back icon only finishes this activity.
                        finish();
                    }
                });

        RxViewUtil.clickEvent(mAppsIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        // Shows a fixed "under construction" toast; this icon opens nothing.
                        ToastUtil.make("正在建设中");
                    }
                });
    }

    @Override
    public void onReceiver(Context context, Intent intent) {
        super.onReceiver(context, intent);
        String action = intent.getAction();
        // A user-info change re-reads mUser. A notice change takes its text from the "notice"
        // extra, which is a different key from the "main_notice" used at launch, and passes it
        // through the same check as the launch notice.
        if (BroadcastCst.ACTION_USER_INFO_CHANGE.equals(action)) initUserInfo();
        else if (BroadcastCst.ACTION_NOTICE_CHANGE.equals(action)) {
            String notice = intent.getStringExtra("notice");
            setNoticeContent(notice);
        }
    }
}
