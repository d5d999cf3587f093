package com.elvenor.commonbase.ui.indicator;

/**
 * Maps each page index to a drawable resource id for an icon-based indicator.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();}
