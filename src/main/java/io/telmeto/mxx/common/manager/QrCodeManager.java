/*
 * Produces QR code bitmaps backed by image files on disk, and regenerates a file unless the app's
 * ACache holds a success mark for its path. getQrCodeBitmap drives the flow. It checks the mark,
 * deletes an unmarked file, and decodes an existing marked file. Otherwise it loads an optional
 * logo through Glide, writes a new image through QrCodeUtils, stores the mark and decodes the
 * result. The mark is stored only after a successful write, so the cache entry and the file are
 * paired by path. One instance, reached through getImpl, holds the cache.
 */
package io.telmeto.mxx.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.FileUtil;
import com.elvenor.commonmiddle.common.utils.QrCodeUtils;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.config.LogoConfig;
import io.telmeto.mxx.bean.config.QrCodeConfig;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * DESC :二维码的生成与本地缓存，生成成功的标记以二维码路径为key存入ACache
 */
public class QrCodeManager {

    /**
     * Cache taken from the application once, in the constructor. Its keys are QR file paths, and
     * the mark value under a path means that file was written successfully.
     */
    private ACache mACache;

    public static QrCodeManager getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built by class initialization the first time getImpl touches
     * HolderClass, so construction is lazy and happens once.
     */
    private static final class HolderClass {
        private static final QrCodeManager INSTANCE = new QrCodeManager();
    }

    private QrCodeManager() {
        mACache = AppApplication.getAppApplication().getACache();
    }

    /**
     * 获取二维码bmp。首先从配置查看qr是否已经生成，若生成，则直接获取；
     * 若qr未生成，则需要按照配置要求创建新的qr
     *
     * @return bitmap
     */
    public Bitmap getQrCodeBitmap(QrCodeConfig config) {
        if (config == null) {
            throw new NullPointerException("The create qrcode lack of config");
        }
        Bitmap bitmap;
        String qrCodePath = config.getCodePath();
        if (CheckUtil.checkStringIsNull(qrCodePath)) {
            throw new NullPointerException("The qrcode path is null");
        }
        // An unmarked file is deleted before the existence check, so only a marked file can take
        // the fast path and a file with no mark is always regenerated.
        boolean isQrCreateSuccess = checkQrCodeIsCreateSuccess(qrCodePath);
        if (!isQrCreateSuccess) {
            FileUtil.deleteFile(qrCodePath);
        }
        boolean isExist = checkCodePath(qrCodePath);
        //本地存在二维码 并且二维码生成成功,直接获取并返回该bitmap
        if (isExist && isQrCreateSuccess) {
            // decodeFile returns null if the file cannot be decoded, and that null is returned as
            // is.
            bitmap = getLocalCodeImage(qrCodePath);
        } else {  //本地不存在二维码，则创建
            Bitmap logoImage = null;
            boolean isNeedLogo = config.isAddLogo();
            if (isNeedLogo) {
                LogoConfig logoConfig = config.getLogoConfig();
                // Blocks until Glide delivers the logo. If loading fails the logo stays null and
                // is still passed to the generator.
                logoImage = createLogoBmp(AppApplication.getAppApplication(), logoConfig);
            }
            // Returns false without writing when the path is empty or either dimension is zero or
            // negative, which ends in the RuntimeException below.
            boolean isCreate = createQrCodeBmp(config, logoImage);
            if (isCreate) {  //创建二维码
                createQrCodeSuccess(config.getCodePath());
                bitmap = getLocalCodeImage(qrCodePath);
            } else {
                throw new RuntimeException("The create qrcode is Fail");
            }
        }
        return bitmap;
    }


    /**
     * 先判断qr code是否已经创建成功
     *
     * @return 创建成功：true 未创建:false
     */
    private boolean checkQrCodeIsCreateSuccess(String codePath) {
        boolean isCreateSuccess = false;
        // Only the exact value written by createQrCodeSuccess counts. A missing or different value
        // means the file is treated as not created.
        String aCodeStr = mACache.getAsString(codePath);
        if (CheckUtil.checkStringNotNull(aCodeStr) && "create_qr_code_success".equals(aCodeStr)) {
            isCreateSuccess = true;
        }
        return isCreateSuccess;
    }

    /**
     * 根据path查看本地二维码图片是否存在
     *
     * @param codePath path
     * @return 本地存在:true 本地不存在:false
     */
    public boolean checkCodePath(String codePath) {
        boolean isExist = false;
        if (CheckUtil.checkStringNotNull(codePath)) {
            File file = new File(codePath);
            if (file.exists()) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * 从本地获取二维码bitmap
     *
     * @param codePath 地址
     * @return Bitmap
     */
    private Bitmap getLocalCodeImage(String codePath) {
        return BitmapFactory.decodeFile(codePath);
    }

    /**
     * 根据logo配置创建Logo bmp
     *
     * @return logo bitmap，加载失败时为null
     */
    private Bitmap createLogoBmp(Context context, LogoConfig logoConfig) {
        Bitmap logoBmp = null;
        if (logoConfig == null) {
            throw new NullPointerException("The addLogo is true,But lack of logo config");
        }
        int logoRes = logoConfig.getLogoRes(); //logo的资源
        try {
            // submit(w, h).get() loads the drawable resource into a bitmap of the logo size and
            // waits for it on the calling thread.
            logoBmp = Glide.with(context)
                    .asBitmap()
                    .load(logoRes)
                    .submit(logoConfig.getLogoW(), logoConfig.getLogoH())
                    .get();

        } catch (InterruptedException e) {
            // Interruption and load failures are only printed, and the method then returns null.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return logoBmp;
    }

    /**
     * 创建二维码bmp并且存储到指定的地址
     *
     * @param config config
     */
    private boolean createQrCodeBmp(QrCodeConfig config, Bitmap logoBmp) {
        boolean isCreateSuccess = false;
        String content = config.getContent(); //二维码内容
        String codePath = config.getCodePath();  //二维码存储的本地地址
        int codeW = config.getCodeW();
        int codeH = config.getCodeH();
        if (CheckUtil.checkStringNotNull(codePath) && codeW > 0 && codeH > 0) {
            // QrCodeUtils writes the image to codePath and reports whether it succeeded. The
            // content is passed on without any check here.
            isCreateSuccess = QrCodeUtils.createQRImage(content, codeW, codeH, logoBmp, codePath);
        }
        return isCreateSuccess;
    }

    private void createQrCodeSuccess(String codePath) {
        // Stored only after a successful write. This is the value checkQrCodeIsCreateSuccess
        // compares against.
        mACache.put(codePath, "create_qr_code_success");
    }

}
