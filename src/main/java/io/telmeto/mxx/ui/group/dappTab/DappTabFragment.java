/*
 * Shows a paged list of dapp apps for one tab type, built on DownloadListFragment. The tab type
 * comes from the arguments. bindFragmentCompent assembles the Dagger component and injects
 * mPresenter. Both refresh and load-more ask the presenter for a page of apps.
 */
package io.telmeto.mxx.ui.group.dappTab;

import android.graphics.Color;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonmiddle.common.wrapper.list.ListWrapper;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.ui.adapter.DappAppAdapter;
import io.telmeto.mxx.ui.group.download.DownloadListFragment;

public class DappTabFragment extends DownloadListFragment<DappTabPresenter> implements DappTabContract.View {

    public static DappTabFragment newInstance(String type) {
        Bundle args = new Bundle();
        // The argument key is the string "DappTabFragment", and initAction reads the same key
        // back.
        args.putString("DappTabFragment", type);
        DappTabFragment fragment = new DappTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindFragmentCompent() {
        super.bindFragmentCompent();
        // The module receives this fragment, which becomes the presenter's view.
        DaggerDappTabCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .dappTabModule(new DappTabModule(this))
                .build()
                .inject(this);
    }

    private String mTabType;

    @Override
    public void initAction() {
        super.initAction();
        mTabType = getArguments().getString("DappTabFragment");
    }

    @Override
    protected BaseQuickAdapter bindRecyclerAdapter() {
        return new DappAppAdapter();
    }

    @Override
    protected ListWrapper bindRecyclerListWrapper(BaseQuickAdapter adapter) {
        ListWrapper listWrapper = new ListWrapper(getActivity(), adapter);
        listWrapper.setHintColor(Color.WHITE);
        return listWrapper;
    }

    @Override
    protected void onRefreshList() {
        // Refresh passes add type 1 and offset 0, while load-more passes add type 2 and the
        // wrapper's offset. For example, offset 20 with limit 20 requests up to 20 items starting
        // at position 20.
        mPresenter.getDappAppList(mTabType, 1, 0, mListWrapper.limit);
    }

    @Override
    protected void onLoadMoreList() {
        super.onLoadMoreList();
        mPresenter.getDappAppList(mTabType, 2, mListWrapper.offset, mListWrapper.limit);
    }
}
