/*
 * Holds the vitality reward for each of five actions: downloading an app, checking in, sharing,
 * adding an app and registering. Gson fills it from JSON, with SerializedName mapping the
 * snake_case keys. createDefault fills every field from the DEFAULT constants, so callers can
 * build a complete instance without parsing any JSON.
 */
package io.telmeto.mxx.bean.config;

import com.google.gson.annotations.SerializedName;
import com.elvenor.commonmiddle.bean.BaseConfig;

public class AcceleratedRuleConfig extends BaseConfig {

    /**
     * The same string GlobalConfig uses as the JSON key for its accelerated config field.
     */
    public static final String VITALITY_TYPE_VALUE = "vitality_type_value";

    public static final int DEFAULT_ADD_APP = 500;//添加应用活力值
    public static final int DEFAULT_SHARE = 20;//分享活力值
    public static final int DEFAULT_CHECK_IN = 5;//签到活力值
    public static final int DEFAULT_DOWNLOAD_APP = 10; //下载应用奖励
    public static final int DEFAULT_REGISTER = 10; //注册奖励活力值

    /**
     * Gson maps the JSON key download_app onto this field; check_in and add_app below work the
     * same way.
     */
    @SerializedName("download_app")
    private int downloadApp;
    @SerializedName("check_in")
    private int checkIn;

    /**
     * share and register have no annotation, so their JSON keys are left to Gson's handling of the
     * field names.
     */
    private int share;

    @SerializedName("add_app")
    private int addApp;

    private int register;

    public int getRegister() {
        return register;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    public int getDownloadApp() {
        return downloadApp;
    }

    public void setDownloadApp(int downloadApp) {
        this.downloadApp = downloadApp;
    }

    public int getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(int checkIn) {
        this.checkIn = checkIn;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getAddApp() {
        return addApp;
    }

    public void setAddApp(int addApp) {
        this.addApp = addApp;
    }

    /**
     * Each setter copies one DEFAULT constant, for example checkIn becomes 5 and addApp becomes
     * 500. A plain new instance without this call would hold 0 in all five fields.
     */
    public static AcceleratedRuleConfig createDefault(){
        AcceleratedRuleConfig acceleratedRuleConfig = new AcceleratedRuleConfig();
        acceleratedRuleConfig.setDownloadApp(DEFAULT_DOWNLOAD_APP);
        acceleratedRuleConfig.setCheckIn(DEFAULT_CHECK_IN);
        acceleratedRuleConfig.setShare(DEFAULT_SHARE);
        acceleratedRuleConfig.setAddApp(DEFAULT_ADD_APP);
        acceleratedRuleConfig.setRegister(DEFAULT_REGISTER);
        return acceleratedRuleConfig;
    }
}
