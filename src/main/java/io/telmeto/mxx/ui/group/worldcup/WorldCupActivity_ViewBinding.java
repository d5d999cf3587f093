/*
 * Binds and releases WorldCupActivity's toolbar field: the constructor finds the required toolbar
 * view in the source and assigns it, and unbind clears both that field and the held activity.
 */
package io.telmeto.mxx.ui.group.worldcup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;

import io.telmeto.mxx.R;

public class WorldCupActivity_ViewBinding implements Unbinder {
  private WorldCupActivity target;

  @UiThread
  public WorldCupActivity_ViewBinding(WorldCupActivity target, View source) {
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.world_cup_tb, "field 'mTitleTb'", AppToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldCupActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
  }
}
