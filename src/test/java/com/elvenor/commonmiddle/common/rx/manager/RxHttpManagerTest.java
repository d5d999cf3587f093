/*
 * Runs Gson-parsed BaseResponse objects through RxHttpManager's transformers. A code 0 with data
 * emits the data, and composeTimeResult also carries the response's time. A code 0 without data
 * fails with OnNextNullException. A non-zero code fails with an ApiException holding the server's
 * code and message, even when data is present. The main-thread scheduler is swapped for trampoline
 * before each test and restored after, so any switch to the Android main thread runs at once on
 * the test thread.
 */
package com.elvenor.commonmiddle.common.rx.manager;

import static org.junit.Assert.assertEquals;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.TimeBean;
import com.elvenor.commonmiddle.common.exception.ApiException;
import com.elvenor.commonmiddle.common.exception.OnNextNullException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxHttpManagerTest {

    @Before
    public void deliverOnCallingThread() {
        // Trampoline runs queued work on the current thread, so the observer has its result before
        // await returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Restores the default handler so later tests see the real main-thread scheduler.
        RxAndroidPlugins.reset();
    }

    private static BaseResponse<String> response(String json) {
        // The anonymous TypeToken keeps the generic argument, so data is parsed as a String rather
        // than an untyped value.
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    @Test
    public void successGivesDataWithServerTime() throws Exception {
        TestObserver<TimeBean<String>> observer = Observable.just(response("{\"errorCode\":0,\"time\":77,\"data\":\"d\"}"))
                .compose(RxHttpManager.<String>composeTimeResult(null, false)).test();
        observer.await();
        observer.assertComplete();
        assertEquals("d", observer.values().get(0).getData());
        assertEquals(77L, observer.values().get(0).getTime());
    }

    @Test
    public void successWithoutDataFailsWithOnNextNull() throws Exception {
        // With no data field, data is null even though the code reports success.
        TestObserver<String> observer = Observable.just(response("{\"errorCode\":0}"))
                .compose(RxHttpManager.<String>composeResult()).test();
        observer.await();
        observer.assertError(OnNextNullException.class);
    }

    @Test
    public void serverErrorBecomesApiException() throws Exception {
        TestObserver<String> observer = Observable.just(response("{\"errorCode\":2100,\"errorMsg\":\"token\",\"data\":\"d\"}"))
                .compose(RxHttpManager.<String>composeResult()).test();
        observer.await();
        // errors().get(0) throws if no error arrived, so the cast also checks that the stream
        // failed.
        ApiException e = (ApiException) observer.errors().get(0);
        assertEquals(2100, e.getErrorCode());
        assertEquals("token", e.getErrorMsg());
    }
}
