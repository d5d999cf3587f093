/*
 * Declares the two callbacks the presenter makes on the view: one shows a newly created wallet and
 * one reports a successful bind.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import com.elvenor.commonmiddle.xbase.view.MiddleMvpView;

import io.telmeto.mxx.bean.WalletInfoBean;

public interface CheckInfoContract {
    interface View extends MiddleMvpView {
        void initWalletFile(WalletInfoBean walletFile);

        void bindWalletSuccess();
    }
}
