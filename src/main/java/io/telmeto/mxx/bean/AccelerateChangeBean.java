package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 活力值变化，推送 vitality_info_change 中的 vitalityUpdate。没有调用方读取它的字段。
 */
public class AccelerateChangeBean extends BaseBean {

}
