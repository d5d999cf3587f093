/*
 * Request parameter bean carrying a paging request and a type string, added to whatever BaseParam
 * supplies. Both fields stay null until their setters are called.
 */
package io.telmeto.mxx.bean.params;

import com.elvenor.commonmiddle.bean.BaseParam;

public class DappAppListParam extends BaseParam {
    private ListParam pageRequest;
    private String type;

    public ListParam getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(ListParam pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
