/*
 * Supplies the deal record graph: the fragment as its view, a source over ApiService, a presenter
 * built from both, and a divider decoration. It keeps the fragment and the activity the fragment
 * had when the module was constructed.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.elvenor.commonbase.ui.widget.decoration.RecyclerItemDecoration;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.http.ApiService;

/**
 * @Description 交易记录Module
 */
@Module
public class DealRecordModule {

    private DealRecordDialogFragment mDialogFragment;
    private Activity mActivity;

    public DealRecordModule(DealRecordDialogFragment dialogFragment) {
        mDialogFragment = dialogFragment;
        // The activity is read only once, here. The decoration provider later uses it to look up a
        // color and a dimension.
        mActivity = mDialogFragment.getActivity();
    }

    @Provides
    public DealRecordContract.View provideView() {
        return mDialogFragment;
    }

    @Provides
    public DealRecordSource provideSource(ApiService apiService) {
        return new DealRecordSource(apiService);
    }

    @Provides
    public DealRecordPresenter providePresenter(DealRecordContract.View view, DealRecordSource source) {
        return new DealRecordPresenter(view, source);
    }

    @Provides
    public RecyclerItemDecoration provideRecyclerViewItemDecoration() {
        // getDimension returns a float and the cast to int drops any fractional pixels.
        return new RecyclerItemDecoration(
                0,
                ContextCompat.getColor(mActivity, R.color.ui_line_black_division),
                (int) mActivity.getResources().getDimension(R.dimen.ui_line_width_0_5),
                0, 0);
    }

}
