/*
 * Fetches the Dapp mark screen's banner and tab lists from DappMarkSource and passes results that
 * pass CheckUtil.checkListNotNull to the view. Each request goes through
 * RxHttpManager.composeResult bound to the view, then through a LoadDialogObserver tied to the
 * same view.
 */
package io.telmeto.mxx.ui.group.dappmark;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.data.observer.LoadDialogObserver;

import java.util.List;

public class DappMarkPresenter extends BasePresenter{

    /**
     * Typed as DappMarkContract.View so that showBanners and showDappTab can be called directly.
     */
    private DappMarkContract.View mView;
    private DappMarkSource mSource;

    public DappMarkPresenter(DappMarkContract.View view, DappMarkSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    public void getDappBannerList() {
       mSource.getDappBannerList()
               .compose(RxHttpManager.<ListBean<BannerBean>>composeResult(mView))
               .subscribe(new LoadDialogObserver<ListBean<BannerBean>>(mView) {
                   @Override
                   public void onNext(ListBean<BannerBean> listBean) {
                       // The base onNext runs first, so LoadDialogObserver's own handling happens
                       // before the list is used.
                       super.onNext(listBean);
                       List<BannerBean> list = listBean.getData();
                       // A list that fails checkListNotNull is dropped, and the banner area stays
                       // as it was.
                       if (CheckUtil.checkListNotNull(list)) {
                           mView.showBanners(list);
                       }
                   }
               });
    }

    public void getDappTabList() {
        mSource.getDappTabList()
                .compose(RxHttpManager.<ListBean<DappTabBean>>composeResult(mView))
                .subscribe(new LoadDialogObserver<ListBean<DappTabBean>>(mView) {

                    @Override
                    public void onNext(ListBean<DappTabBean> tabListBean) {
                        super.onNext(tabListBean);
                        List<DappTabBean> list = tabListBean.getData();
                        // Same rule for tabs: nothing in the tab layout is replaced when the list
                        // fails the check.
                        if (CheckUtil.checkListNotNull(list)) {
                            mView.showDappTab(list);
                        }
                    }
                });
    }
}
