/*
 * Read-only pair of strings deserialized from the server; neither value is parsed or checked here.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * 应用下载地址，以及下载成功后回调时上报的id
 */
public class DownloadInfoBean extends BaseBean {

    private String url;

    private String appDownloadCallbackId;

    public String getUrl() {
        return url;
    }

    public String getAppDownloadCallbackId() {
        return appDownloadCallbackId;
    }
}
