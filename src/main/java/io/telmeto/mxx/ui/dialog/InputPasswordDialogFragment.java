/*
 * Asks for the deal password and passes it, together with the export type given at creation, to
 * the hosting MyWalletActivity. newInstance stores the type in the arguments and initData reads it
 * back. The confirm click checks the text with CheckManager and only calls checkKeystore when the
 * check returns 0. Cancel only dismisses.
 */
package io.telmeto.mxx.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonmiddle.xbase.MiddleDialogFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.CheckManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.group.mywallet.MyWalletActivity;

public class InputPasswordDialogFragment extends MiddleDialogFragment {

    public static final String TAG = "InputPasswordDialogFragment";
    /**
     * Argument key shared by newInstance and initData.
     */
    public static final String EXPORT_TYPE = "export_type";

    @BindView(R.id.input_password_et)
    EditText mInputDealPasswordEt;

    @BindView(R.id.input_password_sure_btn)
    TextView mSureBtn;

    @BindView(R.id.input_password_cancel_btn)
    TextView mCancelBtn;

    /**
     * Passed unchanged to checkKeystore; its meaning is decided there.
     */
    private int mCurrentExportType;

    public static InputPasswordDialogFragment newInstance(int type) {
        Bundle args = new Bundle();
        InputPasswordDialogFragment fragment = new InputPasswordDialogFragment();
        args.putInt(EXPORT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_password;
    }

    @Override
    protected BaseDialogFragment.DiglogWindowBuilder getWindowBuild() {
        // Unlike the export dialog, this one allows closing on an outside touch.
        BaseDialogFragment.DiglogWindowBuilder builder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.CENTER)
                .onTouchOutSide(true)
                .cancelable(true);
        return builder;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires arguments from newInstance; if the key were missing, getInt would yield 0 and
        // that type would be forwarded.
        mCurrentExportType = getArguments().getInt(EXPORT_TYPE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mSureBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                // Read at click time, so the text present when confirm is tapped is the text that
                // gets checked.
                String dealPassword = mInputDealPasswordEt.getText().toString();
                int check = CheckManager.checkDealPassword(dealPassword);
                // 0 means the password passed the check
                if (check == 0) {
                    // getActivity() is null once the fragment is detached. The cast assumes the
                    // host is MyWalletActivity and throws ClassCastException for any other host.
                    // This handler does not dismiss the dialog after forwarding.
                    if (getActivity() != null) {
                        ((MyWalletActivity) getActivity()).checkKeystore(mCurrentExportType, dealPassword);
                    }
                }
            }
        });
        RxViewUtil.clickEvent(mCancelBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                dismiss();
            }
        });
    }

}
