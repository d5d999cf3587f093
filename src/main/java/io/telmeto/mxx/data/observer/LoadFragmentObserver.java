/*
 * Fragment observer that drives the MVP view's states: loading on subscribe, the error view with
 * its message on an extra error, and content on completion, each gated by isShow(). Unlike
 * LoadDialogObserver, it calls the parent on subscribe and on completion, and it returns false
 * from isToast().
 */
package io.telmeto.mxx.data.observer;

import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.xbase.view.MiddleMvpView;

import io.reactivex.disposables.Disposable;

/**
 * @Detail 适用于Fragment中的加载界面
 */
public class LoadFragmentObserver<T> extends ErrorObserver<T> {

  private MiddleMvpView mMvpView;

  public LoadFragmentObserver(MiddleMvpView fragmentView) {
    // The parameter is already a MiddleMvpView, so only null fails this test, and it is rejected
    // with a NullPointerException.
    if (fragmentView instanceof MiddleMvpView) {
      this.mMvpView = fragmentView;
    } else {
      throw new NullPointerException("this view not instanceof mvp fragment");
    }
  }

  @Override
  protected boolean isToast() {
    return false;
  }

  protected boolean isShow() {
    return true;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    super.onSubscribe(disposable);
    if (isShow()) {
      mMvpView.showLoading();
    }
  }


  @Override
  protected boolean onExtraError(BaseException baseException) {
    if (isShow()) {
      mMvpView.showError(baseException.getErrorMsg());
    }
    return false;
  }

  @Override
  public void onSpecialError(BaseException baseException) {
    super.onSpecialError(baseException);
  }

  @Override
  public void onComplete() {
    super.onComplete();
    if (isShow()) {
      mMvpView.showContent();
    }
  }
}
