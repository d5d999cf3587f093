/*
 * Builds RxJava transformers that unwrap a BaseResponse stream into its data, turning failure
 * flags and null data into errors and moving work off the main thread. Views are tied in through
 * bindToLifecycle, which ends the stream on activity destroy or fragment view destroy. The
 * view-taking overloads apply that binding first and then the unwrapping. Errors produced here are
 * ApiException or OnNextNullException, both of which ExceptionFactory turns into user messages.
 */
package com.elvenor.commonmiddle.common.rx.manager;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.TimeBean;
import com.elvenor.commonmiddle.common.exception.ApiException;
import com.elvenor.commonmiddle.common.exception.OnNextNullException;
import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.NewThreadScheduler;

/**
 * - RxHttpManager - Rx的统一处理
 */

public class RxHttpManager {
	
	public static <T> LifecycleTransformer<T> bindToLifecycle(BaseView view) {
		// Raw type so one transformer can be returned for any T; the caller's generic type is
		// unchecked.
		LifecycleTransformer lifecycleTransformer = null;
		if (view instanceof RxAppCompatActivity) {
			lifecycleTransformer = ((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY);
		} else if (view instanceof RxFragment) {
			lifecycleTransformer = ((RxFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW);
		} else if (view instanceof RxDialogFragment) {
			lifecycleTransformer = ((RxDialogFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW);
		} else {
			// Any other BaseView is rejected, so callers passing a non-Rx screen must use
			// isBindLife false or the no-argument composeResult.
			throw new IllegalArgumentException("view isn't activity or fragment");
		}
		return lifecycleTransformer;
	}
	
	/**
	 * 生成Transformer 使Observable<T> 自动在新线程订阅 以及在主线程中观察
	 *
	 */
	public static <T> ObservableTransformer<BaseResponse<T>, T> composeResult(BaseView view) {
		// Binding to the lifecycle is the default.
		return composeResult(view, true);
	}
	
	/**
	 * 生成Transformer 使Observable<T> 自动在新线程订阅 以及在主线程中观察
	 *
	 */
	public static <T> ObservableTransformer<BaseResponse<T>, T> composeResult(final BaseView view,
			final boolean isBindLife) {
		return new ObservableTransformer<BaseResponse<T>, T>() {
			@Override
			public ObservableSource<T> apply(@NonNull Observable<BaseResponse<T>> upstream) {
				// When isBindLife is false the view is not used at all.
				Observable<BaseResponse<T>> observable = isBindLife ? upstream.compose(bindToLifecycle(view))
						: upstream;
				return observable.compose(composeResult());
			}
		};
	}
	
	/**
	 * 生成Transformer 使Observable<T> 自动在新线程订阅 以及在主线程中观察
	 *
	 */
	public static <T> ObservableTransformer<BaseResponse<T>, TimeBean<T>> composeTimeResult(final BaseView view,
			final boolean isBindLife) {
		return new ObservableTransformer<BaseResponse<T>, TimeBean<T>>() {
			@Override
			public ObservableSource<TimeBean<T>> apply(Observable<BaseResponse<T>> upstream) {
				Observable<BaseResponse<T>> observable = isBindLife ? upstream.compose(bindToLifecycle(view))
						: upstream;
				return observable.flatMap(new Function<BaseResponse<T>, ObservableSource<TimeBean<T>>>() {
					@Override
					public ObservableSource<TimeBean<T>> apply(final BaseResponse<T> response) throws Exception {
						// Same success check as composeResult(), but the data is paired with the
						// response time in a TimeBean.
						if (response.success()) {
							return Observable.create(new ObservableOnSubscribe<TimeBean<T>>() {
								@Override
								public void subscribe(ObservableEmitter<TimeBean<T>> e) throws Exception {
									try {
										if (response.getData() != null) {
											TimeBean<T> timeBean = new TimeBean<>();
											timeBean.setData(response.getData());
											timeBean.setTime(response.getTime());
											e.onNext(timeBean);
											e.onComplete();
										} else {
											e.onError(new OnNextNullException());
										}
									} catch (Exception error) {
										e.onError(error);
									}
								}
							});
						} else {
							// 将异常传递下去
							return Observable.error(new ApiException(response.getErrorCode(), response.getErrorMsg()));
						}
					}
				}).subscribeOn(new NewThreadScheduler())
						.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}
	
	public static <T> ObservableTransformer<BaseResponse<T>, T> composeResult() {
		return new ObservableTransformer<BaseResponse<T>, T>() {
			@Override
			public ObservableSource<T> apply(@NonNull Observable<BaseResponse<T>> upstream) {
				// A new NewThreadScheduler is created per apply, so subscription, including the
				// upstream request, starts on a new thread, and results are delivered on the
				// Android main thread.
				return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
					@Override
					public ObservableSource<T> apply(@NonNull final BaseResponse<T> response) throws Exception {
						// A failed response becomes an ApiException carrying the server's code and
						// message, which ExceptionFactory keeps unless the code is replaced or
						// hidden.
						if (response.success()) {
							return Observable.create(new ObservableOnSubscribe<T>() {
								@Override
								public void subscribe(@NonNull ObservableEmitter<T> e) throws Exception {
									try {
										// Null data on success is an error rather than an empty
										// completion, since RxJava 2 streams cannot emit null.
										if (response.getData() != null) {
											e.onNext(response.getData());
											e.onComplete();
										} else {
											e.onError(new OnNextNullException());
										}
									} catch (Exception error) {
										e.onError(error);
									}
								}
							});
						} else {
							// 将异常传递下去
							return Observable.error(new ApiException(response.getErrorCode(), response.getErrorMsg()));
						}
					}
				}).subscribeOn(new NewThreadScheduler())
						.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}
	
}
