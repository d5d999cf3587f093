/*
 * Requests the mark screen's banners from MarkSource, applies the compose step bound to the view,
 * and passes the list to showBanners only when checkListNotNull accepts it. Unlike the main
 * presenter's observers, this one keeps the base isShow behaviour.
 */
package io.telmeto.mxx.ui.group.mark;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.data.observer.LoadDialogObserver;

import java.util.List;

public class MarkPresenter extends BasePresenter {

    private MarkContract.View mView;
    private MarkSource mSource;

    public MarkPresenter(MarkContract.View view, MarkSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    public void getMarkBannerList() {
        mSource.getMarkBannerList()
                .compose(RxHttpManager.<ListBean<BannerBean>>composeResult(mView))
                .subscribe(new LoadDialogObserver<ListBean<BannerBean>>(mView) {
                    @Override
                    public void onNext(ListBean<BannerBean> listBean) {
                        super.onNext(listBean);
                        List<BannerBean> list = listBean.getData();
                        // When the check fails, showBanners is not called at all.
                        if (CheckUtil.checkListNotNull(list)) {
                            mView.showBanners(list);
                        }
                    }
                });
    }
}
