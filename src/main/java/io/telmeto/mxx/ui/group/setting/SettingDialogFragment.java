/*
 * Bottom-anchored settings dialog that shows the signed-in user's phone number and nickname, a
 * contract entry and the version name, and offers logout and close actions. initData fills the
 * SettingItemView rows from UserManager and the AppInfoRuleConfig constant. initListener wires the
 * contract row, the logout button and the close icon.
 */
package io.telmeto.mxx.ui.group.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.xbase.MiddleDialogFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.config.AppInfoRuleConfig;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.widget.SettingItemView;

/**
 * @ClassName: SettingDialogFragment
 * @Description: 设置
 */
public class SettingDialogFragment extends MiddleDialogFragment{

    @BindView(R.id.setting_phone_item) SettingItemView mPhoneItem;
    @BindView(R.id.setting_nickname_item) SettingItemView mNicknameItem;
    @BindView(R.id.setting_contract_item) SettingItemView mContractItem;
    @BindView(R.id.setting_version_code_item) SettingItemView mVersionCodeItem;
    @BindView(R.id.setting_logout_btn) TextView mLogoutBtn;
    @BindView(R.id.setting_close_iv) ImageView mCloseIv;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_settings;
    }


    /**
     * The arguments bundle is empty and nothing here reads it, so every displayed value comes from
     * managers at initData time.
     */
    public static SettingDialogFragment newInstance() {

        Bundle args = new Bundle();

        SettingDialogFragment fragment = new SettingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseDialogFragment.DiglogWindowBuilder getWindowBuild(){
        BaseDialogFragment.DiglogWindowBuilder builder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.BOTTOM)
                .onTouchOutSide(true)
                .cancelable(true);
        return builder;
    }


    @Override
    protected void initData(){
        super.initData();
        mPhoneItem.setRightHint(UserManager.getPhone());
        mPhoneItem.hideGoIcon();
        mNicknameItem.setRightHint(UserManager.getNickname());
        mNicknameItem.hideGoIcon();
        // The contract row keeps its go icon and drops its hint because it takes clicks; the other
        // three rows only display values, so their go icons are hidden.
        mContractItem.hideRightHint();
        // The version comes from the DEFAULT_VERSION_NAME constant, not from the installed
        // package.
        mVersionCodeItem.setRightHint(AppInfoRuleConfig.DEFAULT_VERSION_NAME);
        mVersionCodeItem.hideGoIcon();
    }

    @Override
    protected void initListener(){
        super.initListener();
        mContractItem.setClick(new ClickObserver(){
            @Override
            public void onClick(Object o) {
                ToastUtil.make("正在建设中");
            }
        });
        RxViewUtil.clickEvent(mLogoutBtn).subscribe(new ClickObserver(){
            @Override
            public void onClick(Object o) {
                // Logout is handed to UserManager with the hosting activity; this handler does not
                // dismiss the dialog itself.
                UserManager.exitAppUser(getActivity());
            }
        });
        RxViewUtil.clickEvent(mCloseIv).subscribe(new ClickObserver(){
            @Override
            public void onClick(Object o) {
                dismiss();
            }
        });
    }
}
