/*
 * Looks up the dialog's five views in the inflated layout, stores them in the fragment's fields
 * and clears them on unbind. Each lookup needs the id to be present and the view to have the
 * expected type; otherwise the constructor throws and names the quoted field.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.telmeto.mxx.R;

public class DealRecordDialogFragment_ViewBinding implements Unbinder {
  private DealRecordDialogFragment target;

  @UiThread
  public DealRecordDialogFragment_ViewBinding(DealRecordDialogFragment target, View source) {
    this.target = target;

    target.mPropertyCloseIv = Utils.findRequiredViewAsType(source, R.id.my_property_close_iv, "field 'mPropertyCloseIv'", ImageView.class);
    target.mMyPropertRv = Utils.findRequiredViewAsType(source, R.id.my_propert_rv, "field 'mMyPropertRv'", RecyclerView.class);
    target.mPropertPtrLayout = Utils.findRequiredViewAsType(source, R.id.my_propert_ptr_layout, "field 'mPropertPtrLayout'", PtrClassicFrameLayout.class);
    target.mPropertQuarkTv = Utils.findRequiredViewAsType(source, R.id.my_propert_quark_tv, "field 'mPropertQuarkTv'", TextView.class);
    target.mExchangeBtn = Utils.findRequiredViewAsType(source, R.id.my_propert_exchange_btn, "field 'mExchangeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRecordDialogFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so that the check above catches repeated
    // calls. Clearing the fields afterwards leaves the fragment holding no views.
    this.target = null;

    target.mPropertyCloseIv = null;
    target.mMyPropertRv = null;
    target.mPropertPtrLayout = null;
    target.mPropertQuarkTv = null;
    target.mExchangeBtn = null;
  }
}
