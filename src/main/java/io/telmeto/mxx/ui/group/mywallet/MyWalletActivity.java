/*
 * Shows the user's wallet address, its QR code and quark amount, and lets the user copy the
 * address or export the private key or keystore. Injection in bindActivityCompent supplies
 * mPresenter; initData fills the text views from UserManager and asks the presenter for a QR code
 * and the encrypted keystore, whose view callbacks are showQrCode and saveEncryptKeystore. Each
 * export button opens a password dialog; checkKeystore sends the password and stored keystore to
 * the presenter, and saveDecodeKeystore routes the decrypted result by type: 1 opens the export
 * keystore page, 2 shows the private key dialog. User info change broadcasts refresh the amount.
 */
package io.telmeto.mxx.ui.group.mywallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvenor.commonbase.common.utils.BitmapUtil;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DensityUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.KeystoreBean;
import io.telmeto.mxx.bean.config.QrCodeConfig;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.utils.ClipboardUtil;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.dialog.ExportPrivateKeyDialogFragment;
import io.telmeto.mxx.ui.dialog.InputPasswordDialogFragment;

@Route(path = "/function/my_wallet")
public class MyWalletActivity extends MiddleMvpActivity<MyWalletPresenter> implements MyWalletContract.View {
    @BindView(R.id.my_wallet_txhash_tv)
    TextView mMyWalletTxHashTv;
    @BindView(R.id.my_wallet_quark_amount_tv)
    TextView mQuarkAmountTv;
    @BindView(R.id.my_wallet_copy_btn)
    TextView mCopyBtn;
    @BindView(R.id.my_wallet_address_qrcode_iv)
    ImageView mWalletQrCodeIv;
    @BindView(R.id.wallet_top_close_iv)
    ImageView mWalletCloseIv;
    @BindView(R.id.my_wallet_export_private_key_btn)
    LinearLayout mExportPrivateKeyBtn;
    @BindView(R.id.my_wallet_export_keystore_btn)
    LinearLayout mExportKeyStoreBtn;


    /**
     * Kept so onDestroy can recycle the QR bitmap; stays null until showQrCode accepts a valid
     * image.
     */
    private Bitmap mShowCodeImg;

