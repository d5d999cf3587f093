/*
 * Shows the rank list in a full-width dialog pinned to the bottom of the screen. On setup it
 * injects its RankPresenter through DaggerRankCompent, fills in the refresh-interval hint,
 * attaches a vertical list adapter and asks the presenter to load. The presenter answers through
 * showRankInfo, which numbers the entries and hands them to the adapter. The close icon dismisses
 * the dialog.
 */
package io.telmeto.mxx.ui.group.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpDialogFragment;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkRankBean;
import io.telmeto.mxx.common.manager.ConfigManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.adapter.QuarkRankAdapter;

import java.util.List;

public class RankDialogFragment extends MiddleMvpDialogFragment<RankPresenter> implements RankContract.View {

    @BindView(R.id.rank_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.rank_rv)
    RecyclerView mRankRv;
    @BindView(R.id.rank_refresh_interval_hint)
    TextView mRefreshIntervalHint;

    private QuarkRankAdapter mQuarkRankAdapter;


    /**
     * The arguments are an empty Bundle, so no parameters are passed in.
     */
    public static RankDialogFragment newInstance() {
        Bundle args = new Bundle();
        RankDialogFragment fragment = new RankDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank;
    }

    @Override
    protected void bindDialogFragmentCompent() {
        super.bindDialogFragmentCompent();
        // Passes this fragment as the view to RankModule, so the injected presenter calls back
        // into this same instance.
        DaggerRankCompent.builder().appCompent(AppApplication.getAppApplication().getAppCompent())
                .rankModule(new RankModule(this)).build().inject(this);
    }

    @Override
    protected BaseDialogFragment.DiglogWindowBuilder getWindowBuild() {
        BaseDialogFragment.DiglogWindowBuilder builder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.BOTTOM)
                .onTouchOutSide(true)
                .cancelable(true);
        return builder;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs first because it writes into the bound hint TextView. The load request comes last,
        // once the adapter exists to receive the data.
        initRankConfig();

        mQuarkRankAdapter = new QuarkRankAdapter();
        mRankRv.setAdapter(mQuarkRankAdapter);
        mRankRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // mPresenter is set in this class only by the injection in bindDialogFragmentCompent.
        mPresenter.getRankInfo();
    }

    private void initRankConfig() {
        int interval = ConfigManager.getRankRefreshInterval();
        String format = ResourceUtil.getString(R.string.rank_update_time);
        // The configured interval fills the rank_update_time format string; for example, an
        // interval of 5 is inserted wherever that string's placeholder sits.
        mRefreshIntervalHint.setText(String.format(format, interval));
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mCloseIv).subscribe(new ClickObserver<Object>(){
            @Override
            public void onClick(Object o) {
                dismiss();
            }
        });
    }

    @Override
    public void showRankInfo(List<QuarkRankBean> list) {
        // Assigns 1-based ranks on the beans themselves, in list order; for example, three entries
        // get ranks 1, 2 and 3.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setRank(i + 1);
        }
        mQuarkRankAdapter.setNewData(list);
    }
}
