/*
 * Connects SettingDialogFragment's six view fields to views found by id under a root view, and
 * clears them on unbind. The four rows must be SettingItemView instances, the logout control a
 * TextView and the close control an ImageView.
 */
package io.telmeto.mxx.ui.group.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;
import io.telmeto.mxx.widget.SettingItemView;

public class SettingDialogFragment_ViewBinding implements Unbinder {
    private SettingDialogFragment target;

    @UiThread
    public SettingDialogFragment_ViewBinding(SettingDialogFragment target, View source) {
        this.target = target;

        // A lookup throws, with the quoted field name in its message, if the id is missing from
        // source or the view has another type, so a layout mismatch fails at bind time rather than
        // later as a null field.
        target.mPhoneItem = Utils.findRequiredViewAsType(source, R.id.setting_phone_item, "field 'mPhoneItem'", SettingItemView.class);
        target.mNicknameItem = Utils.findRequiredViewAsType(source, R.id.setting_nickname_item, "field 'mNicknameItem'", SettingItemView.class);
        target.mContractItem = Utils.findRequiredViewAsType(source, R.id.setting_contract_item, "field 'mContractItem'", SettingItemView.class);
        target.mVersionCodeItem = Utils.findRequiredViewAsType(source, R.id.setting_version_code_item, "field 'mVersionCodeItem'", SettingItemView.class);
        target.mLogoutBtn = Utils.findRequiredViewAsType(source, R.id.setting_logout_btn, "field 'mLogoutBtn'", TextView.class);
        target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.setting_close_iv, "field 'mCloseIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingDialogFragment target = this.target;
        // Guards against a second unbind; target is cleared before the fields, so any later call
        // reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneItem = null;
        target.mNicknameItem = null;
        target.mContractItem = null;
        target.mVersionCodeItem = null;
        target.mLogoutBtn = null;
        target.mCloseIv = null;
    }
}
