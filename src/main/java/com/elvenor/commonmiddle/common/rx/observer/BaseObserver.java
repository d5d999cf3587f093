/*
 * Observer whose four callbacks all do nothing, so a subclass overrides only the ones it needs.
 */
package com.elvenor.commonmiddle.common.rx.observer;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Observer 基类, 所有方法为空实现, 子类按需重写
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T t) {
    }

    /**
     * Empty by default, so an error is dropped silently unless a subclass overrides this.
     */
    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
