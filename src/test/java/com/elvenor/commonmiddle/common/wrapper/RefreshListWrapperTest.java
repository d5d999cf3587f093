/*
 * Drives RefreshListWrapper with a real BaseQuickAdapter and PtrClassicFrameLayout. offset counts
 * the items loaded so far: it grows with each page, stays put when a load fails (with a toast),
 * and restarts when a pull refreshes the list. Every result of a pull ends the refresh: a new
 * list, an error, a cancel or an empty list.
 */
package com.elvenor.commonmiddle.common.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonmiddle.bean.ListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class RefreshListWrapperTest {

    private static ListBean<String> page(String json) {
        return new Gson().fromJson(json, new TypeToken<ListBean<String>>() {}.getType());
    }

    /** Starts a refresh as a pull does (no header height here, so no scroll animation). */
    private static void pull(PtrClassicFrameLayout ptr) {
        ptr.autoRefresh(true, 0);
        // Confirms the refresh really started, otherwise the later isRefreshing false checks would
        // pass without proving anything.
        assertTrue(ptr.isRefreshing());
    }

    @Test
    public void refreshRestartsPagingAndEveryOutcomeEndsTheRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
        PtrClassicFrameLayout ptr = new PtrClassicFrameLayout(context);
        // A zero minimum time stops the layout from holding the refresh open after completion, so
        // isRefreshing turns false at once.
        ptr.setLoadingMinTime(0);
        RefreshListWrapper wrapper = new RefreshListWrapper(context, adapter, ptr);
        wrapper.initList(page("{\"total\":5,\"data\":[\"a\",\"b\"]}"));
        wrapper.loadList(page("{\"total\":5,\"data\":[\"c\"]}"));
        // Two items from the first page plus one from the next.
        assertEquals(3, wrapper.offset);

        // a failed page keeps the offset, so the same page is asked for again
        wrapper.loadError();
        assertEquals(3, wrapper.offset);
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        pull(ptr);
        wrapper.initList(page("{\"total\":5,\"data\":[\"x\",\"y\"]}"));
        assertFalse(ptr.isRefreshing());
        // initList replaces the data, so offset restarts at the new page's two items.
        assertEquals(2, wrapper.offset);
        assertEquals(Arrays.asList("x", "y"), adapter.getData());

        pull(ptr);
        wrapper.initError("offline");
        assertFalse(ptr.isRefreshing());
        // An initial load error leaves the list with no items.
        assertTrue(adapter.getData().isEmpty());

        pull(ptr);
        wrapper.cancelInitList();
        assertFalse(ptr.isRefreshing());

        pull(ptr);
        wrapper.initList(page("{\"total\":0,\"data\":[]}"));
        assertFalse(ptr.isRefreshing());
        // An empty first page sets offset to zero.
        assertEquals(0, wrapper.offset);
        assertEquals(1, adapter.getItemCount()); // the empty view
    }
}
