/*
 * Presenter for this screen that passes the view up to BasePresenter and keeps its own references
 * to view and source; it adds no methods.
 */
package io.telmeto.mxx.ui.group.me;

import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

public class MyPresenter extends BasePresenter{
    private MyContract.View mView;
    private MySource mSource;

    public MyPresenter(MyContract.View view, MySource source) {
        super(view);
        mView = view;
        mSource = source;
    }
}
