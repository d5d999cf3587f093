/*
 * Defines the keystore view role; it adds nothing beyond BaseView.
 */
package io.telmeto.mxx.ui.group.keystore;

import com.elvenor.commonmiddle.xbase.view.BaseView;

public interface KeystoreContract {

    interface View extends BaseView{
    }

}
