/*
 * Auction house screen, reachable at router path /function/auction_house, with two text tabs and a
 * back icon. initData colours the system bar and selects tab 1. Tab clicks call switchTab with 1
 * or 2, and the back icon finishes the activity. switchTab swaps the text colours and the left and
 * right backgrounds of both tabs; only case 1 also places a new AuctionCatFragment in
 * auction_container_layout.
 */
package io.telmeto.mxx.ui.group.auctionhouse;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.FragmentUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.MiddleActivity;

import io.telmeto.mxx.R;
import io.telmeto.mxx.data.observer.ClickObserver;

/**
 * Navigation calls must use this exact path string to reach the screen.
 */
@Route(path = "/function/auction_house")
public class AuctionHouseActivity extends MiddleActivity {

    @BindView(R.id.auction_cat_tv)
    TextView mAuctionCatTv;

    @BindView(R.id.auction_planet_tv)
    TextView mAuctionPlanetTv;

    @BindView(R.id.auction_back_iv)
    ImageView mBackIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_house;
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        // Starts on the cat tab, so the container is filled when the screen opens.
        switchTab(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mAuctionCatTv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                switchTab(1);
            }
        });
        RxViewUtil.clickEvent(mAuctionPlanetTv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                switchTab(2);
            }
        });
        RxViewUtil.clickEvent(mBackIv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                finish();
            }
        });
    }

    /**
     * 1 is the cat tab and 2 the planet tab; any other value matches no case and changes nothing.
     * Calling with 1 while tab 1 is already selected still replaces the container with a fresh
     * fragment.
     */
    public void switchTab(int tab) {
        switch (tab) {
            case 1:
                mAuctionCatTv.setTextColor(ResourceUtil.getColor(R.color.ui_white));
                mAuctionCatTv.setBackground(ResourceUtil.getDrawable(R.drawable.shape_auction_house_tab_white_left));
                mAuctionPlanetTv.setBackground(ResourceUtil.getDrawable(R.drawable.shape_auction_house_tab_blue_right));
                mAuctionPlanetTv.setTextColor(ResourceUtil.getColor(R.color.app_common_blue_btn));
                FragmentUtil.replaceFragment(getSupportFragmentManager(), AuctionCatFragment.newInstance(), R.id.auction_container_layout);
                break;
            case 2:
                mAuctionCatTv.setTextColor(ResourceUtil.getColor(R.color.app_common_blue_btn));
                mAuctionCatTv.setBackground(ResourceUtil.getDrawable(R.drawable.shape_auction_house_tab_blue_left));
                mAuctionPlanetTv.setTextColor(ResourceUtil.getColor(R.color.ui_white));
                mAuctionPlanetTv.setBackground(ResourceUtil.getDrawable(R.drawable.shape_auction_house_tab_white_right));
                break;
        }
    }
}
