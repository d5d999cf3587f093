/*
 * Keeps a payload together with its server time after the response envelope has been unwrapped.
 */
package com.elvenor.commonmiddle.bean;

/**
 * - TimeBean - 返回数据及其服务器时间 (BaseResponse.time)
 */

public class TimeBean<T> extends BaseBean {

	private long time;

	private T data;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
