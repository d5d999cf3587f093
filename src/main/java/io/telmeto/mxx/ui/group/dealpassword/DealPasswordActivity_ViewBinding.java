/*
 * Binds the activity's next button from the layout and clears it on unbind. The view with id
 * deal_password_next_tv must exist and be a TextView.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class DealPasswordActivity_ViewBinding implements Unbinder {
  private DealPasswordActivity target;

  @UiThread
  public DealPasswordActivity_ViewBinding(DealPasswordActivity target, View source) {
    this.target = target;

    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.deal_password_next_tv, "field 'mNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealPasswordActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;
  }
}
