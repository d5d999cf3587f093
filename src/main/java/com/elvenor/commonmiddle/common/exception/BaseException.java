/*
 * Unchecked exception that carries an error code and a message, so it can be thrown without a
 * throws clause.
 */
package com.elvenor.commonmiddle.common.exception;

/**
 * - BaseException - 异常基类; errorCode -1 means unknown.
 */

public class BaseException extends RuntimeException {

	/**
	 * Stays -1 when the no-argument constructor is used.
	 */
	private int errorCode = -1;

	private String errorMsg;

	public BaseException() {
		super();
	}

	public BaseException(int errorCode, String errorMsg) {
		// The message also goes to super, so getMessage() and getErrorMsg() agree until
		// setErrorMsg changes only the latter.
		super(errorMsg);
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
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
}
