/*
 * List observer for refresh requests that also reports a cancelled initial load to the view.
 */
package io.telmeto.mxx.data.observer;

import com.elvenor.commonmiddle.xbase.view.ListRefreshView;

/**
 * @Detail 用作刷新请求时使用
 */
public class ListRefreshObserver<T> extends ListObserver<T> {

    /**
     * Typed reference to the same view. It is needed because the parent's field is private and
     * declared as ListView.
     */
    private ListRefreshView mView;

    /**
     * @param listRefreshView 根据对用界面适配
     * @param type            1:初始化列表 2:加载更多列表
     */
    public ListRefreshObserver(ListRefreshView listRefreshView, int type) {
        super(listRefreshView, type);
        this.mView = listRefreshView;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Only a cancelled initial load (type 1) is reported. Cancelling a load-more request has
        // no effect on the view.
        if (1 == requestType) {
            mView.cancelInitList();
        }
    }
}
