/*
 * Checks that ACache stores a string under a key that is a full file path with slashes, and that a
 * key differing only by a suffix reads back null rather than matching.
 */
package com.elvenor.commonbase.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void absolutePathIsAKey() {
        String key = RuntimeEnvironment.getApplication().getFilesDir() + "/qr/qr_code_1f.jpeg";
        ACache.get(RuntimeEnvironment.getApplication()).put(key, "create_qr_code_success");

        assertEquals("create_qr_code_success", ACache.get(RuntimeEnvironment.getApplication()).getAsString(key));
        assertNull(ACache.get(RuntimeEnvironment.getApplication()).getAsString(key + "2"));
    }
}
