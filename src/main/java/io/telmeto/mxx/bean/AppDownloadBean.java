/*
 * Holds one listed app as read from server JSON: its id, display text, package name and reward
 * state. It has no setters, so its fields are filled only by a deserializer that writes fields
 * directly, such as Gson.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 应用市场和dapp列表中的一个应用。reward大于0表示当前用户已经得到过下载奖励。
 */
public class AppDownloadBean extends BaseBean {

    private String id;

    private String appName;

    private String appIcon;

    private String appVersion;

    private String cpName;

    private String packageName;

    /**
     * An int, so any positive value, not just 1, marks the reward as received.
     */
    private int reward;

    private int totalDownloadNum;

    public String getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCpName() {
        return cpName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getReward() {
        return reward;
    }

    public int getTotalDownloadNum() {
        return totalDownloadNum;
    }
}
