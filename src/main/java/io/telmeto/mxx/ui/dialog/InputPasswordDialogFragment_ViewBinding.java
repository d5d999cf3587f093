/*
 * Finds the password field and the confirm and cancel buttons in the dialog's root view and
 * assigns them to the fragment, then nulls them on unbind.
 */
package io.telmeto.mxx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class InputPasswordDialogFragment_ViewBinding implements Unbinder {
  private InputPasswordDialogFragment target;

  @UiThread
  public InputPasswordDialogFragment_ViewBinding(InputPasswordDialogFragment target, View source) {
    // Held so that unbind clears the same fragment it bound.
    this.target = target;

    target.mInputDealPasswordEt = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'mInputDealPasswordEt'", EditText.class);
    target.mSureBtn = Utils.findRequiredViewAsType(source, R.id.input_password_sure_btn, "field 'mSureBtn'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.input_password_cancel_btn, "field 'mCancelBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPasswordDialogFragment target = this.target;
    // Guards against a second unbind; target is nulled just below, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputDealPasswordEt = null;
    target.mSureBtn = null;
    target.mCancelBtn = null;
  }
}
