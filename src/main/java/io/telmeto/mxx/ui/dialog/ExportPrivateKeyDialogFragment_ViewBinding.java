/*
 * Finds the export dialog's four views in the given root view and assigns them to the fragment's
 * fields, then sets those fields back to null on unbind. findRequiredViewAsType throws when an id
 * is missing or the view has another type, and it names the field in the message.
 */
package io.telmeto.mxx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class ExportPrivateKeyDialogFragment_ViewBinding implements Unbinder {
  private ExportPrivateKeyDialogFragment target;

  @UiThread
  public ExportPrivateKeyDialogFragment_ViewBinding(ExportPrivateKeyDialogFragment target,
      View source) {
    // Kept so that unbind can clear the fields of this same fragment later.
    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.export_private_key_cancel_btn, "field 'mCloseBtn'", TextView.class);
    target.mShowPrivateKeyTv = Utils.findRequiredViewAsType(source, R.id.show_private_key_tv, "field 'mShowPrivateKeyTv'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.export_private_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.export_private_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportPrivateKeyDialogFragment target = this.target;
    // A second unbind throws here, because target is set to null first and every later call sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mShowPrivateKeyTv = null;
    target.mContentLayout = null;
    target.mLoadingLayout = null;
  }
}
