/*
 * Defines the callbacks the Dapp mark presenter uses to hand fetched banner and tab lists to the
 * screen.
 */
package io.telmeto.mxx.ui.group.dappmark;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.bean.DappTabBean;

import java.util.List;

public interface DappMarkContract {


    interface View extends BaseView {

        void showBanners(List<BannerBean> list);

        void showDappTab(List<DappTabBean> list);
    }
}
