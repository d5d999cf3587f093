/*
 * Connects RankDialogFragment's three view fields to views in the inflated layout and clears them
 * again on unbind.
 */
package io.telmeto.mxx.ui.group.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class RankDialogFragment_ViewBinding implements Unbinder {
  private RankDialogFragment target;

  @UiThread
  public RankDialogFragment_ViewBinding(RankDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, and the message names the
    // field.
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.rank_close_iv, "field 'mCloseIv'", ImageView.class);
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'mRankRv'", RecyclerView.class);
    target.mRefreshIntervalHint = Utils.findRequiredViewAsType(source, R.id.rank_refresh_interval_hint, "field 'mRefreshIntervalHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDialogFragment target = this.target;
    // A second unbind fails, because target is set to null on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIv = null;
    target.mRankRv = null;
    target.mRefreshIntervalHint = null;
  }
}
