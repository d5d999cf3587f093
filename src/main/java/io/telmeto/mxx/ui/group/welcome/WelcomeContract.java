/*
 * Holds the view contract for the welcome screen, which adds nothing beyond BaseView.
 */
package io.telmeto.mxx.ui.group.welcome;

import com.elvenor.commonmiddle.xbase.view.BaseView;

public interface WelcomeContract {

    interface View extends BaseView {


    }

}
