/*
 * Records one quark by id, together with the time it was obtained and a success flag for cochain.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

public class QuarkStateBean extends BaseBean {

    private String quarkId;
    private long obtainTime;
    private boolean isCochainSuccess;

    public String getQuarkId() {
        return quarkId;
    }

    public void setQuarkId(String quarkId) {
        this.quarkId = quarkId;
    }

    public long getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(long obtainTime) {
        this.obtainTime = obtainTime;
    }

    /**
     * The field keeps the is prefix while the setter drops it, following the JavaBeans boolean
     * pattern, so property-based tools see the property as cochainSuccess.
     */
    public boolean isCochainSuccess() {
        return isCochainSuccess;
    }

    public void setCochainSuccess(boolean cochainSuccess) {
        isCochainSuccess = cochainSuccess;
    }
}
