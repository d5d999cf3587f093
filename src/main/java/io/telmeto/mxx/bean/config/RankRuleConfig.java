/*
 * Holds the ranking refresh rule from remote config and offers a fallback set to
 * DEFAULT_INTERVAL_TIME for when no config is received.
 */
package io.telmeto.mxx.bean.config;

import com.google.gson.annotations.SerializedName;
import com.elvenor.commonmiddle.bean.BaseConfig;

public class RankRuleConfig extends BaseConfig {

    /**
     * Same string as the JSON key that GlobalConfig maps to this config.
     */
    public static final String USER_RANK_INTERVAL_TIME = "user_rank_interval_time";

    public static final int DEFAULT_INTERVAL_TIME = 10; //排行榜刷新间隔

    /**
     * A JSON object without interval_time leaves this at 0, while createDefault gives 10, so a
     * positive value cannot be assumed.
     */
    @SerializedName("interval_time")
    private int intervalTime;

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public static RankRuleConfig createDefault(){
        RankRuleConfig rankRuleConfig = new RankRuleConfig();
        rankRuleConfig.setIntervalTime(DEFAULT_INTERVAL_TIME);
        return rankRuleConfig;
    }
}
