/*
 * OkHttp interceptor that signs each outgoing request. It first hashes a JSON POST body. It then
 * refreshes the user id and device id from UserManager into the shared PublicParams. Finally it
 * adds the Token-Login, APP-CONTEXT and Check-Key headers and proceeds. The check key combines the
 * public params, a fixed private argument and the body hash. Because one PublicParams is shared,
 * every request writes into the same map.
 */
package io.telmeto.mxx.common.http;

import android.text.TextUtils;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.MD5Util;
import com.elvenor.commonmiddle.common.http.HttpMethod;

import io.telmeto.mxx.common.manager.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class PublicParamsIntercetor implements Interceptor {

    private PublicParams mPublicParams;

    public PublicParamsIntercetor(PublicParams publicParams) {
        mPublicParams = publicParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // The body is hashed from the original request; the rebuilt request keeps the same body,
        // so the hash still matches what is sent.
        String bodyMd5 = getBodyMd5(request);
        //update public params
        String userId = UserManager.getUserId();
        // Only a present id overwrites the map, so a missing id keeps whatever user id was set
        // before.
        if (CheckUtil.checkStringNotNull(userId)) {
            mPublicParams.setUserId(userId);
        }
        String token = UserManager.getToken();
        String deviceId = UserManager.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            mPublicParams.setDeviceId(deviceId);
        }
        Request.Builder builder = request.newBuilder();
        setToken(builder, token);
        setAppContext(builder);
        setCheckKey(builder, bodyMd5);
        return chain.proceed(builder.build());
    }


    private void setToken(Request.Builder builder, String token) {
        if (CheckUtil.checkStringNotNull(token)) {
            // addHeader appends, so a Token-Login header already on the request would be sent
            // twice.
            builder.addHeader("Token-Login", token);
        }
    }

    private void setAppContext(Request.Builder builder) {
        String appContext = mPublicParams.toAppContext();
        if (CheckUtil.checkStringNotNull(appContext)) {
            builder.addHeader("APP-CONTEXT", appContext);
        }
    }

    private void setCheckKey(Request.Builder builder, String md5Body) {
        // The private argument is part of the hashed string but is never sent in any header.
        String privateArg = "YOUR_PRIVATE_ARG";
        String checkKey = mPublicParams.toCheckKey(privateArg, md5Body);
        if (CheckUtil.checkStringNotNull(checkKey)) {
            builder.addHeader("Check-Key", checkKey);
        }
    }

    private String getBodyMd5(Request request) {
        String method = request.method();
        String result = null;
        // Only POST bodies of type application/json are hashed. Every other request gets null, and
        // then no postBody entry goes into the check key. OkHttp requires a POST request to have a
        // body, so body is non-null here.
        if (HttpMethod.POST.name().equals(method)) {
            RequestBody body = request.body();
            MediaType mediaType = body.contentType();
            if (mediaType == null || mediaType.type() == null || mediaType.subtype() == null) {
                return null;
            }
            if (mediaType.type().equals("application") && mediaType.subtype().equals("json")) {
                Buffer buffer = new Buffer();
                try {
                    body.writeTo(buffer);
                    String json = buffer.readUtf8();
                    if (CheckUtil.checkStringNotNull(json)) {
                        result = MD5Util.getStringMD5(json);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    buffer.close();
                }
            }
        }
        return result;
    }

}
