/*
 * Binds MainActivity's view fields to the views with matching ids under a source view, and nulls
 * them again on unbind. Each field is looked up once in the constructor. The string argument names
 * the field in the exception thrown when a required view is missing or has the wrong type, so a
 * layout lacking any of these ids fails at bind time rather than on first use.
 */
package io.telmeto.mxx.ui.group.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.BroadcastHintView;
import io.telmeto.mxx.R;
import io.telmeto.mxx.widget.AppHeaderLayout;
import io.telmeto.mxx.widget.CreateQuarkLayout;
import io.telmeto.mxx.widget.FocusTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBroadcastHintTv = Utils.findRequiredViewAsType(source, R.id.broadcast_hint_tv, "field 'mBroadcastHintTv'", FocusTextView.class);
    target.mCheatsIv = Utils.findRequiredViewAsType(source, R.id.main_cheats_iv, "field 'mCheatsIv'", ImageView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.main_header_layout, "field 'mHeaderLayout'", AppHeaderLayout.class);
    target.mRankIv = Utils.findRequiredViewAsType(source, R.id.main_rank_iv, "field 'mRankIv'", ImageView.class);
    target.mInviteIv = Utils.findRequiredViewAsType(source, R.id.main_invite_iv, "field 'mInviteIv'", ImageView.class);
    target.mCreateQuarkLayout = Utils.findRequiredViewAsType(source, R.id.create_quark_layout, "field 'mCreateQuarkLayout'", CreateQuarkLayout.class);
    target.mInvitePointIv = Utils.findRequiredViewAsType(source, R.id.main_invite_point_hint_iv, "field 'mInvitePointIv'", ImageView.class);
    target.mTabPark = Utils.findRequiredViewAsType(source, R.id.main_tab_park, "field 'mTabPark'", ImageView.class);
    target.mTabMark = Utils.findRequiredViewAsType(source, R.id.main_tab_mark, "field 'mTabMark'", ImageView.class);
    target.mTabCommunity = Utils.findRequiredViewAsType(source, R.id.main_tab_community, "field 'mTabCommunity'", ImageView.class);
    target.mTabMe = Utils.findRequiredViewAsType(source, R.id.main_tab_me, "field 'mTabMe'", ImageView.class);
    target.mRightCatIv = Utils.findRequiredViewAsType(source, R.id.main_right_cat_iv, "field 'mRightCatIv'", ImageView.class);
    target.mBroadcastHintView = Utils.findRequiredViewAsType(source, R.id.broadcast_hint_view, "field 'mBroadcastHintView'", BroadcastHintView.class);
    target.mGrewingQuarkLayout = Utils.findRequiredViewAsType(source, R.id.main_grewing_quark_layout, "field 'mGrewingQuarkLayout'", LinearLayout.class);
    // mBroadcastAllLayout is a plain View, so only its presence is checked, with no type cast.
    target.mBroadcastAllLayout = Utils.findRequiredView(source, R.id.broadcast_layout_include, "field 'mBroadcastAllLayout'");
    target.mWorldCupIv = Utils.findRequiredViewAsType(source, R.id.main_world_cup_iv, "field 'mWorldCupIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; activity code that touches
    // them after unbind gets null.
    target.mBroadcastHintTv = null;
    target.mCheatsIv = null;
    target.mHeaderLayout = null;
    target.mRankIv = null;
    target.mInviteIv = null;
    target.mCreateQuarkLayout = null;
    target.mInvitePointIv = null;
    target.mTabPark = null;
    target.mTabMark = null;
    target.mTabCommunity = null;
    target.mTabMe = null;
    target.mRightCatIv = null;
    target.mBroadcastHintView = null;
    target.mGrewingQuarkLayout = null;
    target.mBroadcastAllLayout = null;
    target.mWorldCupIv = null;
  }
}
