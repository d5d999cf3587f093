/*
 * Shows a dialog at the bottom of the screen with the user's quark balance and a paged,
 * pull-to-refresh list of quark history records. On setup it is injected with its presenter and
 * divider decoration, fills the balance from the cached user, builds the list and asks for the
 * first page. It then wires pull-to-refresh, load-more, an exchange button and a close button. The
 * ListRefreshView callbacks at the bottom pass the presenter's results to a RefreshListWrapper,
 * whose offset and limit drive later page requests.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.ui.widget.decoration.RecyclerItemDecoration;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.wrapper.RefreshListWrapper;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpDialogFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.UserRecordBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.adapter.MyPropertyAdapter;

/**
 * @description 交易记录弹窗
 */

public class DealRecordDialogFragment extends MiddleMvpDialogFragment<DealRecordPresenter> implements DealRecordContract.View {

    @BindView(R.id.my_property_close_iv)
    ImageView mPropertyCloseIv;
    @BindView(R.id.my_propert_rv)
    RecyclerView mMyPropertRv;
    @BindView(R.id.my_propert_ptr_layout)
    PtrClassicFrameLayout mPropertPtrLayout;
    @BindView(R.id.my_propert_quark_tv)
    TextView mPropertQuarkTv;
    @BindView(R.id.my_propert_exchange_btn)
    TextView mExchangeBtn;

    private MyPropertyAdapter mMyPropertyAdapter;
    /**
     * Package-private so the members injector in this package can assign it directly. It is set by
     * injection, not by ButterKnife, and initMyPropertyRv needs it already set.
     */
    RecyclerItemDecoration mDecoration;
    private RefreshListWrapper mRefreshListWrapper;

    public static DealRecordDialogFragment newInstance() {
        Bundle args = new Bundle();
        DealRecordDialogFragment fragment = new DealRecordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_my_property;
    }

    @Override
    protected BaseDialogFragment.DiglogWindowBuilder getWindowBuild() {
        // The window spans the full width, takes the content's height and sits on the bottom edge.
        // Touching outside it or pressing back dismisses it.
        BaseDialogFragment.DiglogWindowBuilder diglogWindowBuilder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(WindowManager.LayoutParams.MATCH_PARENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.BOTTOM)
                .onTouchOutSide(true)
                .cancelable(true);

        return diglogWindowBuilder;
    }

    @Override
    protected void bindDialogFragmentCompent() {
        super.bindDialogFragmentCompent();
        // The module takes this fragment as the view and reads its activity. initData later relies
        // on the mPresenter and mDecoration set by this injection.
        DaggerDealRecordCompent.builder().
                appCompent(AppApplication.getAppApplication().getAppCompent()).
                dealRecordModule(new DealRecordModule(this)).
                build().
                inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initUserInfo();
        initMyPropertyRv();
    }

    private void initUserInfo() {
        // The cached user or its asset record may be absent. In that case the balance text keeps
        // whatever the layout sets.
        UserEntity user = AppApplication.mUser;
        if (user != null) {
            UserRecordBean record = user.getUserAsset();
            if (record != null) {
                mPropertQuarkTv.setText(QuarkManager.formatQuark(record.getQuarkAmount()));
            }
        }
    }

    private void initMyPropertyRv() {
        mMyPropertyAdapter = new MyPropertyAdapter();
        mMyPropertRv.addItemDecoration(mDecoration);
        mMyPropertRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMyPropertRv.setAdapter(mMyPropertyAdapter);

        // The wrapper must exist before any request, because its limit sizes every page and each
        // view callback below forwards to it.
        mRefreshListWrapper = new RefreshListWrapper(getActivity(), mMyPropertyAdapter, mPropertPtrLayout);

        //请求第一页
        mPresenter.getQuarkHistoryList(1, 0, mRefreshListWrapper.limit);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The exchange button only opens the auction house route; the dialog is not dismissed.
        RxViewUtil.clickEvent(mExchangeBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object data) {
                ARouter.getInstance().build("/function/auction_house").navigation();
            }
        });

        // mMyPropertyAdapter is created in initMyPropertyRv, so the load-more registration below
        // assumes initData has already run.
        mPropertPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh sends the same request as the initial load: type 1, offset 0,
                // the wrapper's limit.
                mPresenter.getQuarkHistoryList(1, 0, mRefreshListWrapper.limit);
            }
        });

        //加载更多
        mMyPropertyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Type 2 marks a load-more page, which starts at the wrapper's current offset
                // instead of 0.
                mPresenter.getQuarkHistoryList(2, mRefreshListWrapper.offset, mRefreshListWrapper.limit);
            }
        }, mMyPropertRv);

        RxViewUtil.clickEvent(mPropertyCloseIv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object data) {
                dismiss();
            }
        });
    }

    @Override
    public void initList(ListBean result) {
        // The list callbacks only delegate, so the wrapper must exist by the time any response
        // arrives.
        mRefreshListWrapper.initList(result);
    }

    @Override
    public void loadList(ListBean result) {
        mRefreshListWrapper.loadList(result);
    }

    @Override
    public void initListError(String errorMsg) {
        mRefreshListWrapper.initError(errorMsg);
    }

    @Override
    public void loadListError() {
        mRefreshListWrapper.loadError();
    }

    @Override
    public void cancelInitList() {
        mRefreshListWrapper.cancelInitList();
    }

}
