/*
 * Observer that pairs a request with a LoadingDialogManager. On subscribe, the manager gets the
 * Disposable and the dialog opens; on completion or error, the dialog is dismissed. Each of these
 * steps is gated by isShow(). Subclasses override isShow() to skip the dialog and onCancel() to
 * react to cancellation.
 */
package io.telmeto.mxx.data.observer;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.common.manager.LoadingDialogManager;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * @Detail 加载带有对话框的observer
 */
public class LoadDialogObserver<T> extends ErrorObserver<T> {

  private LoadingDialogManager mLoadingDialogManager;

  public LoadDialogObserver(BaseView view) {
    mLoadingDialogManager = new LoadingDialogManager(this, view);
  }

  protected boolean isShow() {
    return true;
  }

  @Override
  protected boolean isToast() {
    return true;
  }

  /**
   * Results are ignored here; subclasses do their own handling.
   */
  @Override
  public void onNext(@NonNull T object) {

  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
    // The Disposable is handed to the manager before loading() is called, so the manager already
    // holds it while the dialog is up.
    mLoadingDialogManager.setDisposable(d);
    if (isShow()) {
      mLoadingDialogManager.loading();
    }
  }


  @Override
  public void onComplete() {
    if (isShow()) {
      mLoadingDialogManager.dismiss();
    }
  }

  @Override
  public void onError(@NonNull Throwable throwable) {
    // The parent's error handling runs before the dialog is dismissed.
    super.onError(throwable);
    if (isShow()) {
      mLoadingDialogManager.dismiss();
    }
  }

  public void onCancel() {
  }

}
