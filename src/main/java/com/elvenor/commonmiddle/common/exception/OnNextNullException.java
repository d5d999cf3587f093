/*
 * BaseException built with no arguments, raised when a successful response has null data.
 */
package com.elvenor.commonmiddle.common.exception;

/**
 * - OnNextNullException - 异常处理
 */

public class OnNextNullException extends BaseException {

	public OnNextNullException() {
		super();
	}

}
