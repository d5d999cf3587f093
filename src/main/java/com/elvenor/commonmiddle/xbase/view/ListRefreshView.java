/*
 * Adds to the list callbacks a way to cancel the initial list load.
 */
package com.elvenor.commonmiddle.xbase.view;

public interface ListRefreshView extends ListView{

    void cancelInitList();
}
