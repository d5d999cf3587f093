/*
 * Checks how ExceptionFactory.createException turns failures into a BaseException message. Some
 * server codes map to app string resources, codes in the 1001–1999 range get the generic unknown
 * text, other codes keep the server's own text, and a socket timeout gets error code 6. Expected
 * texts are read through the application's resources, so they follow whichever strings the test
 * build loads.
 */
package com.elvenor.commonmiddle.common.factory;

import static org.junit.Assert.assertEquals;

import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonmiddle.R;
import com.elvenor.commonmiddle.common.exception.ApiException;
import com.elvenor.commonmiddle.common.exception.BaseException;

import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionFactoryTest {

    /**
     * Resolves a resource id to the same string the factory would use.
     */
    private static String text(int res) {
        return BaseApplication.getApplication().getString(res);
    }

    @Test
    public void serverCodesMapToAppMessages() {
        assertEquals(text(R.string.error_token_lose_efficacy),
                ExceptionFactory.createException(new ApiException(2100, "raw")).getErrorMsg());
        assertEquals(text(R.string.error_lack_token),
                ExceptionFactory.createException(new ApiException(1050, "raw")).getErrorMsg());
        // 1001-1999 are hidden outside debug builds
        assertEquals(text(R.string.error_unkown),
                ExceptionFactory.createException(new ApiException(1500, "raw")).getErrorMsg());
        // 3001 falls outside the mapped codes, so the raw server message passes through unchanged.
        assertEquals("server text",
                ExceptionFactory.createException(new ApiException(3001, "server text")).getErrorMsg());
    }

    @Test
    public void timeoutMapsToCodeSix() {
        BaseException e = ExceptionFactory.createException(new SocketTimeoutException());
        assertEquals(6, e.getErrorCode());
        assertEquals(text(R.string.error_socket_timeout), e.getErrorMsg());
    }
}
