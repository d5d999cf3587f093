/*
 * Holds the latest-version rules from remote config, which Gson fills from the snake_case JSON
 * keys, and provides a fallback built from the running build's own version. Fields missing from
 * the JSON keep their Java defaults: 0, null and false.
 */
package io.telmeto.mxx.bean.config;

import com.google.gson.annotations.SerializedName;
import com.elvenor.commonmiddle.bean.BaseConfig;

public class AppInfoRuleConfig extends BaseConfig {

    /**
     * Same string as the JSON key that GlobalConfig maps to this config.
     */
    public static final String LASTEST_APP_VERSION = "lastest_app_version";

    /**
     * Keep both defaults in step with the build's actual version, since createDefault reports them
     * as the latest release.
     */
    public static final int DEFAULT_VERSION_CODE = 2; //当前版本号
    public static final String DEFAULT_VERSION_NAME = "1.0.1"; //当前版本名

    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("update_desc")
    private String updateDesc;
    /**
     * An absent key means false, so an update is optional unless the server sends true.
     */
    @SerializedName("must_update")
    private boolean mustUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    /**
     * The current version and no forced update, so the default never prompts for an update.
     */
    public static AppInfoRuleConfig createDefault(){
        AppInfoRuleConfig appInfoRuleConfig = new AppInfoRuleConfig();
        // downloadUrl and updateDesc stay null in the default, so any code that shows them has to
        // handle null.
        appInfoRuleConfig.setVersionCode(DEFAULT_VERSION_CODE);
        appInfoRuleConfig.setVersionName(DEFAULT_VERSION_NAME);
        return appInfoRuleConfig;
    }
}
