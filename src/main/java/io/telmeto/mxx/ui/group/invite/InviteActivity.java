/*
 * Invite screen that shows the user's invite code, the remaining invite count and a QR code for
 * the app download link. bindActivityCompent wires the activity in as the view. initData then
 * fills the reward hint and asks the presenter both to build the QR bitmap and to fetch invite
 * info; the presenter answers through initInviteInfo and showQrCode. The remaining count can also
 * change later through a broadcast handled in onReceiver. The copy button reads the mInviteCode
 * set by initInviteInfo, and the QR bitmap kept in mShowCodeImg is recycled in onDestroy.
 */
package io.telmeto.mxx.ui.group.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.BitmapUtil;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DensityUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.InviteBean;
import io.telmeto.mxx.bean.config.LogoConfig;
import io.telmeto.mxx.bean.config.QrCodeConfig;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.common.manager.ConfigManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.utils.ClipboardUtil;
import io.telmeto.mxx.data.observer.ClickObserver;

@Route(path = "/function/invite")
public class InviteActivity extends MiddleMvpActivity<InvitePresenter> implements InviteContract.View {
    @BindView(R.id.invite_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.invite_obtain_accelerated_hint_tv)
    TextView mAcceleratedHintTv;
    @BindView(R.id.invite_code_copy_btn)
    TextView mCopyBtn;
    @BindView(R.id.invite_code_tv)
    TextView mInviteCodeTv;
    @BindView(R.id.invite_surplus_count_tv)
    TextView mSurplusTv;
    @BindView(R.id.invite_qr_code_iv)
    ImageView mQrCodeIv;

