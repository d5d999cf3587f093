/*
 * Binds UserDealActivtiy's toolbar field to its view in the layout and clears it again on unbind;
 * each binding serves one target.
 */
package io.telmeto.mxx.ui.group.userdeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;

import io.telmeto.mxx.R;

public class UserDealActivtiy_ViewBinding implements Unbinder {
  private UserDealActivtiy target;

  @UiThread
  public UserDealActivtiy_ViewBinding(UserDealActivtiy target, View source) {
    this.target = target;

    // Looks up user_deal_tb under source and casts it to AppToolbar; the message names the field
    // when the view is missing or of another type.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.user_deal_tb, "field 'mTitleTb'", AppToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDealActivtiy target = this.target;
    // A second unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
  }
}
