/*
 * Carries an error code and message, handed straight to BaseException.
 */
package com.elvenor.commonmiddle.common.exception;

/**
 * - ApiException - 异常处理
 */

public class ApiException extends BaseException {

	// 构造器
	public ApiException(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

}
