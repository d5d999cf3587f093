/*
 * Connects the dialog's close-icon field to its view by id, and clears the field on unbind so the
 * fragment no longer holds the view after teardown.
 */
package io.telmeto.mxx.ui.group.cheats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class CheatsDialogFragment_ViewBinding implements Unbinder {
  private CheatsDialogFragment target;

  @UiThread
  public CheatsDialogFragment_ViewBinding(CheatsDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no cheats_close_iv or if that view is not an
    // ImageView.
    target.mCheatsCloseIv = Utils.findRequiredViewAsType(source, R.id.cheats_close_iv, "field 'mCheatsCloseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheatsDialogFragment target = this.target;
    // unbind works only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheatsCloseIv = null;
  }
}
