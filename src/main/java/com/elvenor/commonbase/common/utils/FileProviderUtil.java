/*
 * Builds the FileProvider authority, the package name plus ".fileprovider", which
 * AppManager.installApk uses.
 */
package com.elvenor.commonbase.common.utils;

import android.content.Context;

public class FileProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

}
