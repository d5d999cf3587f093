/*
 * Null-and-empty checks for maps, lists and strings, null guards that return their argument, and
 * input checks that reject empty text before applying MatcherUtil's patterns.
 */
package com.elvenor.commonbase.common.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 判断数据是否有效
 */

public class CheckUtil {

    /**
     * True only for a non-null map with at least one entry.
     */
    public static boolean checkMapNotNull(@Nullable Map map) {
        boolean ans = false;
        if (map != null && map.size() > 0) {
            ans = true;
        }
        return ans;
    }

    /**
     * True for null or an empty list, the exact negation of checkListNotNull.
     */
    public static boolean checkListIsNull(@Nullable List list) {
        return !checkListNotNull(list);
    }

    public static boolean checkListNotNull(@Nullable List list) {
        boolean ans = false;
        if (list != null && list.size() > 0) {
            ans = true;
        }
        return ans;
    }

    public static boolean checkStringNotNull(@Nullable String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean checkStringIsNull(@Nullable String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Returns false if either side is null, so two null strings count as unequal.
     */
    public static boolean checkStringEqual(@Nullable String oldString, @Nullable String newString) {
        boolean ans = false;
        if (oldString != null && newString != null) {
            ans = oldString.equals(newString);
        }
        return ans;
    }

    /**
     * Returns the reference so it can be checked and assigned in one step, as ReceiverManager's
     * constructor does.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static boolean checkPhoneNum(String phone) {
        boolean checked = false;
        // Null or empty input returns false without running the pattern.
        if (!TextUtils.isEmpty(phone)) {
            checked = MatcherUtil.validatePhone(phone);
        }
        return checked;
    }

    /**
     * Any run of digits passes, with no length limit: "0123" is true and "12a" is false.
     */
    public static boolean checkCode(String code) {
        boolean checked = false;
        if (!TextUtils.isEmpty(code)) {
            checked = MatcherUtil.validateInteger(code);
        }
        return checked;
    }

    public static boolean checkNickname(String nickname) {
        boolean checked = false;
        if (!TextUtils.isEmpty(nickname)) {
            checked = MatcherUtil.validateNickname(nickname);
        }
        return checked;
    }

    public static boolean checkInviteCode(String inviteCode) {
        boolean checked = false;
        if (!TextUtils.isEmpty(inviteCode)) {
            checked = MatcherUtil.validateIntegerAndLetter(inviteCode);
        }
        return checked;
    }
}
