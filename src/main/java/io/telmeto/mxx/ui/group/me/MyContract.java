/*
 * Holds the view contract for this screen; View adds no methods beyond BaseView.
 */
package io.telmeto.mxx.ui.group.me;

import com.elvenor.commonmiddle.xbase.view.BaseView;

public interface MyContract {
    interface View extends BaseView {

    }
}
