/*
 * Whole-string regex checks for phone numbers, digits, letters-and-digits and nicknames. Null or
 * empty input never matches.
 */
package com.elvenor.commonbase.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherUtil {

    public static boolean validatePhone(String phone) {
        // Eleven digits: a 1, then 3 to 9, then nine more. So 13000000000 passes and 12000000000
        // fails.
        String regex = "^((1[3-9]))\\d{9}$";
        return exec(regex,phone);
    }

    public static boolean validateInteger(String integer) {
        String regex = "^\\d+$";
        return exec(regex, integer);
    }

    public static boolean validateIntegerAndLetter(String content) {
        String regex = "^[a-zA-Z0-9]+$";
        return exec(regex,content);
    }

    public static boolean validateNickname(String nickname) {
        // Allows underscore, ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5.
        String regex = "^[_a-zA-Z0-9\u4e00-\u9fa5]+$";
        return exec(regex,nickname);
    }


    private static boolean exec(String regex, String input) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(input)) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);
            isMatch = matcher.matches();
        }
        return isMatch;
    }
}
