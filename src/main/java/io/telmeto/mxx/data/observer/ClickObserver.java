/*
 * Observer that, for each emitted value, first runs the inherited onNext handling and then hands
 * the same value to the subclass's onClick.
 */
package io.telmeto.mxx.data.observer;

/**
 * @Detail 点击事件如果需要进行请求，适用
 */
public abstract class ClickObserver<T> extends ErrorObserver<T> {

  @Override
  public void onNext(T object) {
    super.onNext(object);
    onClick(object);
  }

  public abstract void onClick(T value);

}
