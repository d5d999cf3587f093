/*
 * Fills the four bound view fields of a SettingItemView by looking up each id under a source view
 * and checking its type. unbind clears them again and can run only once per binding.
 */
package io.telmeto.mxx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class SettingItemView_ViewBinding implements Unbinder {
  private SettingItemView target;

  @UiThread
  public SettingItemView_ViewBinding(SettingItemView target) {
    // Uses the target view itself as the root that is searched.
    this(target, target);
  }

  @UiThread
  public SettingItemView_ViewBinding(SettingItemView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the message names the field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightHintTv = Utils.findRequiredViewAsType(source, R.id.item_right_hint_tv, "field 'mRightHintTv'", TextView.class);
    target.mGoIv = Utils.findRequiredViewAsType(source, R.id.item_go_iv, "field 'mGoIv'", ImageView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.item_content_layout, "field 'mContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemView target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightHintTv = null;
    target.mGoIv = null;
    target.mContentLayout = null;
  }
}
