/*
 * One record for a user id, holding a creation time and comet, quark and vitality amounts, with
 * plain accessors.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

public class UserRecordBean extends BaseBean {

    private String userId;

    /**
     * The amounts mix types: comet and quark are doubles and vitality is an int, so adding up the
     * first two can carry floating-point rounding.
     */
    private double cometAmount;

    /**
     * A long that is 0 until set; its unit is whatever the producer writes.
     */
    private long createTime;

    private double quarkAmount;

    private int vitalityAmount;

    public double getCometAmount() {
        return cometAmount;
    }

    public void setCometAmount(double cometAmount) {
        this.cometAmount = cometAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getQuarkAmount() {
        return quarkAmount;
    }

    public void setQuarkAmount(double quarkAmount) {
        this.quarkAmount = quarkAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVitalityAmount() {
        return vitalityAmount;
    }

    public void setVitalityAmount(int vitalityAmount) {
        this.vitalityAmount = vitalityAmount;
    }
}
