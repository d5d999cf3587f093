/*
 * Fetches one page of list items and hands the result to the view through a ListFragmentObserver.
 * It keeps its own typed references to the view and source, alongside the ones passed to
 * DownloadListPresenter, so it can call the list-specific source method.
 */
package io.telmeto.mxx.ui.group.mark.list;

import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.data.observer.ListFragmentObserver;
import io.telmeto.mxx.ui.group.download.DownloadListPresenter;

public class MarkListPresenter extends DownloadListPresenter {

    private MarkListContract.View mView;
    private MarkListSource mSource;

    public MarkListPresenter(MarkListContract.View view, MarkListSource source) {
        super(view, source);
        mView = view;
        mSource = source;
    }

    /**
     * type is not read here; it goes unchanged to the observer (the fragment passes 1 on refresh
     * and 2 on load-more). offset and limit become the ListParam for the request.
     */
    public void getMarkAppList(final int type, int offset, int limit) {
        ListParam param = new ListParam(offset, limit);

        mSource.getMarkAppList(param)
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new ListFragmentObserver<ListBean<AppDownloadBean>>(mView, type) {
                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }

}
