/*
 * Request body for a paged list query, with an optional sort field and sort order.
 */
package io.telmeto.mxx.bean.params;

import com.elvenor.commonmiddle.bean.BaseParam;

/**
 * 分页参数。offset为已加载的条数，不是页码；未给出排序时sortField和sortOrder为null，不会序列化。
 */
public class ListParam extends BaseParam {

    private int offset;

    private int limit;

    private String sortField;

    private String sortOrder;

    /**
     * For the third page of 20 items, offset is 40 (two pages already loaded) and limit is 20.
     */
    public ListParam(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Delegates to the two-argument constructor first, then sets the sort pair.
     */
    public ListParam(int offset, int limit, String sortField, String sortOrder) {
        this(offset, limit);
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }
}
