/*
 * Binds the RecyclerView field by id and clears it on unbind, after which mDappTabRv is null.
 */
package io.telmeto.mxx.ui.group.dappTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class DappRvTabFragment_ViewBinding implements Unbinder {
  private DappRvTabFragment target;

  @UiThread
  public DappRvTabFragment_ViewBinding(DappRvTabFragment target, View source) {
    this.target = target;

    // Throws if dapp_tab_rv is missing or is not a RecyclerView.
    target.mDappTabRv = Utils.findRequiredViewAsType(source, R.id.dapp_tab_rv, "field 'mDappTabRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DappRvTabFragment target = this.target;
    // unbind works only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDappTabRv = null;
  }
}
