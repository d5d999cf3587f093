/*
 * Names the view role the deal record presenter talks to; it adds nothing to ListRefreshView.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import com.elvenor.commonmiddle.xbase.view.ListRefreshView;

/**
 * @Description 交易记录合约类
 * 描述相应的view
 */
public interface DealRecordContract {

    interface View extends ListRefreshView {

    }
}
