/*
 * Binds the tab container LinearLayout by id when the view is created and nulls the field on
 * unbind. After unbind, the fragment must not use mContainer.
 */
package io.telmeto.mxx.ui.group.dappTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class DappLinearTabFragment_ViewBinding implements Unbinder {
  private DappLinearTabFragment target;

  @UiThread
  public DappLinearTabFragment_ViewBinding(DappLinearTabFragment target, View source) {
    this.target = target;

    // Throws if dapp_tab_linear_container is missing or is not a LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.dapp_tab_linear_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DappLinearTabFragment target = this.target;
    // unbind works only once, because a repeat call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
