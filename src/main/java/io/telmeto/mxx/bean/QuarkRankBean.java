/*
 * One row of a ranking: a rank number plus an address, a nickname, and comet, quark and vitality
 * values, each exposed through a getter and setter without checks.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

public class QuarkRankBean extends BaseBean {

    /**
     * A plain int that is 0 by default; nothing here ties it to a position in any list.
     */
    private int rank;

    private String address;

    /**
     * comet and quark are doubles while vitality is an int, so only the first two keep fractional
     * amounts.
     */
    private double comet;

    private String nickName;

    private double quark;

    private int vitality;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getComet() {
        return comet;
    }

    public void setComet(double comet) {
        this.comet = comet;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getQuark() {
        return quark;
    }

    public void setQuark(double quark) {
        this.quark = quark;
    }

    public int getVitality() {
        return vitality;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }
}
