/*
 * Four flags for the system bars: hide the status bar, hide the navigation bar, hide both for full
 * screen, or show both again.
 */
package com.elvenor.commonbase.ui.systembar;

public enum SystemBarStatus {

    /**
     * 隐藏状态栏
     */
    FLAG_HIDE_STATUS_BAR,

    /**
     * 隐藏导航栏
     */
    FLAG_HIDE_NAVIGATION_BAR,

    /**
     * 隐藏状态栏和导航栏隐藏 -> 全屏，隐藏半透明效果（状态栏/导航栏）
     */
    FLAG_HIDE_BAR,

    /**
     * 恢复状态栏和导航栏
     */
    FLAG_SHOW_BAR;
}
