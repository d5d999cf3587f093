/*
 * Serves as the launch screen: it prepares app state and then routes the user. initData loads the
 * stored user, starts the tracking manager, asks the presenter for the global configuration and
 * starts a 4 second timer. When the timer fires, dispatchActivity picks the main screen or the
 * login screen from the stored user and the wallet binding. The config request and the timer run
 * independently, so routing does not wait for the config to arrive. Every navigation passes
 * mCallback, which closes this screen once the target is reached.
 */
package io.telmeto.mxx.ui.group.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonmiddle.common.rx.observer.BaseObserver;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.wallet.WalletUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/app/welcome")
public class WelcomeActivity
    extends MiddleMvpActivity<WelcomePresenter> implements WelcomeContract.View {

    private int mFlag;

    /**
     * Only onArrival is overridden, so this screen finishes only after ARouter reports that the
     * target was reached.
     */
    private NavCallback mCallback = new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {

            finish();
        }
    };


    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();

        // Both dependencies must be set or build throws. inject fills mPresenter, which initData
        // uses.
        DaggerWelcomeCompent.builder().appCompent(AppApplication.getAppApplication().getAppCompent())
                .welcomeModule(new WelcomeModule(this)).build().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The flag is cleared before the base onCreate runs, so anything that reads it during base
        // setup already sees false.
        AppStateManager.getImpl().setRestartFlag(false);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initSpecial() {
        super.initSpecial();

        Intent intent = getIntent();
        mFlag = intent.getFlags();
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the screen finishes
        // itself instead of showing again.
        if((mFlag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        }

    }

    @Override
    protected void initData() {
        super.initData();

        SystemBarManager.setBarColor(this);

        // This must run before dispatchActivity reads AppApplication.mUser when the timer fires.
        AppApplication.getAppApplication().initUser();

        // 初始化打点
        MarkTaskManager.getImpl().onCreate();
        MarkTaskManager.getImpl().updateLocalToInformNet();

        AppStateManager.getImpl().setState(2);

        mPresenter.getGlobalConfig();
        initCountDown();
    }


    private void initCountDown() {
        // The timer emits a single value after 4 seconds. observeOn moves onNext to the main
        // thread, so navigation and finish run on the UI thread.
        Observable.timer(4, TimeUnit.SECONDS)
                  .compose(bindToLifecycle())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseObserver<Long>() {
                      @Override
                      public void onNext(Long aLong) {
                          super.onNext(aLong);
                          dispatchActivity();
                      }
                  });
    }


    private void dispatchActivity() {

        UserEntity user = AppApplication.mUser;
        boolean isBindWallet = UserManager.isBindWallet();

        // A valid user with a bound wallet goes to /app/main. A valid user without a wallet has
        // the keystore deleted and user info cleared before going to login. With no valid user,
        // the screen goes straight to login. Both login routes pass enter_login_state as 1.
        if (UserManager.checkUser(user) && isBindWallet) {
            ARouter.getInstance()
                   .build("/app/main")
                   .navigation(this, mCallback);
        } else if(UserManager.checkUser(user)) {


            //删除账户
            WalletUtil.deleteAssetsKeystore();

            UserManager.clearUserInfo(true);
            ARouter.getInstance()
                   .build("/user/login")
                   .withInt("enter_login_state", 1)
                   .navigation(this, mCallback);
        } else {
            ARouter.getInstance()
                   .build("/user/login")
                   .withInt("enter_login_state", 1)
                   .navigation(this, mCallback);
        }

    }


    // Back is ignored on the welcome screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean isWelcomeActivity() {
        return true;
    }

}
