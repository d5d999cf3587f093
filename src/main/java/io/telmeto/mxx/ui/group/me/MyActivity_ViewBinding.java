/*
 * Fills MyActivity's view fields from a root view, and later clears them. The constructor looks up
 * each field's id in source and casts it to the field's type. If a view is missing or of the wrong
 * type, it throws an exception naming the field. mBroadcastAllLayout is kept as a plain View
 * without a cast. unbind() nulls the same twelve fields and works only once per binding object.
 */
package io.telmeto.mxx.ui.group.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.BroadcastHintView;
import io.telmeto.mxx.R;
import io.telmeto.mxx.widget.AppHeaderLayout;
import io.telmeto.mxx.widget.FocusTextView;

public class MyActivity_ViewBinding implements Unbinder {
    private MyActivity target;

    @UiThread
    public MyActivity_ViewBinding(MyActivity target, View source) {
        this.target = target;

        target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.me_header_layout, "field 'mHeaderInfoLayout'", AppHeaderLayout.class);
        target.mLiveRankTv = Utils.findRequiredViewAsType(source, R.id.my_live_rank_tv, "field 'mLiveRankTv'", TextView.class);
        target.mSettingIv = Utils.findRequiredViewAsType(source, R.id.me_setting_iv, "field 'mSettingIv'", ImageView.class);
        target.mDealRecordIv = Utils.findRequiredViewAsType(source, R.id.me_deal_record_iv, "field 'mDealRecordIv'", ImageView.class);
        target.mWalletIv = Utils.findRequiredViewAsType(source, R.id.me_wallet_iv, "field 'mWalletIv'", ImageView.class);
        target.mBackMainIv = Utils.findRequiredViewAsType(source, R.id.me_back_main_iv, "field 'mBackMainIv'", ImageView.class);
        target.mAppsIv = Utils.findRequiredViewAsType(source, R.id.me_apps_iv, "field 'mAppsIv'", ImageView.class);
        target.mLiveRankLayout = Utils.findRequiredViewAsType(source, R.id.show_live_rank_layout, "field 'mLiveRankLayout'", RelativeLayout.class);
        target.mBroadcastHintTv = Utils.findRequiredViewAsType(source, R.id.broadcast_hint_tv, "field 'mBroadcastHintTv'", FocusTextView.class);
        target.mBroadcastHintView = Utils.findRequiredViewAsType(source, R.id.broadcast_hint_view, "field 'mBroadcastHintView'", BroadcastHintView.class);
        target.mIntroductIv = Utils.findRequiredViewAsType(source, R.id.me_introduct_iv, "field 'mIntroductIv'", ImageView.class);
        target.mBroadcastAllLayout = Utils.findRequiredView(source, R.id.broadcast_layout_include, "field 'mBroadcastAllLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivity target = this.target;
        // target is cleared before the fields, so a second unbind() throws "Bindings already
        // cleared." rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views. After this, code in MyActivity that
        // touches these fields would see null.
        target.mHeaderInfoLayout = null;
        target.mLiveRankTv = null;
        target.mSettingIv = null;
        target.mDealRecordIv = null;
        target.mWalletIv = null;
        target.mBackMainIv = null;
        target.mAppsIv = null;
        target.mLiveRankLayout = null;
        target.mBroadcastHintTv = null;
        target.mBroadcastHintView = null;
        target.mIntroductIv = null;
        target.mBroadcastAllLayout = null;
    }
}
