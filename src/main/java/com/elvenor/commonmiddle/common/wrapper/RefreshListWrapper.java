/*
 * Adds a pull-to-refresh layout to ListWrapper so the refresh indicator stops whenever a
 * first-page load ends. initList and initError first let the parent update the adapter or the
 * empty view, then call refreshComplete. cancelInitList only stops the indicator, for refreshes
 * that end with neither data nor an error.
 */
package com.elvenor.commonmiddle.common.wrapper;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.wrapper.list.ListWrapper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefreshListWrapper extends ListWrapper {

    protected PtrClassicFrameLayout mPtrLayout;

    public RefreshListWrapper(Context context, BaseQuickAdapter adapter, PtrClassicFrameLayout ptrLayout) {
        super(context, adapter);
        this.mPtrLayout = ptrLayout;
    }

    @Override
    public void initList(ListBean listBean) {
        super.initList(listBean);
        mPtrLayout.refreshComplete();
    }

    @Override
    public void initError(String error) {
        super.initError(error);
        mPtrLayout.refreshComplete();
    }

    public void cancelInitList() {
        mPtrLayout.refreshComplete();
    }
}
