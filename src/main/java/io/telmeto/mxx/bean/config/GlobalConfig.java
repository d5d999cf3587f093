/*
 * Top-level configuration tree parsed with Gson. It nests the app version, accelerated reward,
 * rank and invite limit configs plus a version string, and SerializedName binds each of them to a
 * JSON key. createDefault builds the tree by calling each child's own createDefault and then sets
 * DEFAULT_GLOBAL_VERSION. Fields missing from parsed JSON keep their Java default of null, so code
 * that reads a parsed instance must not assume the children exist.
 */
package io.telmeto.mxx.bean.config;

import com.google.gson.annotations.SerializedName;
import com.elvenor.commonmiddle.bean.BaseConfig;

public class GlobalConfig extends BaseConfig{

    public static final String DEFAULT_GLOBAL_VERSION = "1.0.0";

    public static final String TAG = "GlobalConfig";
    /**
     * The JSON keys here name the parent objects, for example lastest_app_version holds the app
     * version config and user_rank_interval_time holds the rank config. Gson matches each key
     * exactly as spelled.
     */
    @SerializedName("lastest_app_version")
    private AppInfoRuleConfig appVersionConfig;
    @SerializedName("vitality_type_value")
    private AcceleratedRuleConfig acceleratedConfig;

    /**
     * This version lives inside the config body, while GlobalConfigBean carries its own
     * configVersion beside it.
     */
    @SerializedName("global_config_version")
    private String globalConfigVersion;

    @SerializedName("user_rank_interval_time")
    private RankRuleConfig rankConfig;

    @SerializedName("invite_limit_count")
    private InviteLimitRuleConfig inviteConfig;

    public AppInfoRuleConfig getAppVersionConfig() {
        return appVersionConfig;
    }

    public void setAppVersionConfig(AppInfoRuleConfig appVersionConfig) {
        this.appVersionConfig = appVersionConfig;
    }

    public AcceleratedRuleConfig getAcceleratedConfig() {
        return acceleratedConfig;
    }

    public void setAcceleratedConfig(AcceleratedRuleConfig acceleratedConfig) {
        this.acceleratedConfig = acceleratedConfig;
    }

    public String getGlobalConfigVersion() {
        return globalConfigVersion;
    }

    public void setGlobalConfigVersion(String globalConfigVersion) {
        this.globalConfigVersion = globalConfigVersion;
    }

    public RankRuleConfig getRankConfig() {
        return rankConfig;
    }

    public void setRankConfig(RankRuleConfig rankConfig) {
        this.rankConfig = rankConfig;
    }

    public InviteLimitRuleConfig getInviteConfig() {
        return inviteConfig;
    }

    public void setInviteConfig(InviteLimitRuleConfig inviteConfig) {
        this.inviteConfig = inviteConfig;
    }

    /**
     * Each setter writes a separate field, so their order does not matter. All five fields are
     * set, and the version becomes 1.0.0.
     */
    public static GlobalConfig createDefault(){
        GlobalConfig globalConfig = new GlobalConfig();
        globalConfig.setAcceleratedConfig(AcceleratedRuleConfig.createDefault());
        globalConfig.setAppVersionConfig(AppInfoRuleConfig.createDefault());
        globalConfig.setInviteConfig(InviteLimitRuleConfig.createDefault());
        globalConfig.setRankConfig(RankRuleConfig.createDefault());
        globalConfig.setGlobalConfigVersion(GlobalConfig.DEFAULT_GLOBAL_VERSION);
        return globalConfig;
    }

}
