/*
 * Replaces the dialog's back-key behaviour: one press only shows an exit hint, and a second press
 * within two seconds finishes all activities and ends the process.
 */
package io.telmeto.mxx.ui.dialog;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.common.ActivityStack;

import io.telmeto.mxx.R;

public class UpdateForceDialog extends SweetAlertDialog {
    //定义按键按下的时间
    private long startTime;

    public UpdateForceDialog(Context context) {
        super(context);
    }

    public UpdateForceDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public void onBackPressed() {
        //判断用户2次点击的时间间隔
        long currentTime = System.currentTimeMillis();
        // startTime starts at 0, so the first press always shows the hint. Example: a press at t
        // shows the hint, and a press at t+1500 falls under 2000 and exits.
        if (currentTime - startTime >= 2000) {
            //提示用户
            ToastUtil.make(ResourceUtil.getString(R.string.common_exit_tip));
            startTime = currentTime;
        } else {
            //用户在2s内再次点击，应用退出
            ActivityStack.getInstance().finishAllActivity();
            // super.onBackPressed is never called, so back never simply closes this dialog; the
            // process ends with status 0 after the activities are finished.
            System.exit(0);

        }
    }
}
