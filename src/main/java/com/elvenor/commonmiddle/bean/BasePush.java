/*
 * Generic envelope for push messages, filled by JSON deserialization; it has getters only.
 */
package com.elvenor.commonmiddle.bean;

/**
 * - BasePush - 推送消息的统一格式 {"time":0,"data":{}}
 */

public class BasePush<T> extends BaseBean {

	private long time;

	private T data;

	public long getTime() {
		return time;
	}

	public T getData() {
		return data;
	}
}
