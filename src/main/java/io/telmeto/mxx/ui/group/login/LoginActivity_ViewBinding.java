/*
 * Binds LoginActivity's view fields to views found by id under a given root view, and clears them
 * again. The constructor fills every annotated field in one pass, and unbind nulls the same fields
 * so the activity no longer holds the views.
 */
package io.telmeto.mxx.ui.group.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or, for the typed calls, if the view has the
    // wrong class, so a layout change surfaces here at bind time. mTitleIv is kept as a plain
    // View.
    target.mTitleIv = Utils.findRequiredView(source, R.id.login_title_layout, "field 'mTitleIv'");
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'mAccountEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'mCodeEt'", EditText.class);
    target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.login_invite_code_et, "field 'mInviteCodeEt'", EditText.class);
    target.mInviteCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_invite_code_layout, "field 'mInviteCodeLayout'", RelativeLayout.class);
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.login_nickname_et, "field 'mNicknameEt'", EditText.class);
    target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.login_nickname_layout, "field 'mNicknameLayout'", RelativeLayout.class);
    target.mSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.login_send_code_btn, "field 'mSendCodeBtn'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    target.mUserDealLayout = Utils.findRequiredViewAsType(source, R.id.login_user_deal_layout, "field 'mUserDealLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared just below, a second unbind reaches this check and throws instead
    // of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.mTitleIv = null;
    target.mAccountEt = null;
    target.mCodeEt = null;
    target.mInviteCodeEt = null;
    target.mInviteCodeLayout = null;
    target.mNicknameEt = null;
    target.mNicknameLayout = null;
    target.mSendCodeBtn = null;
    target.mLoginBtn = null;
    target.mUserDealLayout = null;
  }
}
