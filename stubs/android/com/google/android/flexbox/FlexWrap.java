/*
 * Stand-in for flexbox's FlexWrap (com.google.android.flexbox), which no registry serves for
 * android.support. Only the value this app passes.
 */
package com.google.android.flexbox;

public interface FlexWrap {
    /** An item that does not fit in the current row starts a new row. */
    int WRAP = 1;
}
