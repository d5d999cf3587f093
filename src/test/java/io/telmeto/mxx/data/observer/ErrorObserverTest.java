package io.telmeto.mxx.data.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.common.di.HttpModule;
import io.telmeto.mxx.common.http.ApiService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ErrorObserverTest.App.class)
public class ErrorObserverTest {

    /** The app without its start-up work; the test builds the HTTP chain itself. */
    public static class App extends AppApplication {
        @Override protected void initDagger() {}
        @Override public void initData() {}
    }

    @Test
    public void expiredTokenEnvelopeArrivesAsItsExceptionAndBroadcast() throws Exception {
        final AppApplication app = AppApplication.getAppApplication();
        PushServiceFactory.init(app);
        final boolean[] broadcast = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter(BroadcastCst.ACTION_TOKEN_LOSE_EFFICACY));
        // The server's answer, given after the app's own interceptors have run.
        HttpModule module = new HttpModule(app);
        OkHttpClient client = module.provideOkHttpClient(module.providePublicParams()).newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"),
                                        "{\"errorCode\":2100,\"errorMsg\":\"expired\",\"time\":5}")).build();
                    }
                }).build();
        ApiService api = module.provideApiService(module.provideRetrofit(client));

        final BaseException[] error = new BaseException[1];
        api.getUserInfo().compose(RxHttpManager.<UserEntity>composeResult()).subscribe(new ErrorObserver<UserEntity>() {
            @Override
            public void onSpecialError(BaseException baseException) {
                error[0] = baseException;
                super.onSpecialError(baseException);
            }
        });
        for (int i = 0; i < 500 && error[0] == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2100, error[0].getErrorCode());
        assertEquals(app.getString(R.string.error_token_lose_efficacy), error[0].getErrorMsg());
        assertTrue(broadcast[0]);
    }
}
