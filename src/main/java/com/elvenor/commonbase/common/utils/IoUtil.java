package com.elvenor.commonbase.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    /**
     * Null-safe; a failure to close is only logged.
     */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
