/*
 * Application subclass that builds the Dagger component, injects its own helper fields, and then
 * runs startup setup in a fixed order. initDagger fills the @Inject fields. initData then sets the
 * app state, registers for cloud push, starts crash reporting, configures the file downloader and
 * hands the injected mark helper and ApiService to MarkTaskManager. That last step reads injected
 * fields, so it depends on injection having run before initData. The static mUser is only filled
 * when initUser is called, which initData does not do.
 */
package io.telmeto.mxx;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonbase.common.utils.DebugUtil;
import com.elvenor.commonbase.common.utils.DirUtil;
import com.elvenor.commonbase.common.utils.Logger;
import com.elvenor.commonmiddle.xbase.MiddleApplication;

import javax.inject.Inject;

import io.telmeto.mxx.bean.config.GlobalConfig;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.di.DaggerAppCompent;
import io.telmeto.mxx.common.di.DaoModule;
import io.telmeto.mxx.common.di.HttpModule;
import io.telmeto.mxx.common.di.UtilModule;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;
import io.telmeto.mxx.data.db.UserEntityHelper;

/**
 * app tools init and inject
 */

public class AppApplication extends MiddleApplication {

    /**
     * Static and shared app-wide; stays null until initUser runs, and is then whatever the helper
     * returns.
     */
    public static UserEntity mUser;

    @Inject UserEntityHelper mUserEntityHelper;
    @Inject Gson mGson;
    @Inject ACache mACache;
    @Inject ApiService mApiService;
    @Inject AppMarkEntityHelper mMarkEntityHelper;

    public static GlobalConfig mGlobalConfig;

    private AppCompent mAppCompent;

    @Override
    protected void initDagger() {
        // Each module receives this application as its context; inject(this) then assigns the five
        // @Inject fields above.
        mAppCompent = DaggerAppCompent.builder()
                .httpModule(new HttpModule(this))
                .utilModule(new UtilModule(this))
                .daoModule(new DaoModule(this))
                .build();
        mAppCompent.inject(this);
    }

    @Override
    public void initData() {

        super.initData();
        AppStateManager.getImpl().setState(1);
        initProxy();

        // Push registration reports success or failure only through logging, so a failed
        // registration does not stop the remaining setup steps.
        initCloundChannel(this);
        initBugly();
        initFileDownloader();
        initMarkDownload();
    }

    private void initProxy() {
    }

    private void initCloundChannel(AppApplication application) {
        PushServiceFactory.init(application);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("AppApplication", "init cloundchannel success");
            }

            @Override
            public void onFailed(String errorcode, String errorMessage) {
                Logger.d("AppApplication", "init cloundchannel failed -- errorcode :" + errorcode + "errorMessage : " + errorMessage);
            }
        });
    }

    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext());
    }

    /**
     * Reads the locally stored user into the static mUser; callers must invoke it themselves,
     * since startup does not.
     */
    public void initUser() {
        mUser = mUserEntityHelper.getLocalUser();
    }

    private void initFileDownloader() {
        // make the file-download log visible in debug builds
        FileDownloadLog.NEED_LOG = DebugUtil.isDebug();
        FileDownloader.setup(this);

        // Runs after setup so downloads without an explicit path land in the mark app directory.
        FileDownloadUtils.setDefaultSaveRootPath(DirUtil.getMarkAppDir(this));
    }

    private void initMarkDownload() {
        // Uses injected fields, so it must stay after initDagger has injected this instance.
        MarkTaskManager.getImpl().init(mMarkEntityHelper, mApiService);
    }

    /**
     * The cast succeeds only when the base application instance is this AppApplication; otherwise
     * it throws ClassCastException.
     */
    public static AppApplication getAppApplication() {
        return (AppApplication) BaseApplication.getApplication();
    }

    public AppCompent getAppCompent() {
        return mAppCompent;
    }

    public UserEntityHelper getUserEntityHelper() {
        return mUserEntityHelper;
    }

    public Gson getGson() {
        return mGson;
    }

    public ACache getACache() {
        return mACache;
    }
}
