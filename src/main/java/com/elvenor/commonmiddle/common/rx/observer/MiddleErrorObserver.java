/*
 * Turns any stream error into a BaseException and routes it through two subclass hooks before it
 * may show a toast. onError prints the stack trace, builds the exception with ExceptionFactory and
 * asks onExtraError whether it handled it. It then always calls onSpecialError, and shows a toast
 * only when isToast() is true and onExtraError returned false. Subscription and completion events
 * are ignored.
 */
package com.elvenor.commonmiddle.common.rx.observer;

import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.common.factory.ExceptionFactory;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Observer 中间层
 */
public abstract class MiddleErrorObserver<T> extends BaseObserver<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        //创建异常信息
        BaseException exception = ExceptionFactory.createException(e);
        //异常处理
        boolean isDeal = onExtraError(exception);
        onSpecialError(exception);
        //吐司异常信息
        if (isToast() && !isDeal) {
            ToastUtil.make(exception.getErrorMsg());
        }
    }

    protected boolean isToast() {
        return true;
    }

    /**
     * 题外特殊异常处理
     * 返回值代表异常是否已经被处理
     */
    protected abstract boolean onExtraError(BaseException exception);

    /**
     * 正常特殊异常处理
     */
    public abstract void onSpecialError(BaseException exception);

}
