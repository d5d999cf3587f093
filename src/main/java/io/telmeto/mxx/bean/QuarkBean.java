/*
 * Model of one claimable quark as read from server JSON.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 一个待领取的夸克。obtaining为true表示已领取、正在等待上链确认。
 */
public class QuarkBean extends BaseBean {

    private String id;

    private double value;

    /**
     * Stays false when the JSON leaves the field out, so such a quark counts as not yet claimed.
     */
    private boolean obtaining;

    public String getId() {
        return id;
    }

    public double getValue() {
        return value;
    }

    public boolean isObtaining() {
        return obtaining;
    }
}
