/*
 * One asset-record row as deserialized from the server; amount is an unsigned quantity here, and
 * type says whether it is income or spending.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 资产记录的一行。type 1为收入，2为支出；createTime为毫秒时间戳。
 */
public class QuarkHistoryBean extends BaseBean {

    private String txHash;

    private String comment;

    /**
     * Milliseconds, so new Date(createTime) can go straight into DateUtil.convertDateToDatetime.
     */
    private long createTime;

    private int type;

    private double amount;

    public String getTxHash() {
        return txHash;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }
}
