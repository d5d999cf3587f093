/*
 * Holds three strings, a deal password, a keystore and a user id, with plain accessors and no
 * validation. All three are null until set.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

public class KeystoreBean extends BaseBean {

    /**
     * Stored and returned exactly as passed in, with no copying, masking or format checks.
     */
    private String dealPassword;
    private String keystore;
    private String userId;

    public String getDealPassword() {
        return dealPassword;
    }

    public void setDealPassword(String dealPassword) {
        this.dealPassword = dealPassword;
    }

    public String getKeystore() {
        return keystore;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
