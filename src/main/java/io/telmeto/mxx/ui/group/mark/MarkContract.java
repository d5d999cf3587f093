/*
 * Defines the single callback the mark presenter uses to hand a banner list back to its view.
 */
package io.telmeto.mxx.ui.group.mark;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.BannerBean;

import java.util.List;

public interface MarkContract {
    interface View extends BaseView {
        void showBanners(List<BannerBean> banners);
    }
}
