/*
 * Request body carrying only a phone number, which is fixed at construction.
 */
package io.telmeto.mxx.bean.params;

import com.elvenor.commonmiddle.bean.BaseParam;

/**
 * 手机号参数：{"phone":"..."}
 */
public class PhoneParam extends BaseParam {

    private String phone;

    public PhoneParam(String phone) {
        this.phone = phone;
    }
}
