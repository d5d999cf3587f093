/*
 * Static validators for login and profile form inputs. Each returns an int code and shows a toast
 * with the matching string resource on failure, so callers only compare the result with 0. The
 * empty check runs first, then length where one applies, then a format check in CheckUtil. Codes:
 * 1 for empty, 2 for bad format, 3 for bad length; the invite-code check returns 0 for empty
 * input.
 */
package io.telmeto.mxx.common.manager;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;

import io.telmeto.mxx.R;

public class CheckManager {

    /**
     * 校验手机号
     *
     * @param phone
     * @return code : 0 校验成功 / 1 手机号为空 / 2 手机号码有误
     */
    public static int checkPhone(String phone) {
        int errorCode;
        boolean result = CheckUtil.checkStringNotNull(phone);
        if (result) {
            // The format check runs only for non-empty input, so each failure raises exactly one
            // toast.
            boolean check = CheckUtil.checkPhoneNum(phone);
            if (check) {
                errorCode = 0;
            } else {
                errorCode = 2;
                ToastUtil.make(R.string.login_hint_phone_mistake);
            }
        } else {
            errorCode = 1;
            ToastUtil.make(R.string.login_hint_phone_null);
        }
        return errorCode;
    }


    /**
     * 校验验证码
     *
     * @param code
     * @return code : 0 通过验证码校验 / 1 验证码为空 / 2 验证码有误
     */
    public static int checkCode(String code) {
        int errorCode;
        boolean result = CheckUtil.checkStringNotNull(code);
        if (result) {
            boolean check = CheckUtil.checkCode(code);
            if (check) {
                errorCode = 0;
            } else {
                errorCode = 2;
                ToastUtil.make(R.string.login_hint_code_mistake);
            }
        } else {
            errorCode = 1;
            ToastUtil.make(R.string.login_hint_code_null);
        }
        return errorCode;
    }

    /**
     * 检查邀请码
     *
     * @param inviteCode
     * @return code : 0 校验成功或邀请码为空 / 2 邀请码有误 / 3 邀请码长度不足
     */
    public static int checkInviteCode(String inviteCode) {
        // Starting at 0 means a null or empty invite code returns success with no toast.
        int errorCode = 0;
        boolean result = CheckUtil.checkStringNotNull(inviteCode);
        if (result) {
            // Exactly 6 characters are required before the format check runs. For example, "12345"
            // returns 3 with the length toast and never reaches checkInviteCode.
            if (inviteCode.length() == 6) {
                boolean check = CheckUtil.checkInviteCode(inviteCode);
                if (!check) {
                    errorCode = 2;
                    ToastUtil.make(R.string.login_hint_invite_code_mistake);
                }
            } else {
                errorCode = 3;
                ToastUtil.make(R.string.login_hint_invite_code_lack_length);
            }
        }
        return errorCode;
    }

    /**
     * 交易密码长度须为6～16位
     *
     * @param password
     * @return code : 0 校验成功 / 1 密码为空 / 3 长度不符
     */
    public static int checkDealPassword(String password) {
        int errorCode;
        boolean result = CheckUtil.checkStringNotNull(password);
        if (result) {
            int length = password.length();
            // The bounds are inclusive: lengths 6 and 16 return 0 without a toast, and length 17
            // returns 3.
            if (length >= 6 && length <= 16) {
                return 0;
            } else {
                errorCode = 3;
                ToastUtil.make(R.string.input_password_hint);
            }
        } else {
            errorCode = 1;
            ToastUtil.make(R.string.login_hint_deal_password_null);
        }

        return errorCode;
    }

    /**
     * 检查昵称格式
     *
     * @param nickname
     * @return code : 0 校验成功 / 1 昵称为空 / 2 昵称格式有误 / 3 长度不符
     */
    public static int checkNickname(String nickname) {
        // Starting at 2 covers the only branch that does not assign a code: the format check
        // failing after the length check passed.
        int errorCode = 2;
        boolean result = CheckUtil.checkStringNotNull(nickname);
        if (result) {
            int length = nickname.length();
            // The length is counted in UTF-16 chars via length(), so one supplementary character
            // such as an emoji counts as 2 toward the 2 to 12 range.
            if (length >= 2 && length <= 12) {
                boolean check = CheckUtil.checkNickname(nickname);
                if (check) {
                    return 0;
                } else {
                    ToastUtil.make(R.string.login_hint_nickname_mistake);
                }
            } else {
                errorCode = 3;
                ToastUtil.make(R.string.login_hint_nickname_length_limit);
            }
        } else {
            errorCode = 1;
            ToastUtil.make(R.string.login_hint_nickname_null);
        }

        return errorCode;
    }


}
