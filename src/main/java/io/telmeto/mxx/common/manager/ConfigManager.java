package io.telmeto.mxx.common.manager;

import android.content.Context;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DirUtil;
import com.elvenor.commonbase.common.utils.MD5Util;
import com.elvenor.commonmiddle.bean.BaseConfig;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.config.AcceleratedRuleConfig;
import io.telmeto.mxx.bean.config.AppInfoRuleConfig;
import io.telmeto.mxx.bean.config.GlobalConfig;
import io.telmeto.mxx.bean.config.InviteLimitRuleConfig;
import io.telmeto.mxx.bean.config.RankRuleConfig;

public class ConfigManager {

    /**
     * Returns null when the global config is not loaded yet or the key is unknown. Each getter
     * below then falls back to its own default.
     */
    private static BaseConfig getConfig(String configKey) {
        BaseConfig config = null;
        GlobalConfig globalConfig = AppApplication.mGlobalConfig;
        if (globalConfig != null) {
            // The casts in the getters rely on this key-to-type mapping. Pointing a key at a
            // different config type breaks every getter that uses it.
            switch (configKey) {
                case "user_rank_interval_time":
                    config = globalConfig.getRankConfig();
                    break;
                case "invite_limit_count":
                    config = globalConfig.getInviteConfig();
                    break;
                case "lastest_app_version":
                    config = globalConfig.getAppVersionConfig();
                    break;
                case "vitality_type_value":
                    config = globalConfig.getAcceleratedConfig();
                    break;
                default:
                    break;
            }
        }

        return config;
    }

    /**
     * Defaults to 0 when no accelerated config is available.
     */
    public static int getInviteReward() {
        int inviteReward = 0;
        AcceleratedRuleConfig config = (AcceleratedRuleConfig) getConfig("vitality_type_value");
        if (config != null) {
            inviteReward = config.getShare();
        }

        return inviteReward;
    }

    public static int getSignReward() {
        int signReward = 0;
        AcceleratedRuleConfig config = (AcceleratedRuleConfig) getConfig("vitality_type_value");
        if (config != null) {
            signReward = config.getCheckIn();
        }
        return signReward;
    }

    public static int getDownloadAppReward() {
        int downloadReward = 0;
        AcceleratedRuleConfig config = (AcceleratedRuleConfig) getConfig("vitality_type_value");
        if (config != null) {
            downloadReward = config.getDownloadApp();
        }
        return downloadReward;
    }

    /**
     * Defaults to 0 when no invite limit config is available.
     */
    public static int getInviteMaxCount() {
        int inviteMaxCount = 0;
        InviteLimitRuleConfig config = (InviteLimitRuleConfig) getConfig("invite_limit_count");
        if (config != null) {
            inviteMaxCount = config.getInviteLimitCount();
        }
        return inviteMaxCount;
    }

    /**
     * Defaults to 0 when no rank config is available.
     */
    public static int getRankRefreshInterval() {
        int interval = 0;
        RankRuleConfig config = (RankRuleConfig) getConfig("user_rank_interval_time");
        if (config != null) {
            interval = config.getIntervalTime();
        }
        return interval;
    }

    public static String getDownloadUrl() {
        String downloadUrl = null;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig("lastest_app_version");
        if (config != null) {
            downloadUrl = config.getDownloadUrl();
        }
        return downloadUrl;
    }

    /**
     * The default of 2 matches CheckUpdateManager's current version code, so a missing config
     * never triggers an update prompt.
     */
    public static int getNewsAppVersionCode() {
        int versionCode = 2;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig("lastest_app_version");
        if (config != null) {
            versionCode = config.getVersionCode();
        }
        return versionCode;
    }

    public static String getNewsAppVersionName() {
        String versionName = "1.0.1";
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig("lastest_app_version");
        if (config != null) {
            versionName = config.getVersionName();
        }
        return versionName;
    }

    public static String getUpdateDesc() {
        String desc = null;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig("lastest_app_version");
        if (config != null) {
            desc = config.getUpdateDesc();
        }
        return desc;
    }

    /**
     * Defaults to false, so a missing config never forces an update.
     */
    public static boolean getMustBeUpdateApp() {
        boolean mustBe = false;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig("lastest_app_version");
        if (config != null) {
            mustBe = config.isMustUpdate();
        }
        return mustBe;
    }

    /**
     * The file name is keyed on the MD5 of the download URL, so a changed URL maps to a new file
     * instead of reusing the old image. Returns null when no URL is configured.
     */
    public static String getQrAppInviteKeyPath(Context context) {
        String path = null;
        String baseDir = DirUtil.getImageDir(context);
        String downloadUrl = getDownloadUrl();
        if (CheckUtil.checkStringNotNull(downloadUrl)) {
            path = baseDir + "invite_qr_code_" + MD5Util.getStringMD5(downloadUrl) + ".jpeg";
        }
        return path;
    }

}
