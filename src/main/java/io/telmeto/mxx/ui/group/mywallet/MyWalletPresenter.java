/*
 * Runs the wallet screen's three asynchronous jobs and reports each result to
 * MyWalletContract.View: rendering a QR code bitmap from a QrCodeConfig, fetching the encrypted
 * keystore through MyWalletSource, and decrypting that keystore with a deal password. Each job is
 * an RxJava chain whose result reaches the view in onNext. The QR and decrypt chains do their work
 * on a new thread and observe on the main thread.
 */
package io.telmeto.mxx.ui.group.mywallet;

import android.graphics.Bitmap;

import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.KeystoreBean;
import io.telmeto.mxx.bean.config.QrCodeConfig;
import io.telmeto.mxx.common.manager.QrCodeManager;
import io.telmeto.mxx.data.observer.ErrorObserver;
import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.NewThreadScheduler;

public class MyWalletPresenter extends BasePresenter {

    private MyWalletContract.View mView;
    private MyWalletSource mSource;

    public MyWalletPresenter(MyWalletContract.View view, MyWalletSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    /**
     * Builds the bitmap on a new thread and delivers it on the main thread. A null bitmap is
     * turned into an error, so showQrCode only ever receives a real bitmap.
     */
    public void showPublicKeyQrCode(final QrCodeConfig config) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = QrCodeManager.getImpl().getQrCodeBitmap(config);
                if(bitmap == null){
                    e.onError(new Exception("create bmp fail,bmp is null"));
                }else{
                    e.onNext(bitmap);
                }
                e.onComplete();
            }
        }).compose(RxHttpManager.bindToLifecycle(mView))
            .subscribeOn(new NewThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoadDialogObserver<Bitmap>(mView){
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mView.showQrCode(bitmap);
            }

            @Override
            protected boolean isShow() {
                // Answers false to the base observer's isShow check for this request.
                return false;
            }
        });
    }

    /**
     * The source picks a local, cached or network keystore. composeResult turns the
     * BaseResponse<KeystoreBean> stream into plain KeystoreBean items, and those go to
     * saveEncryptKeystore.
     */
    public void getEncryptKeystoreFile(){
        mSource.getEncryptKeystoreFile()
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new ErrorObserver<KeystoreBean>(){
                    @Override
                    public void onNext(KeystoreBean keystoreBean) {
                        super.onNext(keystoreBean);
                        mView.saveEncryptKeystore(keystoreBean);
                    }
                });
    }

    /**
     * type is not read here; it is passed back unchanged alongside the decrypted result.
     * Decryption runs on a new thread, and the result is delivered on the main thread.
     */
    public void getDecodeKeystoreFile(final int type, KeystoreBean encryptKeystore, String dealPassword){
        mSource.getDecodeKeystoreFile(encryptKeystore,dealPassword)
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<KeystoreBean>(){
                    @Override
                    public void onNext(KeystoreBean keystoreBean) {
                        super.onNext(keystoreBean);
                        mView.saveDecodeKeystore(type, keystoreBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so any failure from the source only shows
                        // this toast. That includes the ExportKeystoreException raised for empty
                        // content and any exception thrown while decrypting.
                        ToastUtil.make(R.string.invalid_key_export_fail);
                    }
                });
    }
}
