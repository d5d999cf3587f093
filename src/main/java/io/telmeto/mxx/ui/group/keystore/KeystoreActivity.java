/*
 * Shows a keystore string passed in through the intent and lets the user copy it to the clipboard
 * or close the screen. bindActivityCompent builds the component, which injects the presenter.
 * initData then reads the KeystoreBean extra and fills the text view, and initListener wires the
 * close and copy buttons. Both the display step and the copy step skip a missing bean or a string
 * that CheckUtil rejects, leaving the view untouched.
 */
package io.telmeto.mxx.ui.group.keystore;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.KeystoreBean;
import io.telmeto.mxx.common.utils.ClipboardUtil;
import io.telmeto.mxx.data.observer.ClickObserver;

@Route(path = "/function/export_keystore")
public class KeystoreActivity extends MiddleMvpActivity<KeystorePresenter> implements KeystoreContract.View{

    @BindView(R.id.wallet_top_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.keystore_show_content_tv)
    TextView mKeyStoreShowTv;

    @BindView(R.id.keystore_copy_btn)
    TextView mKeyStoreCopyBtn;

    /**
     * Null when the intent lacks the key_keystore_info extra; every use checks for that.
     */
    private KeystoreBean mKeystoreInfo;

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // The activity is passed into KeystoreModule as the contract view, so the injected
        // presenter talks back to this screen.
        DaggerKeystoreCompent.builder().appCompent(AppApplication.getAppApplication().getAppCompent())
                .keystoreModule(new KeystoreModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keystore;
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        // The extra is cast to KeystoreBean; a Serializable of any other type would throw
        // ClassCastException here.
        mKeystoreInfo = (KeystoreBean) getIntent().getSerializableExtra("key_keystore_info");
        initKeystore();
    }

    private void initKeystore() {
        if (mKeystoreInfo != null){
            String keystore = mKeystoreInfo.getKeystore();
            if (CheckUtil.checkStringNotNull(keystore)){
                mKeyStoreShowTv.setText(keystore);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Close only finishes the activity; nothing is saved or returned to the caller.
        RxViewUtil.clickEvent(mCloseIv)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        finish();
                    }
                });

        RxViewUtil.clickEvent(mKeyStoreCopyBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                if (mKeystoreInfo != null){
                    // 将 keystore 中的内容 copy
                    String keystore = mKeystoreInfo.getKeystore();
                    if (CheckUtil.checkStringNotNull(keystore)){
                        ClipboardUtil.copyText(KeystoreActivity.this,"keystore_content",keystore);
                        ClipboardUtil.alreadyCopy(mKeyStoreCopyBtn);
                    }
                }
            }
        });
    }
}
