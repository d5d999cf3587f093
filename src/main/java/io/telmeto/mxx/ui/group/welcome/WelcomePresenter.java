/*
 * Loads the global configuration into AppApplication.mGlobalConfig. On success, a config in the
 * response is cached and used. If the response carries no config, or the request fails, the last
 * cached copy is used, or the default from GlobalConfig when nothing is cached.
 */
package io.telmeto.mxx.ui.group.welcome;

import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.GlobalConfigBean;
import io.telmeto.mxx.bean.config.GlobalConfig;
import io.telmeto.mxx.data.observer.ErrorObserver;

public class WelcomePresenter extends BasePresenter {

    private WelcomeContract.View mView;

    private WelcomeSource mSource;


    public WelcomePresenter(WelcomeContract.View view, WelcomeSource source) {
        super(view);
        mView = view;
        mSource = source;
    }


    public void getGlobalConfig(){
        mSource.getGlobalConfig()
                .compose(RxHttpManager.composeResult(mView, false))
                .subscribe(new ErrorObserver<GlobalConfigBean>(){

                    @Override
                    public void onNext(GlobalConfigBean globalConfigBean) {
                        super.onNext(globalConfigBean);

                        // Worked case: a response whose config data is null returns null here and
                        // writes nothing, so the branch below falls back to restoreConfig, which
                        // reads the copy cached by an earlier run.
                        GlobalConfig globalConfig = mSource.saveGlobalConfig(globalConfigBean);

                        if(globalConfig!=null){
                            AppApplication.mGlobalConfig = globalConfig;
                        }else{
                            AppApplication.mGlobalConfig = mSource.restoreConfig();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a failed request the same fallback applies, so the previous config
                        // or the default is installed instead of leaving the field untouched.
                        AppApplication.mGlobalConfig = mSource.restoreConfig();
                    }
                });
    }

}
