/*
 * Drives both steps of the check-info screen. createWalletInfo builds wallet data on a new thread
 * from the deal password and the stored user unique value, then delivers it to the view on the
 * main thread while a loading dialog is shown. bindWalletInfo sends the keystore and address to
 * the server, stores the returned user and tells the view that the bind succeeded. The loading
 * dialog exists only after onCreate, so calls made before that run without one.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.bean.WalletInfoBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.params.BindWalletParam;
import io.telmeto.mxx.common.manager.SweetDialogManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.wallet.WalletUtil;
import io.telmeto.mxx.data.observer.ErrorObserver;
import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

public class CheckInfoPresenter extends BasePresenter {

    private CheckInfoContract.View mView;
    private CheckInfoSource mSource;
    /**
     * Created in onCreate from mActivity and null before that, which is why each use checks it
     * first.
     */
    private SweetAlertDialog mLoadingDialog;

    public CheckInfoPresenter(CheckInfoContract.View view, CheckInfoSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLoadingDialog = SweetDialogManager.createDealingDialog(mActivity);
    }


    public void createWalletInfo(final String dealPassword) {
        // The chain composes RxHttpManager.bindToLifecycle with the view, subscribes on a fresh
        // thread and observes on the main thread, so the observer callbacks below run on the main
        // thread where the dialog and views are updated.
        Observable.create(new ObservableOnSubscribe<WalletInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<WalletInfoBean> e) throws Exception {
                String userUnique = UserManager.getUserUnique();
                // With no user unique value no keystore is created. The error goes to onError,
                // which dismisses the dialog.
                if (CheckUtil.checkStringIsNull(userUnique)) {
                    e.onError(new NullPointerException("The user unique is null"));
                    return;
                }

                // Runs on the thread chosen by subscribeOn, not on the main thread.
                WalletInfoBean bean = WalletUtil.createKeyStore(dealPassword, userUnique);
                e.onNext(bean);
                e.onComplete();
            }
        }).compose(RxHttpManager.bindToLifecycle(mView))
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<WalletInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Shown on subscribe and dismissed in onComplete or onError below.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onNext(WalletInfoBean walletInfo) {
                        super.onNext(walletInfo);
                        // Hands the bean to the view, which keeps it for the later bind request.
                        mView.initWalletFile(walletInfo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismissWithAnimation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismissWithAnimation();
                        }
                    }
                });
    }

    public void bindWalletInfo(BindWalletParam param) {
        // The source emits BaseResponse<UserEntity> but the observer takes UserEntity, so
        // composeResult turns each response into its payload.
        mSource.bindWalletInfo(param)
                .compose(RxHttpManager.composeResult(mView))
                .subscribe(new LoadDialogObserver<UserEntity>(mView) {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        super.onNext(userEntity);
                        // The stored user is updated before the view is told, so it is already
                        // current when the view navigates away.
                        UserManager.updateUser(userEntity);
                        mView.bindWalletSuccess();
                    }
                });

    }
}