    /**
     * Encrypted keystore from the presenter; checkKeystore refuses to export while it is null.
     */
    private KeystoreBean mEncryptKeystore;
    /**
     * Dialogs are kept so saveDecodeKeystore can dismiss the matching one after decryption; each
     * button click replaces the earlier reference.
     */
    private InputPasswordDialogFragment mPrivateKeyPasswordDialog;
    private InputPasswordDialogFragment mKeystorePasswordDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; mShowCodeImg may still be null here if no image was ever
        // accepted.
        BitmapUtil.bmpRecycle(mShowCodeImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // Builds a fresh component per activity, so its presenter and source belong to this
        // activity alone; leaving out either the module or AppCompent makes build throw.
        DaggerMyWalletCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .myWalletModule(new MyWalletModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Subscribes to user info changes so onReceiver can refresh the quark amount.
        registerAction(BroadcastCst.ACTION_USER_INFO_CHANGE);
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);

        // 显示钱包地址
        String publicKey = UserManager.getWalletAddress();
        // The same stored address is encoded in the QR code and copied by the copy button.
        mMyWalletTxHashTv.setText(publicKey);
        // 显示钱包quark量
        String quarkAmount = UserManager.getQuarkAmount();
        mQuarkAmountTv.setText(quarkAmount);

        // 显示二维码
        initQrCode();
        // keystore保存
        mPresenter.getEncryptKeystoreFile();
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mWalletCloseIv).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                finish();
            }
        });
        RxViewUtil.clickEvent(mCopyBtn).subscribe(new ClickObserver<Object>() {

            @Override
            public void onClick(Object o) {
                String publicKey = UserManager.getWalletAddress();
                // Reads the address from UserManager on each click rather than from the text view,
                // so the stored value is what gets copied.
                ClipboardUtil.copyText(MyWalletActivity.this, "wallet_address", publicKey);
                // 显示已复制样式
                ClipboardUtil.alreadyCopy(mCopyBtn);
                // 弹出提示
                ToastUtil.make(R.string.wallet_copy_success_hint);
            }
        });
        RxViewUtil.clickEvent(mExportPrivateKeyBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                // Type 2 selects the private key flow, matching the branch in saveDecodeKeystore.
                mPrivateKeyPasswordDialog = InputPasswordDialogFragment.newInstance(2);
                mPrivateKeyPasswordDialog.show(getSupportFragmentManager(), InputPasswordDialogFragment.TAG);
            }
        });

        RxViewUtil.clickEvent(mExportKeyStoreBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                // Type 1 selects the keystore flow, matching the first branch in
                // saveDecodeKeystore.
                mKeystorePasswordDialog = InputPasswordDialogFragment.newInstance(1);
                mKeystorePasswordDialog.show(getSupportFragmentManager(), InputPasswordDialogFragment.TAG);
            }
        });
    }

    /**
     * 生成二维码
     */
    private void initQrCode() {
        // 显示公钥二维码
        QrCodeConfig config = new QrCodeConfig();
        // 二维码保存地址
        String path = UserManager.getQrPublicKeyPath(this);
        // The QR image file location comes from UserManager for this context.
        config.setCodePath(path);
        // 二维码生成宽高
        int size = DensityUtil.dip2px(this, QrCodeConfig.DEFAULT_QRCODE_SIZE);
        // Width and height both use DEFAULT_QRCODE_SIZE in dp converted to pixels, so the code is
        // square; e.g. a 200 dp size at density 3 gives 600 px.
        config.setCodeW(size);
        config.setCodeH(size);
        // 二维码值
        String content = UserManager.getWalletAddress();
        config.setContent(content);
        config.setAddLogo(false);
        // Generation is left to the presenter; showQrCode is the view callback that accepts a
        // bitmap.
        mPresenter.showPublicKeyQrCode(config);
    }

    @Override
    public void showQrCode(Bitmap codeImage) {
        // Null or recycled bitmaps are ignored, so the field and the image view keep their
        // previous image.
        if (codeImage != null && !codeImage.isRecycled()) {
            mShowCodeImg = codeImage;
            mWalletQrCodeIv.setImageBitmap(mShowCodeImg);
        }
    }

    @Override
    public void saveEncryptKeystore(KeystoreBean keystoreBean) {
        // Replaces any earlier keystore; a null here makes later export attempts end in the
        // failure toast.
        mEncryptKeystore = keystoreBean;
    }

    /**
     * type为1时为keystore
     * type为2时为privatekey
     *
     * @param type
     * @param dealPassword
     */
    public void checkKeystore(int type, String dealPassword) {
        // Shows the export failure toast without calling the presenter when no encrypted keystore
        // has arrived or the password fails CheckUtil.checkStringNotNull.
        if (mEncryptKeystore == null || !CheckUtil.checkStringNotNull(dealPassword)) {
            ToastUtil.make(R.string.export_fail);
        } else {
            // 验证密码是否正确
            mPresenter.getDecodeKeystoreFile(type, mEncryptKeystore, dealPassword);
        }
    }

    /**
     * 解密keystore成功后回调
     *
     * @param type             1:keystore  2:privatekey
     * @param decodeKeystoreBean
     */
    @Override
    public void saveDecodeKeystore(int type, KeystoreBean decodeKeystoreBean) {
        // Dispatch follows the type numbers: 1 exports a keystore, 2 shows the private key, and
        // any other value only shows the failure toast.
        if (type == 1) {
            // 跳转到导出keystore页面
            ARouter.getInstance().build("/function/export_keystore")
                    .withSerializable("key_keystore_info", decodeKeystoreBean)
                    .navigation(MyWalletActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // The keystore password dialog closes only once navigation arrives, so
                            // it stays open if the route is never reached.
                            if (mKeystorePasswordDialog != null) {
                                mKeystorePasswordDialog.dismiss();
                            }
                        }
                    });
        } else if (type == 2) {
            // Here the password dialog closes before the private key dialog is shown.
            if (mPrivateKeyPasswordDialog != null) {
                mPrivateKeyPasswordDialog.dismiss();
            }
            // 弹出dialog显示private_key
            ExportPrivateKeyDialogFragment privateKeyDialogFragment =
                    ExportPrivateKeyDialogFragment.newInstance(decodeKeystoreBean);
            privateKeyDialogFragment.show(getSupportFragmentManager(), ExportPrivateKeyDialogFragment.TAG);
        } else {
            ToastUtil.make(R.string.export_fail);
        }
    }

    @Override
    public void onReceiver(Context context, Intent intent) {
        super.onReceiver(context, intent);
        String action = intent.getAction();
        // Other actions are left to the superclass handling above.
        if (BroadcastCst.ACTION_USER_INFO_CHANGE.equals(action)) {
            // 显示钱包quark量
            String quarkAmount = UserManager.getQuarkAmount();
            // Guards against the field having been set to null by unbinding before a broadcast
            // arrives.
            if (null != mQuarkAmountTv) {
                mQuarkAmountTv.setText(quarkAmount);
            }
        }
    }

}
