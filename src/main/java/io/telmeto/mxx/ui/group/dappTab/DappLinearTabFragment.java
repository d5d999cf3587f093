package io.telmeto.mxx.ui.group.dappTab;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonmiddle.xbase.MiddleFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.group.dappmark.DappMarkActivity;
import io.telmeto.mxx.widget.DappTabLayout;

import java.io.Serializable;
import java.util.List;

/**
 * Lays out one tab view per DappTabBean in a horizontal LinearLayout and keeps at most one tab
 * selected. initAction reads the list from the arguments, and initData builds the tabs and selects
 * the first. A click on another tab restores the old tab, selects the new one and passes its bean
 * to the host DappMarkActivity through switchTab. mCurrentIndex records which child is selected.
 */
public class DappLinearTabFragment extends MiddleFragment {

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * or the cast throws ClassCastException.
     */
    public static DappLinearTabFragment newInstance(List<DappTabBean> list) {
        Bundle args = new Bundle();
        args.putSerializable("key_dapp_tab", (Serializable) list);
        DappLinearTabFragment fragment = new DappLinearTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.dapp_tab_linear_container)
    LinearLayout mContainer;

    private List<DappTabBean> mTabList;
    /**
     * -1 means no tab is selected yet, and onClick then skips the restore step.
     */
    private int mCurrentIndex = -1;

    @Override
    public void initAction() {
        super.initAction();
        mTabList = (List<DappTabBean>) getArguments().getSerializable("key_dapp_tab");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dapp_tab_linear;
    }


    @Override
    protected void initData() {
        super.initData();
        // Tabs are added in list order, so a child's index in mContainer equals its index in
        // mTabList. selectTab(0) then highlights the first tab and notifies the activity.
        if (CheckUtil.checkListNotNull(mTabList)) {
            for (int i = 0; i < mTabList.size(); i++) {
                DappTabBean dappTabBean = mTabList.get(i);
                createDappTab(dappTabBean);
            }
            selectTab(0);
        }
    }

    private void createDappTab(DappTabBean bean) {
        DappTabLayout dappTabLayout = new DappTabLayout(getActivity());
        // Width 0 with weight 1 splits the row evenly, e.g. four tabs get a quarter each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dappTabLayout.setLayoutParams(layoutParams);
        dappTabLayout.setTabData(bean);
        mContainer.addView(dappTabLayout);

        RxViewUtil.clickEvent(dappTabLayout).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                // The index is looked up from the container when the click happens, so it reflects
                // the view's position at that moment.
                int currentIndex = mContainer.indexOfChild(dappTabLayout);
                // A click on the selected tab does nothing: with mCurrentIndex 2, tapping child 2
                // neither restores the tab nor calls switchTab again.
                if (mCurrentIndex != currentIndex) {
                    if (mCurrentIndex != -1) {
                        restoreTab(mCurrentIndex);
                    }
                    selectTab(currentIndex);
                }
            }
        });
    }

    private void restoreTab(int index) {
        // getChildAt returns null for an index out of range, and the check below skips that case.
        DappTabLayout dappTabLayout = (DappTabLayout) mContainer.getChildAt(index);
        if (dappTabLayout != null) {
            dappTabLayout.restoreTab();
        }
    }


    private void selectTab(int index) {
        DappTabLayout dappTabLayout = (DappTabLayout) mContainer.getChildAt(index);
        if (dappTabLayout != null) {
            dappTabLayout.selectTab();
            DappTabBean tabBean = dappTabLayout.getTabBean();
            // The cast requires the host activity to be a DappMarkActivity; any other host throws
            // ClassCastException.
            if (tabBean != null && getActivity() != null) {
                ((DappMarkActivity) getActivity()).switchTab(tabBean);
            }
            // mCurrentIndex changes only when a tab exists at the index, so a bad index leaves the
            // selection as it was.
            mCurrentIndex = index;
        }
    }
}
