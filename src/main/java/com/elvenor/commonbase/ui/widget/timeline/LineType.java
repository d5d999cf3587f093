/*
 * Integer codes for an entry's place in a timeline: normal, first, last, or the only entry.
 */
package com.elvenor.commonbase.ui.widget.timeline;

public class LineType {
    /**
     * 普通，正常
     */
    public static final int NORMAL = 0;

    /**
     * 开头开始
     */
    public static final int BEGIN = 1;

    /**
     * 结尾
     */
    public static final int END = 2;

    /**
     * 仅有一个
     */
    public static final int ONLYONE = 3;
}
