/*
 * Plain data holder extending BaseBean that carries a newer app version's code and name, plus a
 * show count and the time of the last showing. Each field has a matching getter and setter, and
 * none of them check their input.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

public class CheckAppUpdateBean extends BaseBean {

    private int newVerionCode;

    private String newVersionName;

    /**
     * Starts at 0, and the setter accepts any int, including negatives, so any counting rule
     * belongs to the callers.
     */
    private int showCount;

    /**
     * A long that is 0 until set; the unit is whatever the caller stores.
     */
    private long lastShowTime;

    public int getNewVerionCode() {
        return newVerionCode;
    }

    public void setNewVerionCode(int newVerionCode) {
        this.newVerionCode = newVerionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
