/*
 * Shows a dialog that unlocks a wallet from a keystore and deal password passed in the arguments,
 * then displays its private key. initData reads the KeystoreBean back from the arguments and
 * starts getPrivateKey, which builds the wallet on a new thread and delivers the key on the main
 * thread. While the work runs, the content layout is hidden and the loading layout shown; a result
 * swaps them back and fills the key text view, and any error closes the dialog with a failure
 * toast. The subscriber touches the bound views as soon as it subscribes, so they must already be
 * bound when initData runs.
 */
package io.telmeto.mxx.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.xbase.MiddleDialogFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.KeystoreBean;
import io.telmeto.mxx.common.exception.ExportKeystoreException;
import io.telmeto.mxx.common.wallet.MxxWallet;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.data.observer.ErrorObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

public class ExportPrivateKeyDialogFragment extends MiddleDialogFragment {

    public static final String TAG = "ExportPrivateKeyDialogFragment";

    @BindView(R.id.export_private_key_cancel_btn)
    TextView mCloseBtn;

    @BindView(R.id.show_private_key_tv)
    TextView mShowPrivateKeyTv;

    @BindView(R.id.export_private_content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.export_private_loading_layout)
    LinearLayout mLoadingLayout;

    /**
     * Source of the deal password and keystore to export; null when the arguments hold no bean
     * under key_keystore_info, which makes getPrivateKey emit an error instead of a key.
     */
    private KeystoreBean mKeystoreInfo;

    /**
     * The bean is stored as a Serializable under key_keystore_info, and initData reads it back
     * with that same literal key, so the two must change together.
     */
    public static ExportPrivateKeyDialogFragment newInstance(KeystoreBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("key_keystore_info", bean);
        ExportPrivateKeyDialogFragment fragment = new ExportPrivateKeyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_export_private_key;
    }


    @Override
    protected BaseDialogFragment.DiglogWindowBuilder getWindowBuild() {
        // Full width, content height, centred; touches outside are turned off while cancelable
        // stays on.
        BaseDialogFragment.DiglogWindowBuilder builder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.CENTER)
                .onTouchOutSide(false)
                .cancelable(true);
        return builder;
    }

    @Override
    protected void initData() {
        super.initData();
        // Precondition: the fragment was created through newInstance, otherwise getArguments()
        // returns null and this line throws.
        mKeystoreInfo = (KeystoreBean) getArguments().getSerializable("key_keystore_info");
        // Must come after the field is set, because the emitter reads mKeystoreInfo when the work
        // runs.
        getPrivateKey();
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxViewUtil.clickEvent(mCloseBtn).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                dismiss();
            }
        });
    }

    private void getPrivateKey() {
        // Emits exactly one key and then completes, or signals an error when there is no bean; an
        // exception thrown inside subscribe, for example by MxxWallet, also reaches onError
        // through Observable.create.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (mKeystoreInfo != null) {
                    String dealPassword = mKeystoreInfo.getDealPassword();
                    String keystore = mKeystoreInfo.getKeystore();
                    // Runs on the new thread chosen by subscribeOn below, not on the main thread.
                    MxxWallet wallet = new MxxWallet(dealPassword, keystore);
                    String privateKey = wallet.getPrivateKey();
                    e.onNext(privateKey);
                    e.onComplete();
                } else {
                    e.onError(new ExportKeystoreException("The keystore bean is null"));
                }
            }
        })
                .compose(bindToLifecycle())
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<String>() {
                    // Called on the thread that subscribes, before the wallet work starts, so the
                    // loading state is shown first.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // INVISIBLE keeps the content's layout space reserved while the loading
                        // layout shows; the loading layout is later removed with GONE.
                        mContentLayout.setVisibility(View.INVISIBLE);
                        mLoadingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mContentLayout.setVisibility(View.VISIBLE);
                        mLoadingLayout.setVisibility(View.GONE);
                        showPrivateKey(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles both the null-bean error and any exception from building the
                        // wallet; unlike the other overrides, super is not called here.
                        dismiss();
                        ToastUtil.make(R.string.export_fail);
                    }
                });
    }

    private void showPrivateKey(String privateKey) {
        // When CheckUtil rejects the key, the text view keeps whatever text the layout gave it,
        // even though the content is already visible.
        if (CheckUtil.checkStringNotNull(privateKey)) {
            mShowPrivateKeyTv.setText(privateKey);
        }
    }
}
