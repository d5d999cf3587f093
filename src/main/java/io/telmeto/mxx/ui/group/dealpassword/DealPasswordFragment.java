/*
 * First step of the flow: two password fields plus the user's nickname. The activity calls
 * checkDealPassword before getDealPassword, so the value it reads has already matched in both
 * fields and passed the length check.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.xbase.MiddleFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.manager.UserManager;

public class DealPasswordFragment extends MiddleFragment {

    @BindView(R.id.first_input_deal_password_et)
    EditText mFirstInput;

    @BindView(R.id.next_input_deal_password_et)
    EditText mNextInput;

    @BindView(R.id.public_key_header_nickname_tv)
    TextView mNicknameTv;

    public static DealPasswordFragment newInstance() {
        Bundle args = new Bundle();
        DealPasswordFragment fragment = new DealPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal_password;
    }

    @Override
    protected void initData() {
        super.initData();
        String nickName = UserManager.getNickname();
        if (CheckUtil.checkStringNotNull(nickName)) {
            mNicknameTv.setText(nickName);
        }
    }

    /**
     * Returns the first field only, which is meaningful only after checkDealPassword has returned
     * true.
     */
    public String getDealPassword() {
        return mFirstInput.getText().toString();
    }

    /**
     * Checks in order and toasts only the first failure: an empty first input, then a mismatch
     * between the fields, then a length outside 6 to 16 characters. For example, "12345" typed in
     * both fields fails with the hint toast, while "123456" passes.
     */
    public boolean checkDealPassword() {
        boolean flag = false;
        String firstInput = mFirstInput.getText().toString();
        String nextInput = mNextInput.getText().toString();

        if (CheckUtil.checkStringIsNull(firstInput)) {
            ToastUtil.make(R.string.deal_password_is_null);
        } else if (!CheckUtil.checkStringEqual(firstInput, nextInput)) {
            ToastUtil.make(R.string.deal_password_twice_not_match);
        } else {
            int firstInputLength = firstInput.length();
            if (firstInputLength > 16 || firstInputLength < 6) {
                ToastUtil.make(R.string.deal_password_hint);
            } else {
                flag = true;
            }
        }

        return flag;
    }
}