    /**
     * Stays null until invite info arrives; the copy button checks it before use.
     */
    private String mInviteCode;
    /**
     * Held only so that onDestroy can recycle the bitmap shown in mQrCodeIv.
     */
    private Bitmap mShowCodeImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapUtil.bmpRecycle(mShowCodeImg);
    }

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // Passing this into InviteModule makes the activity both the injection target and the view
        // the presenter talks to.
        DaggerInviteCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .inviteModule(new InviteModule(this))
                .build().inject(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Subscribes this screen to count changes so that onReceiver can update the remaining
        // count.
        registerAction(BroadcastCst.ACTION_INVITE_CODE_COUNT_CHANGE);
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        // The hint comes from local config and is set before any network result. The QR code and
        // the invite info are then requested independently of each other.
        initInviteConfig();
        initInviteQrCode();
        mPresenter.getInviteInfo();
    }

    /**
     * Describes a square QR code sized from a dp constant that encodes the configured download
     * URL, with the app icon as a logo at its own dp size. The presenter then renders it off the
     * main thread.
     */
    private void initInviteQrCode() {
        QrCodeConfig qrCfg = new QrCodeConfig();
        String inviteCodeQrCodePath = ConfigManager.getQrAppInviteKeyPath(this);
        qrCfg.setCodePath(inviteCodeQrCodePath);
        int qrSize = DensityUtil.dip2px(this, QrCodeConfig.DEFAULT_INVITE_QRCODE_SIZE);
        qrCfg.setCodeW(qrSize);
        qrCfg.setCodeH(qrSize);
        String downloadUrl = ConfigManager.getDownloadUrl();
        qrCfg.setContent(downloadUrl);

        qrCfg.setAddLogo(true);
        LogoConfig logoCfg = new LogoConfig();
        int logoSize = DensityUtil.dip2px(this, QrCodeConfig.DEFAULT_INVITE_LOGO_SIZE);
        logoCfg.setLogoH(logoSize);
        logoCfg.setLogoW(logoSize);
        logoCfg.setLogoRes(R.mipmap.app_icon);

        qrCfg.setLogoConfig(logoCfg);
        mPresenter.showInviteQrCode(qrCfg);
    }

    private void initInviteConfig() {
        int reward = ConfigManager.getInviteReward();
        String acceleratedHint = ResourceUtil.getString(R.string.invite_code_introduct);
        // The format string takes the reward amount as its single argument.
        mAcceleratedHintTv.setText(String.format(acceleratedHint, reward));
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mCloseIv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                finish();
            }
        });
        RxViewUtil.clickEvent(mCopyBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                // An empty or missing code means invite info has not arrived, so the user is told
                // the copy failed.
                if (CheckUtil.checkStringNotNull(mInviteCode)) {
                    String userName = UserManager.getNickname();
                    String copyHintSrc = ResourceUtil.getString(R.string.invite_code_copy_hint);
                    // The clipboard text is a template filled with the user's nickname and the
                    // code, not the code alone.
                    String copyHint = String.format(copyHintSrc, userName, mInviteCode);
                    ClipboardUtil.copyText(InviteActivity.this, "invite_code", copyHint);
                    ClipboardUtil.alreadyCopy(mCopyBtn);
                    ToastUtil.make(R.string.invite_copy_success);
                } else {
                    ToastUtil.make(R.string.invite_copy_fail);
                }
            }
        });
    }

    @Override
    public void initInviteInfo(InviteBean inviteInfo) {
        // Stored even when empty so that the copy button sees the current value; in that case the
        // text view keeps its previous text.
        mInviteCode = inviteInfo.getInviteCode();
        if (CheckUtil.checkStringNotNull(mInviteCode)) {
            mInviteCodeTv.setText(mInviteCode);
        }
        int remainCount = inviteInfo.getRemainingCount();
        initRemainCount(remainCount);
    }

    @Override
    public void showQrCode(Bitmap codeBmp) {
        // A null or recycled bitmap is ignored, which leaves any earlier image and mShowCodeImg
        // untouched.
        if (codeBmp == null || codeBmp.isRecycled()) {
            return;
        }
        mShowCodeImg = codeBmp;
        mQrCodeIv.setImageBitmap(mShowCodeImg);
    }

    /**
     * Shows the count as spanned text: the lead-in in black and the trailing count with its unit
     * in blue. It does nothing when the view field is null.
     */
    private void initRemainCount(int remainCount) {
        if (mSurplusTv != null) {
            // Negative counts are shown as zero.
            if (remainCount < 0) {
                remainCount = 0;
            }
            int blackFont = ResourceUtil.getColor(R.color.ui_font_black);
            int blueFont = ResourceUtil.getColor(R.color.app_common_blue_btn);

            String surplusCountSrc = ResourceUtil.getString(R.string.invite_code_surplus_count_hint);
            String surplusCountText = String.format(surplusCountSrc, remainCount);
            SpannableStringBuilder countSpan = new SpannableStringBuilder(surplusCountText);
            int all = surplusCountText.length();
            // the trailing count with its unit is highlighted in blue
            String countLeft = remainCount + ResourceUtil.getString(R.string.unit_once);
            // Example: if the formatted text is 20 characters and countLeft is "3" plus a
            // two-character unit, left is 3. Characters 0 to 17 are then black and 17 to 20 blue.
            int left = countLeft.length();
            // Guards against formatted text shorter than the count with its unit, which would give
            // a negative span start; the text is then shown without colors.
            if (all >= left) {
                countSpan.setSpan(new ForegroundColorSpan(blackFont), 0, all - left, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countSpan.setSpan(new ForegroundColorSpan(blueFont), all - left, all, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSurplusTv.setText(countSpan);
        }
    }

    @Override
    public void onReceiver(Context context, Intent data) {
        super.onReceiver(context, data);
        String action = data.getAction();
        if (BroadcastCst.ACTION_INVITE_CODE_COUNT_CHANGE.equals(action)) {
            // A missing extra falls back to 0, which is shown as zero remaining.
            int count = data.getIntExtra("InvitePush", 0);
            initRemainCount(count);
        }
    }
}
