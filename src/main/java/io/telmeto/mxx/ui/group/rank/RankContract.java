/*
 * Declares the single callback through which RankPresenter hands a loaded rank list to its view.
 */
package io.telmeto.mxx.ui.group.rank;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.QuarkRankBean;

import java.util.List;

public interface RankContract {
    interface View extends BaseView{
        void showRankInfo(List<QuarkRankBean> quarkRankBeans);
    }
}
