/*
 * OkHttp interceptor that fails the call early with an unchecked NetworkException when the device
 * reports no network, which ExceptionFactory maps to code 1; otherwise the request passes on
 * unchanged.
 */
package com.elvenor.commonmiddle.common.http;

import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.common.utils.NetworkUtil;
import com.elvenor.commonmiddle.common.exception.NetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * - NetworkConnectIntercetor - 网络连接拦截器
 */
public class NetworkConnectIntercetor implements Interceptor {
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		
		boolean isNetConnected = NetworkUtil.isNetAvailable(BaseApplication.getApplication());
		if (!isNetConnected) {
			throw new NetworkException();
		}
		
		return chain.proceed(chain.request());
	}
	
}
