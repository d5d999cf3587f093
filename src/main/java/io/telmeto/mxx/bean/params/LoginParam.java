/*
 * Request body pairing a phone number with a code, both fixed at construction. RegisterParam
 * extends it.
 */
package io.telmeto.mxx.bean.params;

import com.elvenor.commonmiddle.bean.BaseParam;

/**
 * 登录参数：手机号和短信验证码
 */
public class LoginParam extends BaseParam {

    private String phone;

    private String code;

    public LoginParam(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
