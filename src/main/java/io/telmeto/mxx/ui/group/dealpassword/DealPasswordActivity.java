/*
 * Hosts the two-step deal password flow in a single container. Step 1 shows DealPasswordFragment.
 * When the next button passes that fragment's check, the password is kept and CheckInfoFragment
 * replaces it, carrying the password. On step 2 the next button asks for confirmation in a dialog
 * and then calls sureRecordInfoSuccess with the stored password. mCurrentType records which step
 * is showing and decides what the next button does.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.FragmentUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.SweetDialogManager;
import io.telmeto.mxx.data.observer.ClickObserver;

@Route(path = "/user/deal_password")
public class DealPasswordActivity extends MiddleMvpActivity {

    @BindView(R.id.deal_password_next_tv)
    TextView mNextBtn;

    private DealPasswordFragment mDealPasswordFragment;
    private CheckInfoFragment mCheckInfoFragment;

    // 当前展示的页面
    private int mCurrentType = 1;

    /**
     * Captured when leaving step 1 and null until then. It is passed both to CheckInfoFragment and
     * to the bind confirmation.
     */
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_password;
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        switchPage(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mNextBtn)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        clickNext();
                    }
                });
    }

    private void clickNext() {
        // Any value other than 1 is handled as step 2.
        if (mCurrentType == 1) {
            boolean check = mDealPasswordFragment.checkDealPassword();
            if (check) {
                // 记录密码，切换页面
                mPassword = mDealPasswordFragment.getDealPassword();
                switchPage(2);
            }
        } else {
            SweetAlertDialog dialog = SweetDialogManager.createRecordInfoNextDialog(this);
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    // The dialog is dismissed first, and then the fragment starts the bind
                    // request.
                    mCheckInfoFragment.sureRecordInfoSuccess(mPassword);
                }
            });
            dialog.show();
        }
    }

    /**
     * Each call creates a new fragment instance. A page other than 1 or 2 changes only
     * mCurrentType.
     */
    private void switchPage(int page) {
        switch (page) {
            case 1:
                mDealPasswordFragment = DealPasswordFragment.newInstance();
                FragmentUtil.replaceFragment(getSupportFragmentManager(), mDealPasswordFragment, R.id.deal_password_container);
                break;
            case 2:
                mCheckInfoFragment = CheckInfoFragment.newInstance(mPassword);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), mCheckInfoFragment, R.id.deal_password_container);
                break;
        }
        mCurrentType = page;
    }
}
