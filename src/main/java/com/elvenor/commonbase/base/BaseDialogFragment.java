/*
 * Base for dialog fragments: onCreateView inflates the layout, binds Butter Knife views against
 * it, creates a ReceiverManager, runs the component, action and middle hooks, then styles the
 * dialog window from the DiglogWindowBuilder that each subclass returns from getWindowBuild.
 * onViewCreated then runs the view, data and listener hooks on the stored root view. onDestroyView
 * unbinds and drops all receivers, so a recreated view starts fresh.
 */
package com.elvenor.commonbase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.elvenor.commonbase.common.impl.ReceiverImpl;
import com.elvenor.commonbase.common.manager.ReceiverManager;
import com.elvenor.commonbase.common.utils.CheckUtil;

/**
 * description: Dialog样式, 提供DialogWindows的参数设置
 * <p>
 * getWindowBuild() 返回DialogWindow的参数
 * onReceiver 实现广播监听
 */
public abstract class BaseDialogFragment extends RxDialogFragment implements ReceiverImpl {

    private View mRootView;
    private Unbinder mUnbinder;
    private ReceiverManager mReceiverManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; it is returned so the framework adds it.
        mRootView = inflater.inflate(getLayoutId(), container, false);

        mUnbinder = ButterKnife.bind(this, mRootView);
        mReceiverManager = new ReceiverManager(this);

        bindDialogFragmentCompent();
        // Unlike BaseActivity, initAction runs before initMiddle here.
        initAction();
        initMiddle();
        // Window settings are applied while the view is being created, before onViewCreated runs
        // the view hooks.
        initWindow();

        return mRootView;
    }

    /**
     * 绑定跟DialogFragment二次封装的控件类
     */
    protected void bindDialogFragmentCompent() {
        ;
    }

    /**
     * 初始化Action
     */
    protected void initAction() {
        ;
    }

    protected void initMiddle() {
        ;
    }

    private void initWindow() {
        // Subclasses must return a non-null builder, since its fields are read directly below.
        DiglogWindowBuilder windowBuilder = getWindowBuild();

        CheckUtil.checkNotNull(windowBuilder, "The Dialog of Window params not set");

        Window window = getDialog().getWindow();
        //先将padding置为0，使其不干扰测量
        window.getDecorView().setPadding(
                windowBuilder.mLeftPadding,
                windowBuilder.mTopPadding,
                windowBuilder.mRightPadding,
                windowBuilder.mBottomPadding);

        WindowManager.LayoutParams params = window.getAttributes();

        // Width and height take LayoutParams values such as MATCH_PARENT or WRAP_CONTENT, or sizes
        // in pixels; with a default builder the window fills both dimensions and is centred.
        params.width = windowBuilder.mWidthParams;
        params.height = windowBuilder.mHeightParams;
        params.gravity = windowBuilder.mGravity;

        // Changes to the attributes take effect once passed back through setAttributes.
        window.setAttributes(params);

        // With default builder settings, both touching outside and pressing back dismiss the
        // dialog.
        getDialog().setCanceledOnTouchOutside(windowBuilder.isTouchOutside);
        getDialog().setCancelable(windowBuilder.isCancelable);
    }

    /**
     * 需要设置属性值的时候再初始化View
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the root kept from onCreateView, which is the same view passed in as the parameter.
        initView(mRootView);
        initData();
        initListener();
    }

    /**
     * Views which need to be initialized when the layout has been created.
     */
    protected void initView(View rootView) {
        ;
    }

    protected void initData() {
        ;
    }

    protected void initListener() {
        ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding per view lets the bindings be made again if the view is recreated; the
        // receivers registered for this view go with it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        unRegisterAllAction();
    }

    //------------------------广播---------------------------//

    /**
     * 监听广播
     */
    @Override
    public void onReceiver(Context context, Intent intent) {

    }

    /**
     * 注册广播监听
     */
    public void registerAction(String action) {
        // Does nothing before onCreateView has created the manager.
        if (mReceiverManager != null) {
            mReceiverManager.registerAction(action);
        }
    }

    /**
     * 解除该action的广播
     *
     * @param action action
     */
    public void unRegisterAction(String action) {
        if (mReceiverManager != null) {
            mReceiverManager.unRegisterAction(action);
        }
    }

    /**
     * 解除所有广播
     */
    public void unRegisterAllAction() {
        if (mReceiverManager != null) {
            mReceiverManager.unRegisterAllAction();
        }
    }

    //------------------------广播---------------------------//

    /**
     * 返回子类的布局文件id
     *
     * @return 返回子类的布局文件id
     */
    protected abstract int getLayoutId();


    /**
     * Fluent settings read by initWindow. No setters exist for the four paddings, so the decor
     * padding is 0 on each side. Example: new
     * DiglogWindowBuilder().height(WRAP_CONTENT).gravity(Gravity.BOTTOM) gives a full-width,
     * content-height window at the bottom that still cancels on outside touch and back.
     */
    public static class DiglogWindowBuilder {
        private int mLeftPadding = 0;
        private int mRightPadding = 0;
        private int mTopPadding = 0;
        private int mBottomPadding = 0;

        private int mWidthParams = WindowManager.LayoutParams.MATCH_PARENT;
        private int mHeightParams = WindowManager.LayoutParams.MATCH_PARENT;
        private int mGravity = Gravity.CENTER;

        private boolean isTouchOutside = true;
        private boolean isCancelable = true;

        public DiglogWindowBuilder width(int widthParams) {
            mWidthParams = widthParams;
            return this;
        }

        public DiglogWindowBuilder height(int heightParams) {
            mHeightParams = heightParams;
            return this;
        }

        public DiglogWindowBuilder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public DiglogWindowBuilder onTouchOutSide(boolean isTouchOutside) {
            this.isTouchOutside = isTouchOutside;
            return this;
        }

        public DiglogWindowBuilder cancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }
    }

    /**
     * Called from initWindow on every onCreateView.
     */
    protected abstract DiglogWindowBuilder getWindowBuild();
}
