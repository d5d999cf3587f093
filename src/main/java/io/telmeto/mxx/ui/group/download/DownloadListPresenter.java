/*
 * Fetches the download info for one app id and passes it back to the view together with the row
 * holder that asked for it. The anonymous observer captures the holder, so the result reaches that
 * same row. An empty id only shows a toast and sends no request.
 */
package io.telmeto.mxx.ui.group.download;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;

public abstract class DownloadListPresenter extends BasePresenter {
    private DownloadListView mView;
    private DownloadListSource mSource;

    public DownloadListPresenter(DownloadListView view, DownloadListSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    public void getAppDownloadUrl(final DownloadViewHolder holder, String id) {
        if(CheckUtil.checkStringIsNull(id)){
            ToastUtil.make(R.string.download_lack_id);
        }else{
            // The request passes through RxHttpManager.composeResult with the view, and only a
            // delivered DownloadInfoBean reaches onNext, which starts the download through the
            // view.
            mSource.getAppDownloadUrl(id)
                    .compose(RxHttpManager.composeResult(mView))
                    .subscribe(new LoadDialogObserver<DownloadInfoBean>(mView) {
                        @Override
                        public void onNext(DownloadInfoBean infoBean) {
                            super.onNext(infoBean);
                            mView.startDownloadApp(holder,infoBean);
                        }
                    });
        }

    }
}
