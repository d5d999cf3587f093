/*
 * Binds CheckInfoFragment's three text views from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType fails when an id is missing or has the wrong type, so the layout
 * must contain all three as TextViews.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class CheckInfoFragment_ViewBinding implements Unbinder {
  private CheckInfoFragment target;

  @UiThread
  public CheckInfoFragment_ViewBinding(CheckInfoFragment target, View source) {
    this.target = target;

    target.mMnemonicTv = Utils.findRequiredViewAsType(source, R.id.info_mnemonic_tv, "field 'mMnemonicTv'", TextView.class);
    target.mWalletAddressTv = Utils.findRequiredViewAsType(source, R.id.info_wallet_address_tv, "field 'mWalletAddressTv'", TextView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.public_key_header_nickname_tv, "field 'mNicknameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInfoFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.mMnemonicTv = null;
    target.mWalletAddressTv = null;
    target.mNicknameTv = null;
  }
}
