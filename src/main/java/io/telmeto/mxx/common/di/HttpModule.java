package io.telmeto.mxx.common.di;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elvenor.commonbase.common.utils.DeviceUtil;
import com.elvenor.commonmiddle.common.http.NetworkConnectIntercetor;

import java.util.concurrent.TimeUnit;

import dagger.Provides;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.PublicParams;
import io.telmeto.mxx.common.http.PublicParamsIntercetor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network chain: public params, OkHttpClient, Retrofit, ApiService. Unscoped like the other
 * modules; the component caches each instance.
 */
@dagger.Module
public class HttpModule extends AppModule {

    public HttpModule(AppApplication application) {
        super(application);
    }

    /**
     * The fixed part of the APP-CONTEXT header. deviceId and userId are added per request by
     * PublicParamsIntercetor.
     */
    @Provides
    public PublicParams providePublicParams() {
        PublicParams params = new PublicParams();
        // OkHttp rejects header values with characters outside 0x20-0x7E, so device strings are
        // reduced to printable ASCII.
        params.setOsVersion(toHeaderValue(DeviceUtil.getOSVersion()));
        params.setDeviceModel(toHeaderValue(DeviceUtil.getModel()));
        params.setChannelId(mApplication.getString(R.string.channel_id));
        try {
            PackageInfo info = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
            params.setAppVersionName(info.versionName);
            params.setAppVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Provides
    public OkHttpClient provideOkHttpClient(PublicParams params) {
        return new OkHttpClient.Builder()
                .addInterceptor(new NetworkConnectIntercetor())
                .addInterceptor(new PublicParamsIntercetor(params))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The base URL is the string resource base_url unless the system property mxx.base.url is
     * set. The call adapter is the synchronous one: with createAsync() a RuntimeException from an
     * interceptor (NetworkException) is re-thrown on OkHttp's dispatcher thread instead of
     * reaching onError.
     */
    @Provides
    public Retrofit provideRetrofit(OkHttpClient client) {
        String baseUrl = System.getProperty("mxx.base.url", mApplication.getString(R.string.base_url));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    private static String toHeaderValue(String value) {
        return value == null ? null : value.replaceAll("[^\\x20-\\x7E]", "_");
    }
}
