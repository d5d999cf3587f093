/*
 * Shows a paged list in a MarkAppAdapter and drives it through the injected MarkListPresenter.
 * bindFragmentCompent injects the presenter, and the refresh and load-more callbacks then call it
 * directly. Refresh asks for offset 0 and load-more asks from the wrapper's current offset, both
 * with the wrapper's limit. The first argument tags the request as 1 or 2 for the list observer.
 * initData also has MarkTaskManager load its local list and then load everything.
 */
package io.telmeto.mxx.ui.group.mark.list;

import android.graphics.Color;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonmiddle.common.wrapper.list.ListWrapper;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.ui.adapter.MarkAppAdapter;
import io.telmeto.mxx.ui.group.download.DownloadListFragment;

public class MarkListFragment extends DownloadListFragment<MarkListPresenter>
        implements MarkListContract.View{

    public static MarkListFragment newInstance() {
        Bundle args = new Bundle();
        MarkListFragment fragment = new MarkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindFragmentCompent() {
        super.bindFragmentCompent();
        // The module takes this fragment as the view, so the presenter's results come back to this
        // instance. Injection must finish before onRefreshList or onLoadMoreList run, because both
        // dereference mPresenter.
        DaggerMarkListCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .markListModule(new MarkListModule(this))
                .build().inject(this);
    }

    @Override
    protected ListWrapper bindRecyclerListWrapper(BaseQuickAdapter adapter) {
        ListWrapper listWrapper = new ListWrapper(getActivity(), adapter);
        listWrapper.setHintColor(Color.WHITE);
        return listWrapper;
    }

    @Override
    protected BaseQuickAdapter bindRecyclerAdapter() {
        return new MarkAppAdapter();
    }

    @Override
    protected void onRefreshList() {
        // Example: with a limit of 20, a refresh requests offset 0, limit 20, tagged type 1.
        mPresenter.getMarkAppList(1, 0, mListWrapper.limit);
    }

    @Override
    protected void onLoadMoreList() {
        super.onLoadMoreList();
        // offset is read after super.onLoadMoreList() returns, so any change the base method makes
        // to the wrapper shows up in this request.
        mPresenter.getMarkAppList(2, mListWrapper.offset, mListWrapper.limit);
    }

    @Override
    protected void initData() {
        super.initData();
        // loadLocalList runs before loadAll on the same manager instance.
        MarkTaskManager.getImpl().loadLocalList(getActivity());
        MarkTaskManager.getImpl().loadAll();
    }
}
