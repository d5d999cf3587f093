/*
 * Extends the login body with an invite code and a nickname. These are set afterwards through
 * setters and stay null if skipped, while phone and code go through the LoginParam constructor.
 */
package io.telmeto.mxx.bean.params;

/**
 * 注册参数：登录参数加邀请码和昵称
 */
public class RegisterParam extends LoginParam {

    private String inviteCode;

    private String nickName;

    public RegisterParam(String phone, String code) {
        super(phone, code);
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
