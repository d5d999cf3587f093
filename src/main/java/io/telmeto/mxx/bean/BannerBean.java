/*
 * Single-field model for one carousel image, read from server JSON.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 轮播图，url为图片地址
 */
public class BannerBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
