/*
 * Turns any Throwable from network, parsing or database work into one BaseException with an error
 * code and a user-facing message. createException picks the code by exception type. createErrorMsg
 * then swaps in a localized string for known codes and hides server codes from 1001 to 1999
 * outside debug builds. The message step runs only through createException, after the code is set.
 */
package com.elvenor.commonmiddle.common.factory;

import com.google.gson.JsonParseException;
import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.common.utils.DebugUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonmiddle.R;
import com.elvenor.commonmiddle.common.exception.ApiException;
import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.common.exception.NetworkException;
import com.elvenor.commonmiddle.common.exception.OnNextNullException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.InvalidKeyException;

import org.greenrobot.greendao.DaoException;

import retrofit2.HttpException;

/**
 * - ExceptionFactory - 异常工厂 说明:处理所有异常
 */

public class ExceptionFactory {
	
	/**
	 * 生成返回异常
	 * 
	 * @param e 原始异常
	 * @return 统一的异常
	 */
	public static BaseException createException(Throwable e) {
		// Start from an empty BaseException; each branch below only sets the code, so the message
		// stays as the constructor leaves it unless ApiException supplies one.
		BaseException exception = new BaseException();
		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			// Server-side errors keep both their code and text; the text is replaced later only if
			// the code matches a switch case or falls in the hidden range.
			exception.setErrorCode(apiException.getErrorCode());
			exception.setErrorMsg(apiException.getErrorMsg());
		} else if (e instanceof HttpException) {
			HttpException httpException = (HttpException) e;
			// The HTTP status becomes the code, so a 404 response later gets the generic unknown
			// message.
			exception.setErrorCode(httpException.code());
		} else if (e instanceof JsonParseException) {
			exception.setErrorCode(3);
		} else if (e instanceof SocketTimeoutException) {
			exception.setErrorCode(6);
		} else if (e instanceof SocketException) {
			exception.setErrorCode(7);
		} else if (e instanceof DaoException) {
			exception.setErrorCode(8);
		} else if (e instanceof NetworkException) {
			exception.setErrorCode(1);
		} else if (e instanceof OnNextNullException) {
			exception.setErrorCode(9);
		} else if (e instanceof InvalidKeyException) {
			exception.setErrorCode(16);
		} else {
			// Anything unmatched gets 153, which no switch case handles, so its message is left as
			// is.
			exception.setErrorCode(153);
		}
		
		// 拼接错误描述
		createErrorMsg(exception);
		
		return exception;
	}
	
	/**
	 * 拼接错误描述
	 * 
	 * @param exception 需要补全描述的异常
	 */
	private static void createErrorMsg(BaseException exception) {
		
		String erroMsg = exception.getErrorMsg();
		
		int errorCode = exception.getErrorCode();
		// Codes -1 and 2 are never set above; they can only arrive through an ApiException's code.
		switch (errorCode) {
		case -1:
			erroMsg = ResourceUtil.getString(R.string.error_unkown);
			break;
		case 2100:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_token_lose_efficacy);
			break;
		case 1050:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_lack_token);
			break;
		case 2120:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_lose_token);
			break;
		case 404:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			break;
		case 502:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			break;
		case 500:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			break;
		case 405:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			break;
		case 400:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			break;
		case 8:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_db);
			break;
		case 7:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_socket_unreachable);
			break;
		case 6:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_socket_timeout);
			break;
		case 1:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_socket_unreachable);
			break;
		case 9:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			break;
		case 2:
			erroMsg = BaseApplication.getApplication().getString(R.string.error_http);
			break;

		default:
			break;
		}
		
		// 未知异常，非调试状态下不显示具体描述（1050 有自己的提示）
		if (errorCode > 1000 && errorCode < 2000 && errorCode != 1050) {
			// Example: an ApiException with code 1200 and text "bad" ends up with the
			// unknown-error string in release builds but keeps "bad" in debug; 1050 keeps its
			// missing-token text either way.
			if (!DebugUtil.isDebug()) {
				erroMsg = BaseApplication.getApplication().getString(R.string.error_unkown);
			}
		}
		
		exception.setErrorMsg(erroMsg);
	}
	
}
