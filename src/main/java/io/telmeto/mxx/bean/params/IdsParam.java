/*
 * Request body wrapping a list of ids, kept as the same list reference that was passed in.
 */
package io.telmeto.mxx.bean.params;

import com.elvenor.commonmiddle.bean.BaseParam;

import java.util.List;

/**
 * 一组id的请求体：{"ids":[...]}
 */
public class IdsParam extends BaseParam {

    private List<String> ids;

    public IdsParam(List<String> ids) {
        this.ids = ids;
    }
}
