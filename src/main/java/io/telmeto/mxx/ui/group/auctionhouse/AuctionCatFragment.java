/*
 * Fragment for the cat tab of the auction house; it only supplies its layout and carries an empty
 * argument bundle.
 */
package io.telmeto.mxx.ui.group.auctionhouse;

import android.os.Bundle;

import com.elvenor.commonmiddle.xbase.MiddleFragment;

import io.telmeto.mxx.R;

public class AuctionCatFragment extends MiddleFragment {

    /**
     * Returns a new instance on each call; switchTab(1) in AuctionHouseActivity calls it on every
     * switch.
     */
    public static AuctionCatFragment newInstance() {
        Bundle args = new Bundle();
        AuctionCatFragment fragment = new AuctionCatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auction_cat;
    }

}
