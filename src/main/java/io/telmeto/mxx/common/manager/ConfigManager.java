/*
 * Static read access to the server-provided GlobalConfig held in AppApplication.mGlobalConfig.
 * getConfig maps a key constant to its sub-config. Each public getter casts that sub-config, reads
 * one field, and falls back to a default (0, null, false, or an AppInfoRuleConfig default) when
 * either the global config or the sub-config is missing. Nothing is cached here, so each call
 * reflects the current mGlobalConfig. getQrAppInviteKeyPath derives a file path from the download
 * URL.
 */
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
     * Returns null for an unknown key or when no global config is loaded. Callers pass the key
     * constant of the type they then cast to, so each cast matches.
     */
    private static BaseConfig getConfig(String configKey) {
        BaseConfig config = null;
        GlobalConfig globalConfig = AppApplication.mGlobalConfig;
        if (globalConfig != null) {
            // Java string switch labels must be compile-time constants, so these key fields have
            // to be constant strings with distinct values.
            switch (configKey) {
                case RankRuleConfig.USER_RANK_INTERVAL_TIME:
                    config = globalConfig.getRankConfig();
                    break;
                case InviteLimitRuleConfig.INVITE_LIMIT_COUNT:
                    config = globalConfig.getInviteConfig();
                    break;
                case AppInfoRuleConfig.LASTEST_APP_VERSION:
                    config = globalConfig.getAppVersionConfig();
                    break;
                case AcceleratedRuleConfig.VITALITY_TYPE_VALUE:
                    config = globalConfig.getAcceleratedConfig();
                    break;
                default:
                    break;
            }
        }

        return config;
    }

    public static int getInviteReward() {
        int inviteReward = 0;
        // The invite, sign-in and download rewards all come from the same accelerated config
        // object, each from a different field.
        AcceleratedRuleConfig config = (AcceleratedRuleConfig) getConfig(AcceleratedRuleConfig.VITALITY_TYPE_VALUE);
        if (config != null) {
            inviteReward = config.getShare();
        }

        return inviteReward;
    }

    public static int getSignReward() {
        int signReward = 0;
        AcceleratedRuleConfig config = (AcceleratedRuleConfig) getConfig(AcceleratedRuleConfig.VITALITY_TYPE_VALUE);
        if (config != null) {
            signReward = config.getCheckIn();
        }
        return signReward;
    }

    public static int getDownloadAppReward() {
        int downloadReward = 0;
        AcceleratedRuleConfig config = (AcceleratedRuleConfig) getConfig(AcceleratedRuleConfig.VITALITY_TYPE_VALUE);
        if (config != null) {
            downloadReward = config.getDownloadApp();
        }
        return downloadReward;
    }

    /**
     * A result of 0 here means no config was loaded, not necessarily that the configured limit is
     * zero.
     */
    public static int getInviteMaxCount() {
        int inviteMaxCount = 0;
        InviteLimitRuleConfig config = (InviteLimitRuleConfig) getConfig(InviteLimitRuleConfig.INVITE_LIMIT_COUNT);
        if (config != null) {
            inviteMaxCount = config.getInviteLimitCount();
        }
        return inviteMaxCount;
    }

    public static int getRankRefreshInterval() {
        int interval = 0;
        RankRuleConfig config = (RankRuleConfig) getConfig(RankRuleConfig.USER_RANK_INTERVAL_TIME);
        if (config != null) {
            interval = config.getIntervalTime();
        }
        return interval;
    }

    public static String getDownloadUrl() {
        // Null when no app version config is loaded; getQrAppInviteKeyPath and the update dialogs
        // depend on this value.
        String downloadUrl = null;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig(AppInfoRuleConfig.LASTEST_APP_VERSION);
        if (config != null) {
            downloadUrl = config.getDownloadUrl();
        }
        return downloadUrl;
    }

    /**
     * The default is the manifest's version code, so a missing config never triggers an update
     * prompt.
     */
    public static int getNewsAppVersionCode() {
        int versionCode = AppInfoRuleConfig.DEFAULT_VERSION_CODE;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig(AppInfoRuleConfig.LASTEST_APP_VERSION);
        if (config != null) {
            versionCode = config.getVersionCode();
        }
        return versionCode;
    }

    public static String getNewsAppVersionName() {
        String versionName = AppInfoRuleConfig.DEFAULT_VERSION_NAME;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig(AppInfoRuleConfig.LASTEST_APP_VERSION);
        if (config != null) {
            versionName = config.getVersionName();
        }
        return versionName;
    }

    public static String getUpdateDesc() {
        // Null when no config is loaded; the value is passed as-is into the update dialog
        // builders.
        String desc = null;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig(AppInfoRuleConfig.LASTEST_APP_VERSION);
        if (config != null) {
            desc = config.getUpdateDesc();
        }
        return desc;
    }

    public static boolean getMustBeUpdateApp() {
        // Defaulting to false means no forced update can happen without a loaded config.
        boolean mustBe = false;
        AppInfoRuleConfig config = (AppInfoRuleConfig) getConfig(AppInfoRuleConfig.LASTEST_APP_VERSION);
        if (config != null) {
            mustBe = config.isMustUpdate();
        }
        return mustBe;
    }

    /**
     * The path is the image dir + "invite_qr_code_" + the MD5 of the download URL + ".jpeg". The
     * same URL always maps to the same file name, and a new URL gives a new name.
     */
    public static String getQrAppInviteKeyPath(Context context) {
        String path = null;
        String baseDir = DirUtil.getImageDir(context);
        String downloadUrl = getDownloadUrl();
        // A null or empty download URL yields a null path, so callers must handle null.
        if (CheckUtil.checkStringNotNull(downloadUrl)) {
            path = baseDir + "invite_qr_code_" + MD5Util.getStringMD5(downloadUrl) + ".jpeg";
        }
        return path;
    }

}
