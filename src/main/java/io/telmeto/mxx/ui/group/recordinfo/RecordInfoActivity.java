/*
 * Shows one record's address, private key and mnemonic, read from the Serializable intent extra
 * "PrivateDataBean", and opens a dialog when the next button is clicked. The bean is read in
 * initAction and written to the three text views in initData, so initAction must run first;
 * otherwise the bean is still null and the views keep their layout text. The activity is reachable
 * through the router path "/function/record_info".
 */
package io.telmeto.mxx.ui.group.recordinfo;

import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.MiddleActivity;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.PrivateDataBean;
import io.telmeto.mxx.common.manager.SweetDialogManager;
import io.telmeto.mxx.data.observer.ClickObserver;

/**
 * @ClassName: RecordInfoActivity
 * @Description: 显示私钥数据
 */
@Route(path = "/function/record_info")
public class RecordInfoActivity extends MiddleActivity {


    @BindView(R.id.record_address_tv) TextView mAddressTv;
    @BindView(R.id.record_private_key_tv) TextView mPrivateKeyTv;
    /**
     * Receives the mnemonic string from the bean.
     */
    @BindView(R.id.record_font_tv) TextView mFontTv;
    @BindView(R.id.record_next_btn) TextView mNextBtn;
    /**
     * Null when the intent carries no "PrivateDataBean" extra; initPrivateData then leaves all
     * three text views untouched.
     */
    private PrivateDataBean mPrivateDataBean;

    @Override
    protected void initAction(){
        super.initAction();
        mPrivateDataBean = (PrivateDataBean) getIntent().getSerializableExtra("PrivateDataBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_info;
    }

    @Override
    protected void initData(){
        super.initData();
        SystemBarManager.setBarColor(this);
        initPrivateData();
    }

    private void initPrivateData(){
        if(mPrivateDataBean != null){
            String address = mPrivateDataBean.getAddress();
            mAddressTv.setText(address);
            String privateKey = mPrivateDataBean.getPrivateKey();
            mPrivateKeyTv.setText(privateKey);
            String mnemonic = mPrivateDataBean.getMnemonic();
            mFontTv.setText(mnemonic);
        }
    }

    @Override
    protected void initListener(){
        super.initListener();
        // Each click builds a new dialog from SweetDialogManager and shows it; that manager
        // defines the dialog's contents and buttons.
        RxViewUtil.clickEvent(mNextBtn).subscribe(new ClickObserver(){
            @Override
            public void onClick(Object o) {
                SweetAlertDialog dialog = SweetDialogManager.createRecordInfoNextDialog(RecordInfoActivity.this);
                dialog.show();
            }
        });
    }
}
