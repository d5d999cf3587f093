/*
 * Stand-in for flexbox's JustifyContent (com.google.android.flexbox), which no registry serves for
 * android.support. Only the value this app passes.
 */
package com.google.android.flexbox;

public interface JustifyContent {
    /** The free space of a row is split into equal gaps before, between and after its items. */
    int SPACE_EVENLY = 5;
}
