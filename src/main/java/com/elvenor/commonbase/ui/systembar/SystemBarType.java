/*
 * Selects which system bar an operation targets: the status bar, the navigation bar, or both.
 */
package com.elvenor.commonbase.ui.systembar;

public enum SystemBarType {

    STATUS_BAR,

    NAVIGATION_BAR,

    ALL_BAR;
}
