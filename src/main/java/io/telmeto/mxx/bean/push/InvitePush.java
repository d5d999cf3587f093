/*
 * Read-only view of a push message giving a user's id, phone and remaining invite count. There is
 * no constructor argument or setter here, so any field not filled in reads as null or 0.
 */
package io.telmeto.mxx.bean.push;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 邀请次数变化的推送
 */
public class InvitePush extends BaseBean {

    private String userId;

    private String phone;

    private int remainingCount;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public int getRemainingCount() {
        return remainingCount;
    }
}
