/*
 * Holds the keystore view and source for the screen; it defines no behaviour beyond its
 * BasePresenter constructor.
 */
package io.telmeto.mxx.ui.group.keystore;

import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

public class KeystorePresenter extends BasePresenter{

    private KeystoreContract.View mView;
    private KeystoreSource mSource;

    public KeystorePresenter(KeystoreContract.View view,KeystoreSource source) {
        super(view);
        this.mView = view;
        this.mSource = source;
    }

}
