/*
 * Shows the dapp tab beans in a RecyclerView that scrolls horizontally. initAction reads the list
 * from the arguments. initData sets a horizontal LinearLayoutManager, sizes each item from the
 * screen width, and hands the list to a DappTabAdapter.
 */
package io.telmeto.mxx.ui.group.dappTab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DensityUtil;
import com.elvenor.commonmiddle.xbase.MiddleFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.ui.adapter.DappTabAdapter;

import java.io.Serializable;
import java.util.List;

public class DappRvTabFragment extends MiddleFragment {

    /**
     * The list must be a serializable List implementation, or the cast to Serializable throws
     * ClassCastException.
     */
    public static DappRvTabFragment newInstance(List<DappTabBean> list) {
        Bundle args = new Bundle();
        args.putSerializable("key_dapp_tab", (Serializable) list);
        DappRvTabFragment fragment = new DappRvTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.dapp_tab_rv)
    RecyclerView mDappTabRv;

    private DappTabAdapter mDappTabAdapter;
    private List<DappTabBean> mDappTabList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dapp_rv_tab;
    }

    @Override
    public void initAction() {
        super.initAction();
        mDappTabList = (List<DappTabBean>) getArguments().getSerializable("key_dapp_tab");
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout manager is always set, but the adapter is created only when CheckUtil accepts
        // the list, so mDappTabAdapter can stay null.
        mDappTabRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (CheckUtil.checkListNotNull(mDappTabList)) {
            int itemWidth = calculateItemWidth();
            mDappTabAdapter = new DappTabAdapter(itemWidth);
            mDappTabRv.setAdapter(mDappTabAdapter);
            mDappTabAdapter.setNewData(mDappTabList);
        }
    }

    /**
     * Each item is two ninths of the screen width, so about four and a half items are visible and
     * the row scrolls when there are more.
     */
    private int calculateItemWidth() {
        int screenWidth = DensityUtil.getScreenW(getActivity());
        // Integer division drops the fraction, e.g. 1000 / 9 = 111, giving items 222 wide.
        int itemW = screenWidth / 9;
        return itemW * 2;
    }
}
