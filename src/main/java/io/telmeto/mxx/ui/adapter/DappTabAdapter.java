/*
 * Tab strip adapter that keeps one selected tab. Each bound tab gets a fixed width and its data,
 * is recorded by data position, and clicks on it move the selection. Selecting a tab styles its
 * view, tells the hosting DappMarkActivity to switch, and stores the index. Binding selects tab 0
 * while nothing is selected yet.
 */
package io.telmeto.mxx.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.group.dappmark.DappMarkActivity;
import io.telmeto.mxx.widget.DappTabLayout;

import java.util.HashMap;

public class DappTabAdapter extends BaseQuickAdapter<DappTabBean, BaseViewHolder>{

    /**
     * Selected data position, or -1 before anything is selected.
     */
    private int mIndex = -1;
    private int mItemW;
    /**
     * Latest tab view bound for each data position, used to restyle tabs outside convert.
     */
    private HashMap<Integer, DappTabLayout> holderMap = new HashMap<>();

    public DappTabAdapter(int itemW) {
        super(R.layout.holder_dapp_tab);
        this.mItemW = itemW;
    }

    @Override
    protected void convert(BaseViewHolder helper, DappTabBean item) {
        // Header rows are subtracted so that positions match the data list and mIndex.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        DappTabLayout tabContain = helper.getView(R.id.holder_dapp_container);
        holderMap.put(position, tabContain);
        ViewGroup.LayoutParams params = tabContain.getLayoutParams();
        params.width = mItemW;
        tabContain.setLayoutParams(params);
        tabContain.setTabData(item);
        RxViewUtil.clickEvent(tabContain)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        diffSelect(position);
                    }
                });

        // A recycled view takes the style of the position it now shows.
        if (position == mIndex) {
            tabContain.selectTab();
        } else {
            tabContain.restoreTab();
        }
        // While nothing is selected, every bind retries tab 0. The retry succeeds once position 0
        // has been bound and stored in holderMap.
        if(mIndex == -1){
            selectTab(0);
        }
    }

    /**
     * 差值选中事件
     * @param selectIndex
     */
    private void diffSelect(int selectIndex){
        // Clicking the selected tab does nothing. Otherwise, for example with mIndex 0 and a click
        // on tab 2, tab 0 is restored and tab 2 is selected.
        if(mIndex != selectIndex){
            if(mIndex != -1){
                restoreTab(mIndex);
            }
            selectTab(selectIndex);
        }
    }

    private void restoreTab(int index){
        DappTabLayout previous = holderMap.get(index);
        if(previous != null){
            previous.restoreTab();
        }
    }

    public void selectTab(int index){
        DappTabLayout select = holderMap.get(index);
        // An index with no bound view is ignored and leaves mIndex unchanged.
        if(select != null){
            select.selectTab();
            DappTabBean tabBean = select.getTabBean();
            // The context must be a DappMarkActivity, or the cast below fails.
            if(tabBean != null && mContext != null){
                ((DappMarkActivity)mContext).switchTab(tabBean);
            }
            mIndex = index;
        }
    }
}
