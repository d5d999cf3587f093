/*
 * Unchecked exception with no message, thrown when the network check finds no connection.
 */
package com.elvenor.commonmiddle.common.exception;

/**
 * - NetworkException - 异常处理
 */

public class NetworkException extends RuntimeException {

	public NetworkException() {
		super();
	}

}
