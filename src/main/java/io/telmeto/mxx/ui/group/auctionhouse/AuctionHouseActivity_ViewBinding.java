/*
 * Finds the cat tab, the planet tab and the back icon in the activity's root view and assigns them
 * to its fields, then nulls them on unbind. A missing id or a wrong view type makes the lookup
 * throw.
 */
package io.telmeto.mxx.ui.group.auctionhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class AuctionHouseActivity_ViewBinding implements Unbinder {
  private AuctionHouseActivity target;

  @UiThread
  public AuctionHouseActivity_ViewBinding(AuctionHouseActivity target, View source) {
    this.target = target;

    target.mAuctionCatTv = Utils.findRequiredViewAsType(source, R.id.auction_cat_tv, "field 'mAuctionCatTv'", TextView.class);
    target.mAuctionPlanetTv = Utils.findRequiredViewAsType(source, R.id.auction_planet_tv, "field 'mAuctionPlanetTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.auction_back_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails on the null check above.
    this.target = null;

    target.mAuctionCatTv = null;
    target.mAuctionPlanetTv = null;
    target.mBackIv = null;
  }
}
