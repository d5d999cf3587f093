/*
 * RequestBuilder subclass whose apply, load and clone overrides cast the parent's result back to
 * GlideRequest, so chained calls keep this type without casts at the call site. @CheckResult on
 * clone flags callers that drop the copy.
 */
package com.elvenor.commonmiddle.common.glide;

import android.support.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * - GlideRequest - 重新包装一下
 */

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package can create instances.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }
    
    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }
    
    @Override
    public GlideRequest<TranscodeType> load(Object sender) {
        return (GlideRequest<TranscodeType>) super.load(sender);
    }
    
    @Override
    public GlideRequest<TranscodeType> load(Integer integer) {
        return (GlideRequest<TranscodeType>) super.load(integer);
    }
    
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
    
}
