/*
 * Wraps the banner widget found inside a container view. The constructor finds it, sets style,
 * image loader, animation and autoplay, then waits for the first layout pass to size the container
 * from its measured width. Callers then supply data through showBanners, and pause or resume
 * autoplay with stop and start. Each public call checks mBanner for null before touching it.
 */
package io.telmeto.mxx.common.manager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.common.utils.DensityUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.common.loader.MarkBannerLoader;

import java.util.List;

public class BannerManager {
    private View mBannerArea;
    private Banner mBanner;


    /**
     * bannerArea must contain a view with id banner. initView runs before initData because
     * initBanner and the layout listener both use mBanner.
     */
    public BannerManager(View bannerArea) {
        mBannerArea = bannerArea;
        initView();
        initData();
    }

    private void initView() {
        mBanner = mBannerArea.findViewById(R.id.banner);
    }

    private void initData() {
        initBanner();
        initBannerSize();
    }

    private void initBannerSize() {
        ViewTreeObserver observer = mBannerArea.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so sizing happens once; setLayoutParams below
                // triggers another layout pass, which would otherwise run this again.
                mBannerArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mBannerArea.getMeasuredWidth();
                // Example at density 3: measured width 1080px minus 30dp (90px) gives resultW 990,
                // and 990 / 2.47 truncates to a height of 400px.
                int resultW = width - DensityUtil.dip2px(BaseApplication.getApplication(), 30);
                int resultH = (int) (resultW / 2.47f);
                ViewGroup.LayoutParams params = mBannerArea.getLayoutParams();
                params.height = resultH;
                mBannerArea.setLayoutParams(params);

                // resultW is in pixels but scales a dp value: 990 / 990 * 5 gives 5dp, which
                // becomes 15px at density 3. Integer truncation gives 0 for resultW below 198.
                int marginDp = (int) ((resultW / 990f) * 5);
                int margin = DensityUtil.dip2px(BaseApplication.getApplication(), marginDp);
                // This cast requires the banner's parent to give it margin-capable layout params.
                ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) mBanner.getLayoutParams();
                bannerParams.setMargins(margin, margin, margin, margin);
                mBanner.setLayoutParams(bannerParams);
            }
        });
    }

    private void initBanner() {
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new MarkBannerLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // Autoplay advances one page every 1500 ms.
        mBanner.setDelayTime(1500);
    }

    public void start() {
        if (mBanner != null) {
            mBanner.start();
        }
    }

    public void stop() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    public void showBanners(List<BannerBean> list) {
        if (mBanner != null) {
            // start() is called after setImages so the banner rebuilds its pages from the new
            // list.
            mBanner.setImages(list);
            mBanner.start();
        }
    }

}
