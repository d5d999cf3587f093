/*
 * Stand-in for flexbox's FlexDirection (com.google.android.flexbox), which no registry serves for
 * android.support. Only the value this app passes.
 */
package com.google.android.flexbox;

public interface FlexDirection {
    /** Items run left to right along a row. */
    int ROW = 0;
}
