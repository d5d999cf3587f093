/*
 * Checks that ListWrapper switches the adapter's load-more off once the loaded items reach the
 * page's total. The test Adapter records the last value passed to setEnableLoadMore, so the
 * wrapper's choice can be read back.
 */
package com.elvenor.commonmiddle.common.wrapper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonmiddle.bean.ListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListWrapperTest {

    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        boolean loadMore;

        Adapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
        }

        @Override
        public void setEnableLoadMore(boolean enable) {
            // Recorded before delegating, so the field always holds the wrapper's latest request.
            loadMore = enable;
            super.setEnableLoadMore(enable);
        }
    }

    private static ListBean<String> page(String json) {
        return new Gson().fromJson(json, new TypeToken<ListBean<String>>() {}.getType());
    }

    @Test
    public void loadMoreStopsWhenOffsetReachesTotal() {
        Adapter adapter = new Adapter();
        ListWrapper wrapper = new ListWrapper(RuntimeEnvironment.getApplication(), adapter);

        wrapper.initList(page("{\"total\":3,\"data\":[\"a\",\"b\"]}"));
        // Two of three items are loaded, so more remain.
        assertTrue(adapter.loadMore);

        wrapper.loadList(page("{\"total\":3,\"data\":[\"c\"]}"));
        assertEquals(3, wrapper.offset);
        assertEquals(3, adapter.getData().size());
        // 2 + 1 = 3 reaches the total of 3, so load-more is turned off.
        assertFalse(adapter.loadMore);
    }
}
