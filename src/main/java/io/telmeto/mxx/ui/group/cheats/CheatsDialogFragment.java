/*
 * Shows a dialog that fills the window and has one wired control, a close image that dismisses it.
 * getLayoutId supplies the layout and getWindowBuild supplies the window settings. initListener
 * attaches the click handling, so mCheatsCloseIv must already be bound when it runs.
 */
package io.telmeto.mxx.ui.group.cheats;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonmiddle.xbase.MiddleDialogFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.data.observer.ClickObserver;

public class CheatsDialogFragment extends MiddleDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cheats;
    }

    /**
     * An empty Bundle is attached so getArguments returns a bundle rather than null.
     */
    public static CheatsDialogFragment newInstance() {
        Bundle args = new Bundle();
        CheatsDialogFragment fragment = new CheatsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DiglogWindowBuilder getWindowBuild() {
        // MATCH_PARENT in both directions makes the dialog cover the window, and the touch-outside
        // and cancelable flags are both set to true.
        BaseDialogFragment.DiglogWindowBuilder builder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(WindowManager.LayoutParams.MATCH_PARENT)
                .height(WindowManager.LayoutParams.MATCH_PARENT)
                .gravity(Gravity.NO_GRAVITY)
                .onTouchOutSide(true)
                .cancelable(true);
        return builder;
    }

    @BindView(R.id.cheats_close_iv)
    ImageView mCheatsCloseIv;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // RxViewUtil turns clicks on the close icon into an Rx stream, and the ClickObserver
        // dismisses the dialog on each click.
        RxViewUtil.clickEvent(mCheatsCloseIv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                dismiss();
            }
        });
    }

}
