/*
 * Requests one page of dapp apps of a given type and feeds the result to the list view.
 * getDappAppList packs the type, offset and limit into a DappAppListParam and calls the source. It
 * then applies RxHttpManager's result transformer bound to the view, and ListFragmentObserver
 * applies the page according to addType.
 */
package io.telmeto.mxx.ui.group.dappTab;

import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.params.DappAppListParam;
import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.data.observer.ListFragmentObserver;
import io.telmeto.mxx.ui.group.download.DownloadListPresenter;

public class DappTabPresenter extends DownloadListPresenter {

    /**
     * These typed references are used by getDappAppList; the same objects are also passed to the
     * superclass constructor.
     */
    private DappTabContract.View mView;
    private DappTabSource mSource;

    public DappTabPresenter(DappTabContract.View view, DappTabSource source) {
        super(view, source);
        mView = view;
        mSource = source;
    }

    public void getDappAppList(String tabType, int addType, int offset, int limit) {
        DappAppListParam dappAppListParam = new DappAppListParam();
        dappAppListParam.setType(tabType);
        ListParam listParam = new ListParam(offset, limit);
        dappAppListParam.setPageRequest(listParam);

        mSource.getDappList(dappAppListParam)
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new ListFragmentObserver<ListBean<AppDownloadBean>>(mView, addType) {
                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }
}
