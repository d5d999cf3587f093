/*
 * Looks up the three views by id and stores them in the activity's fields, then clears them again
 * in unbind.
 */
package io.telmeto.mxx.ui.group.keystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class KeystoreActivity_ViewBinding implements Unbinder {
  private KeystoreActivity target;

  @UiThread
  public KeystoreActivity_ViewBinding(KeystoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.wallet_top_close_iv, "field 'mCloseIv'", ImageView.class);
    target.mKeyStoreShowTv = Utils.findRequiredViewAsType(source, R.id.keystore_show_content_tv, "field 'mKeyStoreShowTv'", TextView.class);
    target.mKeyStoreCopyBtn = Utils.findRequiredViewAsType(source, R.id.keystore_copy_btn, "field 'mKeyStoreCopyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeystoreActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIv = null;
    target.mKeyStoreShowTv = null;
    target.mKeyStoreCopyBtn = null;
  }
}
