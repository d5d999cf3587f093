/*
 * Drives the invite screen through two calls. getInviteInfo fetches invite data from the source
 * and hands it to the view. showInviteQrCode builds the QR bitmap from a QrCodeConfig on a
 * background thread and passes it to the view on the main thread. Both subscribe with a
 * LoadDialogObserver bound to the view, and results reach the screen only through
 * InviteContract.View.
 */
package io.telmeto.mxx.ui.group.invite;

import android.graphics.Bitmap;

import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.bean.InviteBean;
import io.telmeto.mxx.bean.config.QrCodeConfig;
import io.telmeto.mxx.common.manager.QrCodeManager;
import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.NewThreadScheduler;

public class InvitePresenter extends BasePresenter {
    private InviteContract.View mView;
    private InviteSource mSource;

    public InvitePresenter(InviteContract.View view, InviteSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    public void getInviteInfo() {
        // Routed through RxHttpManager.composeResult with the view; only a delivered InviteBean
        // reaches initInviteInfo.
        mSource.getInviteInfo()
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new LoadDialogObserver<InviteBean>(mView) {
                    @Override
                    public void onNext(InviteBean inviteBean) {
                        super.onNext(inviteBean);
                        mView.initInviteInfo(inviteBean);
                    }
                });
    }

    public void showInviteQrCode(final QrCodeConfig config) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = QrCodeManager.getImpl().getQrCodeBitmap(config);
                // A null bitmap becomes an error, so showQrCode is only reached with an actual
                // bitmap.
                if (bitmap == null) {
                    e.onError(new Exception("create bmp fail,bmp is null"));
                } else {
                    e.onNext(bitmap);
                }
                e.onComplete();
            }
        }).compose(RxHttpManager.bindToLifecycle(mView))
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadDialogObserver<Bitmap>(mView) {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        mView.showQrCode(bitmap);
                    }

                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }

}
