/*
 * Adds switching between content, error message and loading states to BaseView's dialog.
 */
package com.elvenor.commonmiddle.xbase.view;

/**
 * multipe status view
 *
 */

public interface MiddleMvpView extends BaseView{

    void showContent();

    void showError(String msg);

    void showLoading();

}
