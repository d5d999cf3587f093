/*
 * List callbacks for an initial list with its error message and later loads, on status-switching
 * views.
 */
package com.elvenor.commonmiddle.xbase.view;

import com.elvenor.commonmiddle.bean.ListBean;

public interface ListFragmentView extends MiddleMvpView{

    void initList(ListBean listBean);

    void initListError(String msg);

    void loadList(ListBean listBean);

    void loadListError();

}
