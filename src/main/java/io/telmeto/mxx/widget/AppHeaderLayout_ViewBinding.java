/*
 * Connects an AppHeaderLayout to its child views by looking up each one by id under a source view
 * and writing it into the matching field; unbind later clears those fields. Lookup happens once,
 * in the constructor, and unbind may run only once.
 */
package io.telmeto.mxx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class AppHeaderLayout_ViewBinding implements Unbinder {
  private AppHeaderLayout target;

  @UiThread
  public AppHeaderLayout_ViewBinding(AppHeaderLayout target) {
    // The target itself serves as the root for the id lookups, which fits a view that inflated its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public AppHeaderLayout_ViewBinding(AppHeaderLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change that drops or retypes a view fails here instead of later.
    target.mHeaderIconIv = Utils.findRequiredViewAsType(source, R.id.app_header_iv, "field 'mHeaderIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.app_header_name_tv, "field 'mNameTv'", TextView.class);
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.app_header_value_tv, "field 'mValueTv'", TextView.class);
    target.mAcceleratedValueTv = Utils.findRequiredViewAsType(source, R.id.app_header_accelerated_tv, "field 'mAcceleratedValueTv'", TextView.class);
    target.mQuarkHintIv = Utils.findRequiredViewAsType(source, R.id.app_header_quark_iv, "field 'mQuarkHintIv'", ImageView.class);
    target.mTaskLayout = Utils.findRequiredViewAsType(source, R.id.app_header_task_layout, "field 'mTaskLayout'", ImageView.class);
    target.mTaskOutIv = Utils.findRequiredViewAsType(source, R.id.app_header_task_out_iv, "field 'mTaskOutIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHeaderLayout target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderIconIv = null;
    target.mNameTv = null;
    target.mValueTv = null;
    target.mAcceleratedValueTv = null;
    target.mQuarkHintIv = null;
    target.mTaskLayout = null;
    target.mTaskOutIv = null;
  }
}
