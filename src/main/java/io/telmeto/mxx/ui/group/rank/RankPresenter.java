/*
 * Loads the rank list for RankContract.View. It asks RankSource for the server reply, lets
 * RxHttpManager.composeResult unwrap the BaseResponse into a ListBean, and passes the list inside
 * to the view.
 */
package io.telmeto.mxx.ui.group.rank;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.bean.QuarkRankBean;
import io.telmeto.mxx.data.observer.LoadDialogObserver;

import java.util.List;

public class RankPresenter extends BasePresenter {
    private RankContract.View mView;
    private RankSource mSource;

    public RankPresenter(RankContract.View view, RankSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    public void getRankInfo() {
        mSource.getRankInfo()
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new LoadDialogObserver<ListBean<QuarkRankBean>>(mView) {
                    @Override
                    public void onNext(ListBean<QuarkRankBean> listBean) {
                        super.onNext(listBean);
                        List<QuarkRankBean> list = listBean.getData();
                        // If CheckUtil.checkListNotNull rejects the list, the view is left
                        // untouched, so whatever the adapter already shows stays.
                        if (CheckUtil.checkListNotNull(list)){
                            mView.showRankInfo(list);
                        }
                    }
                    @Override
                    protected boolean isShow() {
                        // Answers false to the base observer's isShow check for this request.
                        return false;
                    }
                });
    }
}
