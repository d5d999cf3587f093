/*
 * Looks up the invite screen's views by id in the given root, assigns them to the activity's
 * fields, and clears those fields again on unbind. findRequiredViewAsType fails with an exception
 * naming the field when a view is missing or of another type.
 */
package io.telmeto.mxx.ui.group.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.invite_close_iv, "field 'mCloseIv'", ImageView.class);
    target.mAcceleratedHintTv = Utils.findRequiredViewAsType(source, R.id.invite_obtain_accelerated_hint_tv, "field 'mAcceleratedHintTv'", TextView.class);
    target.mCopyBtn = Utils.findRequiredViewAsType(source, R.id.invite_code_copy_btn, "field 'mCopyBtn'", TextView.class);
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'mInviteCodeTv'", TextView.class);
    target.mSurplusTv = Utils.findRequiredViewAsType(source, R.id.invite_surplus_count_tv, "field 'mSurplusTv'", TextView.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.invite_qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, these fields read as null in the activity.
    target.mCloseIv = null;
    target.mAcceleratedHintTv = null;
    target.mCopyBtn = null;
    target.mInviteCodeTv = null;
    target.mSurplusTv = null;
    target.mQrCodeIv = null;
  }
}
