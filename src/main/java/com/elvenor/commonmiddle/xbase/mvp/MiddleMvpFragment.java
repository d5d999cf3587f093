/*
 * Base fragment that wraps a subclass layout in a root FrameLayout with loading, content and error
 * children, and runs setup in a fixed order. onCreate reads permissions from the host and calls
 * initAction. onCreateView inflates the root. onViewCreated inflates getLayoutId into the content
 * container, binds ButterKnife, and calls initView and then the presenter's onCreate.
 * onActivityCreated calls initData and then initListener. initAction, the content and presenter
 * start, and the initData and initListener pair are each skipped when checkAppState reports state
 * 1 or a set restart flag. onDestroyView unbinds views, stops the presenter and unregisters
 * receiver actions.
 */
package com.elvenor.commonmiddle.xbase.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.elvenor.commonbase.common.impl.ReceiverImpl;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.common.manager.ReceiverManager;
import com.elvenor.commonbase.common.utils.Logger;
import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;
import com.elvenor.commonmiddle.R;
import com.elvenor.commonmiddle.xbase.MiddleActivity;
import com.elvenor.commonmiddle.xbase.view.MiddleMvpView;

/**
 * Mvp中间层Fragment
 * 使用者不需显示调用bind
 */
public abstract class MiddleMvpFragment<P extends BasePresenter> extends RxFragment implements ReceiverImpl, MiddleMvpView {
    //mvp
    protected P mPresenter;
    private Unbinder mUnbinder;
    protected RxPermissions mRxPermissions;

    private ReceiverManager mReceiverManager;
    private FrameLayout mRootView; // 根容器
    private View mLoadingView; // 正在加载缓冲View
    private FrameLayout mContentView; // 内容主体View
    private View mEmptyView; // 失败View
    private TextView mEmptyHintTv; // 内容为空或载入失败的信息
    private TextView mRefreshBtn; // 刷新btn


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to MiddleActivity, so this fragment only works inside one; the
        // permissions object is shared with the activity rather than created here.
        mRxPermissions = ((MiddleActivity) getActivity()).mRxPermissions;
        // Created before the state check, so it exists whether or not setup runs.
        mReceiverManager = new ReceiverManager(this);
        if (checkAppState()) {
            initAction();
        }
    }

    /**
     * 布局必须实现方法
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * 可重写方法,在onViewCreated中绑定Fragment组件
     */
    protected void bindFragmentCompent() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //首先初始化Fragment框架的根布局，包含loadingView,contentView,emptyView三种状态切换布局
        //初始化根布局
        mRootView = (FrameLayout) inflater.inflate(R.layout.fragment_mvp_middle, container, false);
        //初始化3种布局
        mLoadingView = mRootView.findViewById(R.id.mvp_loading_view);
        mContentView = mRootView.findViewById(R.id.mvp_content_view);
        mEmptyView = mRootView.findViewById(R.id.mvp_empty_view);
        mEmptyHintTv = mRootView.findViewById(R.id.empty_hint_tv);
        // The refresh button is looked up inside the error view; initListener attaches the
        // onEmptyClick handler to it.
        mRefreshBtn = mEmptyView.findViewById(R.id.empty_refresh_btn);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the state check, so subclasses bind their components even when content setup
        // is skipped.
        bindFragmentCompent();

        if (checkAppState()) {
            //初始化contentView
            initContentView();
            //mvp回调
            if (mPresenter != null) {
                mPresenter.onCreate();
            }
        }
    }

    /**
     * 初始化contentView,通过getLayoutId获取
     */
    private void initContentView() {
        // With attachToRoot true, the subclass layout is added into the content container, and the
        // returned view is that container, which ButterKnife and initView then use.
        View contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), mContentView, true);
        mUnbinder = ButterKnife.bind(this, contentView);
        initView(contentView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (checkAppState()) {
            // initData runs before initListener, so listeners can rely on data set up there, as
            // RecyclerViewFragment does with its adapter.
            initData();
            initListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when checkAppState skipped the content setup.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        //mvp回调
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        unRegisterAllAction();
    }


    @Override
    public void onBarLoading() {
        if (getActivity() != null) {
            ((MiddleActivity) getActivity()).onBarLoading();
        }
    }

    @Override
    public void onBarDismiss() {
        if (getActivity() != null) {
            ((MiddleActivity) getActivity()).onBarDismiss();
        }
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = null;
        if (getActivity() != null) {
            loadingDialog = ((MiddleActivity) getActivity()).getLoadingDialog();
        }
        return loadingDialog;
    }

    /********加载状态管理 ↓*************/
    @Override
    public void showLoading() {
        showState(R.id.mvp_loading_view);
    }

    @Override
    public void showContent() {
        showState(R.id.mvp_content_view);
    }

    @Override
    public void showError(String msg) {
        // Example: showError hides the loading and content children, shows the error view, then
        // writes msg into its hint text.
        showState(R.id.mvp_empty_view);
        mEmptyHintTv.setText(msg);
    }

    /**
     * 显示状态
     */
    private void showState(int viewId) {
        // Every direct child of the root whose id differs from viewId is set to GONE, so only the
        // matching one stays visible; an id with no matching child hides all of them.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            View view = mRootView.getChildAt(i);
            if (view.getId() == viewId) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    /***********加载状态管理 ↑************/


    /**
     * 可重写,获取页面初试化自定义action
     */
    public void initAction() {
    }

    //Fragment的一些初始方法
    protected void initView(View content) {
    }

    protected void initData() {
    }

    protected void initListener() {
        // Overrides must call super, or the error view's refresh button stops calling
        // onEmptyClick.
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyClick();
            }
        });
    }

    /**
     * 可重写,点击错误页面
     */
    protected void onEmptyClick() {
    }

    //空实现,使用者重写方法处理
    @Override
    public void onReceiver(Context context, Intent intent) {
    }

    /**
     * 可重写,unrigister action
     */
    public void unRegisterAllAction() {
        if (mReceiverManager != null) {
            mReceiverManager.unRegisterAllAction();
        }
    }

    /**
     * 检查状态
     */
    private boolean checkAppState() {
        Logger.d("checkAppState", AppStateManager.getImpl().getState() + getClass().getSimpleName() + " ");
        boolean result = true;
        // Either a state value of 1 or a set restart flag makes the result false, which blocks the
        // gated setup steps.
        if (AppStateManager.getImpl().getState() == 1) {
            result = false;
        } else if (AppStateManager.getImpl().getRestartFlag()) {
            result = false;
        }

        Logger.d("checkAppState", getClass().getSimpleName() + " result : " + result);
        return result;
    }
}
