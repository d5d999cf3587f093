/*
 * Builds a list screen on the MVP fragment lifecycle. initView finds the RecyclerView inside the
 * fragment_rv layout. initData asks the subclass for an adapter and a layout manager, checks them,
 * wraps the adapter in a ListWrapper and starts the first refresh. initListener then hooks
 * load-more paging to onLoadMoreList. Presenter results come back through the ListFragmentView
 * methods, and each one forwards to mListWrapper, so those callbacks only work after initData has
 * run.
 */
package com.elvenor.commonmiddle.xbase.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonmiddle.R;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.wrapper.list.ListWrapper;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpFragment;
import com.elvenor.commonmiddle.xbase.view.ListFragmentView;

/**
 * 带列表的Fragment封装
 */
public abstract class RecyclerViewFragment<T extends BasePresenter> extends MiddleMvpFragment<T> implements ListFragmentView {

    protected RecyclerView mCommonRv;

    /**
     * Only held between bindRecyclerLayoutManager and initCommonRv; subclasses cannot read it.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    protected BaseQuickAdapter mAdapter;
    protected ListWrapper mListWrapper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mCommonRv = content.findViewById(R.id.common_rv);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is fetched first because initCommonRv checks it before anything else, and
        // initListener later registers load-more on it.
        mAdapter = bindRecyclerAdapter();
        mLayoutManager = bindRecyclerLayoutManager();
        initCommonRv();
        // The first load is requested only after the RecyclerView is wired, so results that arrive
        // through initList land in a ready list.
        onRefreshList();
    }

    /**
     * The adapter is the mAdapter field, which initData sets before calling it.
     */
    protected ListWrapper bindRecyclerListWrapper(BaseQuickAdapter adapter) {
        return new ListWrapper(getActivity(), adapter);
    }

    /**
     * Returning false skips the load-more listener in initListener, so onLoadMoreList is never
     * called.
     */
    protected boolean isEnableLoadMore() {
        return true;
    }

    /**
     * 绑定RecyclerView adapter
     */
    protected abstract BaseQuickAdapter bindRecyclerAdapter();

    /**
     * 绑定RecyclerView layoutManager
     */
    protected abstract RecyclerView.LayoutManager bindRecyclerLayoutManager();

    /**
     * 刷新
     */
    protected abstract void onRefreshList();

    /**
     * Throws NullPointerException as soon as any subclass hook returns null, before the
     * RecyclerView is touched.
     */
    private void initCommonRv() {
        if (mAdapter == null) {
            throw new NullPointerException("The lack of adapter, adapter is null");
        }

        if (mLayoutManager == null) {
            throw new NullPointerException("The lack of layoutManager,layoutManager is null");
        }

        mListWrapper = bindRecyclerListWrapper(mAdapter);

        if (mListWrapper == null) {
            throw new NullPointerException("The lack of listWrapper,wrapper is null");
        }


        mCommonRv.setHasFixedSize(true);
        mCommonRv.setLayoutManager(mLayoutManager);
        mCommonRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (isEnableLoadMore()) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMoreList();
                }
            }, mCommonRv);
        }
    }

    protected void onLoadMoreList() {

    }

    /**
     * Tapping refresh on the error view restarts the first-page load.
     */
    @Override
    protected void onEmptyClick() {
        super.onEmptyClick();
        onRefreshList();
    }

    /*************************
     * 列表窗体view接口
     ***************************/
    @Override
    public void initList(ListBean bean) {
        mListWrapper.initList(bean);
    }

    @Override
    public void loadList(ListBean bean) {
        mListWrapper.loadList(bean);
    }

    @Override
    public void initListError(String errorMsg) {
        mListWrapper.initError(errorMsg);
    }

    @Override
    public void loadListError() {
        mListWrapper.loadError();
    }

}
