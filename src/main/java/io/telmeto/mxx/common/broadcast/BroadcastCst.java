/*
 * Defines the action strings for the app's local broadcasts. Each one is the running application's
 * package name, then an underscore, then a fixed suffix.
 */
package io.telmeto.mxx.common.broadcast;

import com.elvenor.commonbase.base.BaseApplication;

public class BroadcastCst {

    /**
     * Evaluated once, when the class is first loaded, so BaseApplication.getApplication() must
     * already return the application by then. For example, a package named a.b gives
     * ACTION_LOSE_TOKEN the value a.b_lose_token, so actions stay distinct per package.
     */
    private static final String PACKAGE_NAME = BaseApplication.getApplication().getPackageName() + "_";
    /**
     * token过期
     */
    public static final String ACTION_TOKEN_LOSE_EFFICACY = PACKAGE_NAME + "token_lose_efficacy";
    /**
     * token失效
     */
    public static final String ACTION_LOSE_TOKEN = PACKAGE_NAME + "lose_token";

    /**
     * 用户信息变化
     */
    public static final String ACTION_USER_INFO_CHANGE = PACKAGE_NAME + "user_info_change";
    /**
     * 公告变化
     */
    public static final String ACTION_NOTICE_CHANGE = PACKAGE_NAME + "notice_change";
    /**
     * 获取夸克推送 ACTION_OBTAIN_QUARK_SUCCESS
     */
    public static final String ACTION_OBTAIN_QUARK_SUCCESS = PACKAGE_NAME + "obtain_quark_success";
    /**
     * 邀请码数量变更
     */
    public static final String ACTION_INVITE_CODE_COUNT_CHANGE = PACKAGE_NAME + "invite_code_count_change";


    /**
     * 下载初始化
     */
    public static final String ACTION_DOWNLOAD_INIT_SUCCESS = PACKAGE_NAME + "action_donwload_init_success";
    /**
     * 下载关闭
     */
    public static final String ACTION_DOWNLOAD_CLOSE = PACKAGE_NAME + "action_download_close";
}
