/*
 * Request body with two fields, each filled only through its setter. A field that is never set
 * stays null.
 */
package io.telmeto.mxx.bean.params;

import com.elvenor.commonmiddle.bean.BaseParam;

/**
 * 绑定钱包参数：加密后的keystore和钱包地址
 */
public class BindWalletParam extends BaseParam {

    private String keystore;

    private String address;

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
