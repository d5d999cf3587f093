/*
 * Read-only model of the current user's invitation state, filled by deserialization because it has
 * no setters.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 用户自己的邀请码和剩余邀请次数
 */
public class InviteBean extends BaseBean {

    private String inviteCode;

    private int remainingCount;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getRemainingCount() {
        return remainingCount;
    }
}
