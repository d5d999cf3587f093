/*
 * Login and registration screen that collects a phone number and SMS code and hands them to
 * LoginPresenter. bindActivityCompent builds DaggerLoginCompent to inject the presenter and
 * CheckUpdateManager. initListener wires three click streams: sending a code asks the presenter
 * whether the phone is new, and the main button logs in or registers depending on the shared field
 * type. The LoginContract.View callbacks switch between the login and register layouts, drive the
 * send-code countdown and route to the next screen on success.
 */
package io.telmeto.mxx.ui.group.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.common.ActivityStack;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.manager.CheckManager;
import io.telmeto.mxx.common.manager.CheckUpdateManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.data.observer.ClickObserver;

import javax.inject.Inject;

@Route(path = "/user/login")
public class LoginActivity extends MiddleMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.login_account_et)
    EditText mAccountEt;
    @BindView(R.id.login_code_et)
    EditText mCodeEt;
    @BindView(R.id.login_invite_code_et)
    EditText mInviteCodeEt;
    @BindView(R.id.login_invite_code_layout)
    RelativeLayout mInviteCodeLayout;
    @BindView(R.id.login_nickname_et)
    EditText mNicknameEt;
    @BindView(R.id.login_nickname_layout)
    RelativeLayout mNicknameLayout;
    @BindView(R.id.login_send_code_btn)
    TextView mSendCodeBtn;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.login_title_layout)
    View mTitleIv;
    @BindView(R.id.login_user_deal_layout)
    LinearLayout mUserDealLayout;

    /**
     * Set only when bindActivityCompent runs inject; it is null before that, and initData
     * dereferences it.
     */
    @Inject
    CheckUpdateManager mUpdateManager;

    /**
     * 登录状态
     */
    private int type = 1;

    /**
     * 跳转状态
     */
    private int mJumpType = 1;

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // Creates a new component on each call. LoginModule holds this activity, so both the
        // presenter's view and the update manager receive this screen.
        DaggerLoginCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra "enter_login_state" defaults to 1 when absent; only the value 2 triggers the
        // ActivityStack call, which is passed this class.
        mJumpType = getIntent().getIntExtra("enter_login_state", 1);
        if (mJumpType == 2) {
            ActivityStack.getInstance().finishOtherActivity(LoginActivity.class);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        // Relies on mUpdateManager having been injected before initData runs.
        mUpdateManager.checkAppVersionUpdate();
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mUserDealLayout)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        ARouter.getInstance().build("/app/userdeal").navigation();
                    }
                });
        RxViewUtil.clickEvent(mSendCodeBtn)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        // The phone is validated first. Only a CheckManager result of 0 lets the
                        // flow continue; any other value ends the click with no presenter call.
                        String phone = mAccountEt.getText().toString();
                        int phoneState = CheckManager.checkPhone(phone);
                        if (phoneState == 0) {
                            // type changes only in showNewUser and hideNewUser, so until one of
                            // them runs the login button stays in login mode (type 1).
                            mPresenter.isNewUser(phone);
                        }
                    }
                });
        RxViewUtil.clickEvent(mLoginBtn)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        String phone = mAccountEt.getText().toString();
                        int phoneState = CheckManager.checkPhone(phone);
                        if (phoneState == 0) {
                            String code = mCodeEt.getText().toString();
                            int codeState = CheckManager.checkCode(code);
                            if (codeState == 0) {
                                // type 1 logs in with phone and code alone. type 2 also requires
                                // the invite code and then the nickname to return 0 from their
                                // checks before registering. Any other type does nothing.
                                switch (type) {
                                    case 1:
                                        mPresenter.userLogin(phone, code);
                                        break;
                                    case 2:
                                        String inviteCode = mInviteCodeEt.getText().toString();
                                        int inviteCodeState = CheckManager.checkInviteCode(inviteCode);
                                        if (inviteCodeState == 0) {
                                            String nickName = mNicknameEt.getText().toString();
                                            int nicknameState = CheckManager.checkNickname(nickName);
                                            if (nicknameState == 0) {
                                                // The argument order is nickname, phone, code,
                                                // invite code, which differs from the order the
                                                // fields are checked.
                                                mPresenter.userRegister(nickName, phone, code, inviteCode);
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void showNewUser() {
        // Set before setLoginBtn so the button text and margin match the register form.
        type = 2;
        mInviteCodeLayout.setVisibility(View.VISIBLE);
        mNicknameLayout.setVisibility(View.VISIBLE);
        setLoginBtn(type);
    }

    @Override
    public void hideNewUser() {
        type = 1;
        mInviteCodeLayout.setVisibility(View.GONE);
        mNicknameLayout.setVisibility(View.GONE);
        setLoginBtn(type);
    }

    /**
     * For example, type 2 takes the top margin from register_state_margin_bottom and the text from
     * common_register. Any type other than 1 or 2 leaves params untouched but still reapplies
     * them.
     */
    public void setLoginBtn(int type) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLoginBtn.getLayoutParams();
        switch (type) {
            case 1:
                params.topMargin = ResourceUtil.getDimenInt(R.dimen.login_state_margin_bottom);
                mLoginBtn.setText(ResourceUtil.getString(R.string.common_login));
                break;
            case 2:
                params.topMargin = ResourceUtil.getDimenInt(R.dimen.register_state_margin_bottom);
                mLoginBtn.setText(ResourceUtil.getString(R.string.common_register));
                break;
            default:
                break;
        }
        // Reassigning the params makes the changed topMargin take effect, since editing the object
        // alone does not request a new layout.
        mLoginBtn.setLayoutParams(params);
    }

    @Override
    public void loginSuccess(UserEntity userEntity, boolean isClose) {
        // Runs on every login, before the isClose check.
        UserManager.reStartBindAliAccount(userEntity);
        // When isClose is false the screen stays open and no navigation happens.
        if (isClose) {
            boolean isBindWallet = UserManager.isBindWallet();
            // A bound wallet goes to /app/main; otherwise the user is routed to
            // /user/deal_password.
            if (isBindWallet) {
                ARouter.getInstance().build("/app/main").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // finish runs only once the target is reached, so a navigation that never
                        // arrives leaves this screen open.
                        finish();
                    }
                });
            } else {
                ARouter.getInstance().build("/user/deal_password").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void registerSuccess() {
        // Registration always continues to /user/deal_password and closes this screen on arrival.
        ARouter.getInstance().build("/user/deal_password").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    @Override
    public void startSendCode() {
        // Disabled so repeated taps cannot request another code while the countdown runs;
        // completeSmsCode is the only place that re-enables it.
        mSendCodeBtn.setEnabled(false);
        mSendCodeBtn.setTextColor(ResourceUtil.getColor(R.color.shape_send_code_color));
    }

    @Override
    public void showCountDown(Long aLong) {
        // login_sended_code is a format string, and each countdown value (for example 59) is
        // substituted into it.
        String format = ResourceUtil.getString(R.string.login_sended_code);
        mSendCodeBtn.setText(String.format(format, aLong));
    }

    @Override
    public void completeSmsCode() {
        // Restores the idle text, the white color and the enabled state that startSendCode
        // changed.
        mSendCodeBtn.setText(ResourceUtil.getString(R.string.login_send_code_hint));
        mSendCodeBtn.setTextColor(ResourceUtil.getColor(R.color.ui_white));
        mSendCodeBtn.setEnabled(true);
    }
}
