/*
 * Describes a logo by resource id and size, and its setters hold width and height within a fixed
 * range.
 */
package io.telmeto.mxx.bean.config;

import com.elvenor.commonmiddle.bean.BaseConfig;

public class LogoConfig extends BaseConfig {

    private static final int DEFAULT_LOGO_SIZE = 100;
    private int logoRes;

    /**
     * Starts at 100 instead of 0, so a size that was never set already lies in the accepted range.
     */
    private int logoW = DEFAULT_LOGO_SIZE;

    private int logoH = DEFAULT_LOGO_SIZE;

    public int getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public int getLogoW() {
        return logoW;
    }

    /**
     * A value outside 100 to 300 inclusive falls back to 100 rather than to the nearest bound. For
     * example, 350 becomes 100 while 250 is kept as 250.
     */
    public void setLogoW(int logoW) {
        if(logoW < DEFAULT_LOGO_SIZE || logoW > DEFAULT_LOGO_SIZE*3){
            this.logoW = DEFAULT_LOGO_SIZE;
        }else {
            this.logoW = logoW;
        }
    }

    public int getLogoH() {
        return logoH;
    }

    /**
     * Height follows the same rule as setLogoW, so 99 becomes 100 and 300 is kept.
     */
    public void setLogoH(int logoH) {
        if(logoH < DEFAULT_LOGO_SIZE || logoH > DEFAULT_LOGO_SIZE*3){
            this.logoH = DEFAULT_LOGO_SIZE;
        }else {
            this.logoH = logoH;
        }
    }
}
