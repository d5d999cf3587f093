package com.elvenor.commonbase.common.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

/**
 * 写入读取文件
 */

public class FileUtil {

    /**
     * 创建文件夹
     *
     * @param fileName 文件夹地址
     * @return 文件夹已存在或创建成功时为 true
     */
    public static boolean createDirs(String fileName) {
        File file = new File(fileName);
        // If a plain file already has this name, mkdirs fails and false is returned.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    /**
     * 删除文件
     *
     * @param fileName 文件名字。例如："/test/key/keystore.txt"
     * @return true表示删除成功，反之失败
     */
    public static boolean deleteFile(String fileName) {
        boolean isDelete = false;
        if (TextUtils.isEmpty(fileName)) {
            return isDelete;
        }
        File file = new File(fileName);
        if (file.exists()) {
            isDelete = file.delete();
        }
        return isDelete;
    }


    /**
     * 直接读取缓存文件函数
     *
     * @param file 文件
     * @return 字符串，读取失败时为 null
     */
    public static String readFile(File file) {
        String content = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads in 1024-byte chunks and decodes all bytes at once with the platform default
            // charset, so a character split across two chunks stays whole.
            byte[] buff = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int hasRead;
            // read returns -1 at end of file. It cannot return 0 with a non-empty buffer.
            while ((hasRead = fis.read(buff)) > 0) {
                bos.write(buff, 0, hasRead);
            }
            content = bos.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(fis);
        }
        return content;
    }


    /**
     * 将内容写入到指定的文件中
     *
     * @param content   写入的内容
     * @param path      写入的路径
     * @param isReserve true 代表是否保存原文件内容之上，false 表示清除
     * @return 写入成功时为 true
     */
    public static boolean writeFile(byte[] content, String path, boolean isReserve) {
        File f = new File(path);
        boolean res = false;
        RandomAccessFile raf = null;
        try {
            // isReserve true keeps existing bytes and appends; false truncates by recreating the
            // file.
            if (f.exists()) {
                if (!isReserve) {
                    f.delete();
                    f.createNewFile();
                }
            } else {
                f.createNewFile();
            }
            // Returns false without writing if the file is not writable.
            if (!f.canWrite()) {
                return res;
            }
            raf = new RandomAccessFile(f, "rw");
            // Always seeks to the end. A fresh or truncated file is written from 0; otherwise the
            // content is appended.
            raf.seek(raf.length()); //将文件的记录指针移动到最后
            raf.write(content);
            res = true;
        } catch (Exception e) {
            Logger.e("FileUtil", e.getMessage());
        } finally {
            IoUtil.close(raf);
        }
        return res;
    }

    public static boolean writeFile(String content, String path, boolean isRewrite) {
        // Bytes use the platform default charset. isRewrite is passed as isReserve, so true
        // appends.
        return writeFile(content.getBytes(), path, isRewrite);
    }
}
