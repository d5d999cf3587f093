/*
 * Settings for a QR code: its content, width and height, a path, and an optional LogoConfig paired
 * with an addLogo flag. The accessors only store and return values.
 */
package io.telmeto.mxx.bean.config;

import com.elvenor.commonmiddle.bean.BaseConfig;

public class QrCodeConfig extends BaseConfig {

    /**
     * These size constants are for callers to use; the fields below never read them, so codeW and
     * codeH stay 0 until set.
     */
    public static final int DEFAULT_QRCODE_SIZE = 160;
    public static final int DEFAULT_INVITE_QRCODE_SIZE = 103;
    public static final int DEFAULT_INVITE_LOGO_SIZE = 25;

    private String content;

    /**
     * Can be null, and nothing here links it to addLogo, so callers must check both before using a
     * logo.
     */
    private LogoConfig logoConfig;

    private int codeW;

    private int codeH;

    private String codePath;

    private boolean addLogo;

    public LogoConfig getLogoConfig() {
        return logoConfig;
    }

    public void setLogoConfig(LogoConfig logoConfig) {
        this.logoConfig = logoConfig;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCodeW() {
        return codeW;
    }

    public void setCodeW(int codeW) {
        this.codeW = codeW;
    }

    public int getCodeH() {
        return codeH;
    }

    public void setCodeH(int codeH) {
        this.codeH = codeH;
    }

    public String getCodePath() {
        return codePath;
    }

    public void setCodePath(String codePath) {
        this.codePath = codePath;
    }

    public boolean isAddLogo() {
        return addLogo;
    }

    public void setAddLogo(boolean addLogo) {
        this.addLogo = addLogo;
    }

}
