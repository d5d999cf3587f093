/*
 * Read-only holder of one wallet's address and secret material as plain strings, filled by
 * deserialization because it has no setters.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 钱包地址、私钥和助记词
 */
public class PrivateDataBean extends BaseBean {

    private String address;

    private String privateKey;

    private String mnemonic;

    public String getAddress() {
        return address;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getMnemonic() {
        return mnemonic;
    }
}
