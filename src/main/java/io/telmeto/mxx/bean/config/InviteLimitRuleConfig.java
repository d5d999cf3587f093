/*
 * Holds a single invite limit count; createDefault sets it to 10.
 */
package io.telmeto.mxx.bean.config;

import com.elvenor.commonmiddle.bean.BaseConfig;

public class InviteLimitRuleConfig extends BaseConfig {

    /**
     * Equals the JSON key under which GlobalConfig stores this object.
     */
    public static final String INVITE_LIMIT_COUNT = "invite_limit_count";

    public static final int DEFAULT_INVITE_LIMIT = 10;

    /**
     * A plain construction leaves this at 0, while createDefault sets it to DEFAULT_INVITE_LIMIT.
     */
    private int inviteLimitCount;

    public int getInviteLimitCount() {
        return inviteLimitCount;
    }

    public void setInviteLimitCount(int inviteLimitCount) {
        this.inviteLimitCount = inviteLimitCount;
    }

    public static InviteLimitRuleConfig createDefault(){
        InviteLimitRuleConfig inviteLimitRuleConfig = new InviteLimitRuleConfig();
        inviteLimitRuleConfig.setInviteLimitCount(DEFAULT_INVITE_LIMIT);
        return inviteLimitRuleConfig;
    }

}
