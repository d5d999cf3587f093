/*
 * Binds DealPasswordFragment's two password fields and its nickname text view from the layout, and
 * nulls them on unbind. A missing or wrongly typed id makes findRequiredViewAsType fail at bind
 * time.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class DealPasswordFragment_ViewBinding implements Unbinder {
  private DealPasswordFragment target;

  @UiThread
  public DealPasswordFragment_ViewBinding(DealPasswordFragment target, View source) {
    this.target = target;

    target.mFirstInput = Utils.findRequiredViewAsType(source, R.id.first_input_deal_password_et, "field 'mFirstInput'", EditText.class);
    target.mNextInput = Utils.findRequiredViewAsType(source, R.id.next_input_deal_password_et, "field 'mNextInput'", EditText.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.public_key_header_nickname_tv, "field 'mNicknameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealPasswordFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstInput = null;
    target.mNextInput = null;
    target.mNicknameTv = null;
  }
}
