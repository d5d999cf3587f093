/*
 * Contract for anything that can supply an Android Context.
 */
package com.elvenor.commonbase.common.impl;

import android.content.Context;

public interface ContextImpl {

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    Context getContext();
}
