/*
 * Requests pages of quark history and routes the results back to the view. It builds the request
 * parameters, applies the shared HTTP result handling bound to the view, and subscribes a list
 * observer tagged with the caller's type.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.data.observer.ListRefreshObserver;

public class DealRecordPresenter extends BasePresenter {

    private DealRecordContract.View mView;
    private DealRecordSource mSource;

    public DealRecordPresenter(DealRecordContract.View view, DealRecordSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    public void getQuarkHistoryList(final int type, final int offset, int limit) {
        // Offset and limit pass through unchanged, along with the sort arguments createTime and
        // desc. type is not sent in the request; only the observer gets it, and the fragment uses
        // 1 for first or refreshed pages and 2 for load-more.
        ListParam params = new ListParam(offset, limit, "createTime", "desc");
        mSource.getQuarkHistoryList(params)
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new ListRefreshObserver(mView, type));
    }

}
