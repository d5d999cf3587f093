/*
 * Unlike the deserialized beans, this one is built by the caller through its constructor, and its
 * values cannot be changed afterwards because it has no setters.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 推送声明的用户id和手机号，用于与当前登录用户比对
 */
public class MessageCheckBean extends BaseBean {

    private String userId;

    private String phone;

    public MessageCheckBean(String userId, String phone) {
        this.userId = userId;
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }
}
