/*
 * Pairs a GlobalConfig payload with a separate version string; both stay null until set, so
 * readers must handle a missing config.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

import io.telmeto.mxx.bean.config.GlobalConfig;

public class GlobalConfigBean extends BaseBean {

    private GlobalConfig configData;
    /**
     * Kept apart from GlobalConfig's own globalConfigVersion, and nothing here keeps the two
     * equal.
     */
    private String configVersion;

    public GlobalConfig getConfigData() {
        return configData;
    }

    public void setConfigData(GlobalConfig configData) {
        this.configData = configData;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }
}
