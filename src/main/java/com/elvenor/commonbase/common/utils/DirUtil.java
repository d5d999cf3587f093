/*
 * Builds this app's directory paths, each ending in File.separator. When external storage is
 * mounted, it uses the app's external files directory for the standard folder. Otherwise it uses a
 * folder of that name under the internal files or cache directory. Every public method creates the
 * directory through FileUtil.createDirs and returns the same path whether or not that succeeds.
 * getMarkAppDir and getGlideDir add a subfolder to the paths from getDownloadDir and getImageDir.
 */
package com.elvenor.commonbase.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 获取特定文件路径
 */

public class DirUtil {

    /**
     * Only the MEDIA_MOUNTED state counts, so read-only mounted media makes this false.
     */
    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取下载目录下的 mark_app 地址
     */
    public static String getMarkAppDir(Context context) {
        // With storage mounted, <external files>/Download/ plus mark_app gives <external
        // files>/Download/mark_app/.
        StringBuilder sb = new StringBuilder(getDownloadDir(context));
        sb.append("mark_app");
        sb.append(File.separator);
        String dir = sb.toString();
        if (FileUtil.createDirs(dir)) {

        }
        return dir;
    }

    /**
     * 获取Glide缓存地址
     */
    public static String getGlideDir(Context context) {
        StringBuilder sb = new StringBuilder(getImageDir(context));
        sb.append("glide");
        sb.append(File.separator);
        String dir = sb.toString();
        if (FileUtil.createDirs(dir)) {

        }
        return dir;
    }


    public static String getKeyDir(Context context) {
        StringBuilder sb = new StringBuilder();
        // The two branches use different bases. Mounted storage gives <external
        // files>/Documents/key/, and unmounted storage gives <cache>/Documents/key/, under the
        // cache rather than the files directory.
        if (isSDCardAvailable()) {
            sb.append(getExternalDataDir(context));
            sb.append("key");
            sb.append(File.separator);
        } else {
            sb.append(getCachePath(context));
            sb.append(Environment.DIRECTORY_DOCUMENTS);
            sb.append(File.separator);
            sb.append("key");
            sb.append(File.separator);
        }
        String dir = sb.toString();
        if (FileUtil.createDirs(dir)) {

        }
        return dir;
    }

    public static String getImageDir(Context context) {
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            sb.append(getExternalImageDir(context));
        } else {
            // Without external storage, images go under the cache directory, for example
            // <cache>/Pictures/.
            sb.append(getCachePath(context));
            sb.append(Environment.DIRECTORY_PICTURES);
            sb.append(File.separator);
        }
        String dir = sb.toString();
        if (FileUtil.createDirs(dir)) {

        }
        return dir;
    }

    /**
     * 下载文件地址
     */
    public static String getDownloadDir(Context context) {
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            sb.append(getExternalDownloadDir(context));
        } else {
            // Downloads fall back to the internal files directory, not the cache, for example
            // <files>/Download/.
            sb.append(getFilePath(context));
            sb.append(Environment.DIRECTORY_DOWNLOADS);
            sb.append(File.separator);
        }
        String dir = sb.toString();
        if (FileUtil.createDirs(dir)) {

        }
        return dir;
    }

    /**
     * 数据文件地址
     */
    public static String getDataDir(Context context) {
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            sb.append(getExternalDataDir(context));
        } else {
            // Data likewise falls back to the files directory, for example <files>/Documents/.
            sb.append(getFilePath(context));
            sb.append(Environment.DIRECTORY_DOCUMENTS);
            sb.append(File.separator);
        }
        String dir = sb.toString();
        if (FileUtil.createDirs(dir)) {

        }
        return dir;
    }


    /**
     * These helpers return null when the platform returns no directory. Otherwise they return the
     * absolute path with a trailing separator, so names can be appended directly.
     */
    private static String getFilePath(Context context) {
        File systemFile = context.getFilesDir();
        return systemFile == null ? null : systemFile.getAbsolutePath() + File.separator;
    }

    private static String getCachePath(Context context) {
        File cacheFile = context.getCacheDir();
        return cacheFile == null ? null : cacheFile.getAbsolutePath() + File.separator;
    }

    private static String getExternalImageDir(Context context) {
        File externalImage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return externalImage == null ? null : externalImage.getAbsolutePath() + File.separator;
    }

    private static String getExternalDownloadDir(Context context) {
        File externalDownload = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return externalDownload == null ? null : externalDownload.getAbsolutePath() + File.separator;
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and creates the folder
     * when it does return one.
     */
    private static String getExternalDataDir(Context context) {
        File externalData = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        return externalData == null ? null : externalData.getAbsolutePath() + File.separator;
    }
}
