/*
 * Request body holding a single id, which is set once through the constructor and has no getter.
 */
package io.telmeto.mxx.bean.other;

import com.elvenor.commonmiddle.bean.BaseParam;

/**
 * 以id为唯一参数的请求体：{"id":"..."}
 */
public class Id extends BaseParam {

    private String id;

    public Id(String id) {
        this.id = id;
    }
}
