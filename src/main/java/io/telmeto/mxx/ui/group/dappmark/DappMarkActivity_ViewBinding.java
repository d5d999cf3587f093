/*
 * Binds DappMarkActivity's toolbar and banner area fields to views found by id in the given root,
 * and clears them again on unbind. Construction fails if a required view is missing from the
 * layout.
 */
package io.telmeto.mxx.ui.group.dappmark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;

import io.telmeto.mxx.R;

public class DappMarkActivity_ViewBinding implements Unbinder {
  private DappMarkActivity target;

  @UiThread
  public DappMarkActivity_ViewBinding(DappMarkActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.dapp_toolbar, "field 'mToolbar'", AppToolbar.class);
    target.mBannerArea = Utils.findRequiredView(source, R.id.dapp_bannner, "field 'mBannerArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DappMarkActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBannerArea = null;
  }
}
