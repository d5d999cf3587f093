/*
 * Observer base that maps selected error codes of a BaseException to app-wide broadcasts and adds
 * no extra error handling of its own. The list, dialog and fragment observers build on it.
 */
package io.telmeto.mxx.data.observer;

import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.common.rx.observer.MiddleErrorObserver;

import io.telmeto.mxx.common.broadcast.BroadcastManager;

/**
 * @Detail 处理项目内的自定义异常
 */
public class ErrorObserver<T> extends MiddleErrorObserver<T> {

    @Override
    protected boolean onExtraError(BaseException baseException) {
        return false;
    }

    @Override
    public void onSpecialError(BaseException baseException) {
        int errorCode = baseException.getErrorCode();
        // Codes 1050 and 2120 both send the lost-token broadcast, 2100 sends
        // sendTokenLoseEfficacy, and any other code is ignored here.
        switch (errorCode) {
            case 1050:
                BroadcastManager.sendLoseToken();
                break;
            case 2100:
                BroadcastManager.sendTokenLoseEfficacy();
                break;
            case 2120:
                BroadcastManager.sendLoseToken();
                break;
            default:
                break;
        }
    }
}
