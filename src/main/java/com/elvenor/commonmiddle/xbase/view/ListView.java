/*
 * The same four list callbacks as ListFragmentView, but on BaseView, without content, error or
 * loading states.
 */
package com.elvenor.commonmiddle.xbase.view;

import com.elvenor.commonmiddle.bean.ListBean;

public interface ListView extends BaseView{

    void initList(ListBean listBean);

    void initListError(String msg);

    void loadList(ListBean listBean);

    void loadListError();

}
