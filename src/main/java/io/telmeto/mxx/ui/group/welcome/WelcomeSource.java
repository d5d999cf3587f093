/*
 * Wraps the global configuration request and keeps the last received config in ACache as JSON.
 * saveGlobalConfig writes the cache, and restoreConfig reads it back, using
 * GlobalConfig.createDefault when the cached string fails the check. Both use the same
 * GlobalConfig.TAG key, so a restore returns whatever the latest successful save wrote.
 */
package io.telmeto.mxx.ui.group.welcome;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.bean.GlobalConfigBean;
import io.telmeto.mxx.bean.config.GlobalConfig;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class WelcomeSource extends HttpSource {

    private Gson mGson;
    private ACache mACache;

    public WelcomeSource(ApiService apiService, Gson gson, ACache aCache) {
        super(apiService);
        mGson = gson;
        mACache = aCache;
    }


    public Observable<BaseResponse<GlobalConfigBean>> getGlobalConfig(){
        return mApiService.getGlobalConfig();
    }


    /**
     * The bean must not be null because it is dereferenced right away. The config inside it may be
     * null, and then the cache is left as it was.
     */
    public GlobalConfig saveGlobalConfig(GlobalConfigBean globalConfigBean){

        GlobalConfig globalConfig = globalConfigBean.getConfigData();

        if(globalConfig!=null){
            String globalConfigJson = mGson.toJson(globalConfig);
            // This overwrites any earlier entry under the same key, so only the newest config is
            // kept.
            mACache.put(GlobalConfig.TAG, globalConfigJson);
        }

        return globalConfig;
    }


    public GlobalConfig restoreConfig(){

        GlobalConfig globalConfig = null;

        String globalConfigCache = mACache.getAsString(GlobalConfig.TAG);

        // When no string passes this check, because nothing was saved or the entry is gone, the
        // default config is returned and nothing is written to the cache.
        if(CheckUtil.checkStringNotNull(globalConfigCache)){
            globalConfig = mGson.fromJson(globalConfigCache, GlobalConfig.class);
        }else{
            globalConfig = GlobalConfig.createDefault();
        }

        return globalConfig;
    }
}
