/*
 * Stores string values under string keys in a cache folder, one file per key, and keeps one shared
 * instance per folder so that every caller locks the same object. get resolves the folder and its
 * instance, put writes the value's UTF-8 bytes, and getAsString reads the whole file back.
 * Failures are logged and never thrown.
 */
package com.elvenor.commonbase.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串缓存, 每个key一个文件, 位于 cacheDir/ACache
 * Keys may be file paths, so the file name is the MD5 of the key. Values are kept as UTF-8.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by the folder's absolute path and guarded by the static synchronized get.
     */
    private static final Map<String, ACache> sInstanceMap = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = sInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        FileOutputStream fos = null;
        try {
            // The constructor does not create the folder, so each write makes sure the folder
            // exists first.
            FileUtil.createDirs(mCacheDir.getAbsolutePath());
            // FileOutputStream truncates an existing file, so a second put with the same key
            // replaces the earlier value.
            fos = new FileOutputStream(keyFile(key));
            fos.write(value.getBytes(UTF_8));
        } catch (Exception e) {
            // The exception is swallowed, so a caller cannot tell a failed put from a successful
            // one.
            Logger.e("ACache", e.getMessage());
        } finally {
            IoUtil.close(fos);
        }
    }

    /**
     * @return the stored value, or null when the key is absent
     */
    public synchronized String getAsString(String key) {
        File file = keyFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int hasRead;
            // Copies 1 KB chunks until read returns -1, so values of any length come back whole.
            while ((hasRead = fis.read(buff)) != -1) {
                bos.write(buff, 0, hasRead);
            }
            // Decodes the complete byte buffer at once, so a multi-byte UTF-8 character split
            // across two chunks is still read correctly.
            return new String(bos.toByteArray(), UTF_8);
        } catch (Exception e) {
            Logger.e("ACache", e.getMessage());
            // A read failure looks the same to the caller as an absent key.
            return null;
        } finally {
            IoUtil.close(fis);
        }
    }

    private File keyFile(String key) {
        // Hashing maps any key, even one containing slashes, to a flat file name of fixed length.
        return new File(mCacheDir, MD5Util.getStringMD5(key));
    }
}
