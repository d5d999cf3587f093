/*
 * Swaps the fragment in a container in one transaction. commit() is applied later and throws once
 * the activity's state has been saved.
 */
package com.elvenor.commonbase.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtil {

    /**
     * 替换容器中的Fragment
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        fragmentManager.beginTransaction()
                .replace(containerViewId, fragment)
                .commit();
    }

}
