/*
 * Single-field server reply for a successful claim; it is read-only after deserialization.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 领取成功的夸克，assignId与QuarkBean的id相同
 */
public class ObtainQuarkBean extends BaseBean {

    private String assignId;

    public String getAssignId() {
        return assignId;
    }
}
