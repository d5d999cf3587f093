/*
 * Turns quark amounts, acceleration values and rank ids into display strings, using string
 * resources as templates for the last two.
 */
package io.telmeto.mxx.common.manager;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;

/**
 * 夸克管理类
 */
public class QuarkManager {

    /**
     * 格式化夸克显示值
     *
     * @param quarkAmount quark
     * @return 格式化完成的夸克
     */
    public static String formatQuark(double quarkAmount) {
        String quarkStr;
        // Fewer decimals are shown as the value grows. For example 1234.567 gives "1234.57", 12.3
        // gives "12.3000", 0.5 gives "0.50000", and 100000 or more gives "10w+". Zero gives "0",
        // while negative values and NaN match no branch and throw. Decimal separators follow the
        // default locale.
        if (quarkAmount >= 100000) {         //10w+
            quarkStr = "10w+";
        } else if (quarkAmount >= 1000 && quarkAmount < 100000) {  //1000~100000
            quarkStr = String.format("%.2f", quarkAmount);
        } else if (quarkAmount >= 100 && quarkAmount < 1000) {  //100~1000
            quarkStr = String.format("%.3f", quarkAmount);
        } else if (quarkAmount >= 10 && quarkAmount < 100) {  //10~100
            quarkStr = String.format("%.4f", quarkAmount);
        } else if (quarkAmount >= 1 && quarkAmount < 10) {  //1~10
            quarkStr = String.format("%.5f", quarkAmount);
        } else if (quarkAmount > 0 && quarkAmount < 1) {  //0~1
            quarkStr = String.format("%.5f", quarkAmount);
        } else if (quarkAmount == 0) {  //=0
            quarkStr = "0";
        } else {
            throw new RuntimeException("The format Quark exception");
        }
        return quarkStr;
    }

    public static String formatAccelerated(long livenessValue) {
        String initStr = ResourceUtil.getString(R.string.header_acceleration_value_format);
        // The resource string is the format template, and livenessValue fills its placeholder.
        String acceleratedStr = String.format(initStr, livenessValue);
        return acceleratedStr;
    }

    /**
     * 格式化并且获取我的排名
     *
     * @return 排名文案，无排名时为空串
     */
    public static String formatLiveRank(UserEntity user) {
        // Stays empty when the user is null or has no resident id, so callers can display the
        // result directly.
        String liveRankStr = "";
        if (user != null) {
            String residentId = user.getResidentId();
            if (CheckUtil.checkStringNotNull(residentId)) {
                String initStr = ResourceUtil.getString(R.string.my_live_rank);
                liveRankStr = String.format(initStr, residentId);
            }
        }
        return liveRankStr;
    }

}
