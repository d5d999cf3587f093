/*
 * Lists the callbacks that MainPresenter, built with this view in MainModule, can make: quark
 * list, invite count, notice text and a collected quark's id.
 */
package io.telmeto.mxx.ui.group.main;

import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.QuarkBean;

public interface MainContract {
    interface View extends BaseView{
        void initQuarkList(ListBean<QuarkBean> listBean);
        void initInviteCount(Integer surplusCount);
        void showMainNotices(String str);

        //收取Quark
        void obtainQuarkSuccess(String quarkId);
    }
}
