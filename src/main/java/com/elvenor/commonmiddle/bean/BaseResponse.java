/*
 * Generic envelope that every server reply is deserialized into; read data only after success()
 * returns true.
 */
package com.elvenor.commonmiddle.bean;

/**
 * - BaseResponse - 服务器返回的统一格式 {"errorCode":0,"errorMsg":"","time":0,"data":{}}
 * errorCode 0 means success; time is the server time of the response.
 */

public class BaseResponse<T> extends BaseBean {

	/**
	 * Starts at -1, so a reply that lacks errorCode is not taken as success.
	 */
	private int errorCode = -1;

	private String errorMsg;

	private long time;

	private T data;

	/**
	 * Only 0 passes; every other value fails, including the -1 default.
	 */
	public boolean success() {
		return errorCode == 0;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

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
