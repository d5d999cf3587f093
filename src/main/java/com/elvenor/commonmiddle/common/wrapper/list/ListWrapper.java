/*
 * Tracks paging over an adapter. offset counts the rows loaded so far and is compared with the
 * server total after each page to switch load-more on or off. initList replaces the rows or shows
 * the empty view, loadList appends rows, and the error methods report failures.
 */
package com.elvenor.commonmiddle.common.wrapper.list;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.R;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.wrapper.empty.ListEmptyWrapper;

import java.util.List;

public class ListWrapper extends ListEmptyWrapper {

    public int offset = 0;
    public int limit = 20;

    public ListWrapper(Context context, BaseQuickAdapter adapter) {
        super(context, adapter);
    }

    private void updateOffset(int total) {
        // Example with total 45: a first page of 20 gives offset 20 and keeps load-more on. Pages
        // of 20 and then 5 reach 45 and turn it off. An empty first page with total 0 also turns
        // it off, since 0 >= 0.
        if (offset >= total) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.setEnableLoadMore(true);
        }
    }

    public void initList(ListBean listBean) {
        List list = listBean.getData();
        if (CheckUtil.checkListNotNull(list)) {
            offset = list.size();
            mAdapter.setNewData(list);
        } else {
            offset = 0;
            showEmpty();
        }
        updateOffset(listBean.getTotal());
    }

    public void loadList(ListBean listBean) {
        List list = listBean.getData();
        if (CheckUtil.checkListNotNull(list)) {
            offset += list.size();
            mAdapter.addData(list);
        }
        mAdapter.loadMoreComplete();
        updateOffset(listBean.getTotal());
    }

    public void initError(String error) {
        showError(error);
    }

    public void loadError() {
        ToastUtil.make(R.string.common_loading_fail);
        mAdapter.loadMoreComplete();
    }
}
