/*
 * Exercises the SyncAPICache singleton through CacheUtils and CacheCompressUtils. It stores
 * channels under id_channels, overwrites a key, removes one key without touching another, clears
 * the cache and uses it again afterwards. setUp clears first because the singleton persists from
 * test to test.
 */
package com.tv.channels.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tv.channels.dto.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SyncAPICacheTest {

    private final SyncAPICache cache = SyncAPICache.getInstance();

    @Before
    public void setUp() {
        cache.clear();
    }

    @Test
    public void addGetRemoveAndClear() throws Exception {
        Channel channel = new Channel();
        channel.name = "Stored";
        CacheUtils.writeToCache(Arrays.asList(channel));
        // The expected JSON shows that null fields are left out, while number is written even when
        // it is 0.
        assertEquals("[{\"name\":\"Stored\",\"number\":0}]",
                CacheCompressUtils.decompress(cache.get("id_channels")));

        cache.addOrUpdate("other", CacheCompressUtils.compress("two"));
        cache.addOrUpdate("other", CacheCompressUtils.compress("updated"));
        assertEquals("updated", CacheCompressUtils.decompress(cache.get("other")));

        cache.remove("id_channels");
        // readFromCache gives null, not an empty list, once id_channels is gone.
        assertNull(CacheUtils.readFromCache());
        assertEquals("updated", CacheCompressUtils.decompress(cache.get("other")));

        CacheUtils.writeToCache(Arrays.asList(channel));
        cache.clear();
        assertNull(CacheUtils.readFromCache());

        // The cleared cache reopens on its next use.
        cache.addOrUpdate("other", CacheCompressUtils.compress("again"));
        assertEquals("again", CacheCompressUtils.decompress(cache.get("other")));
    }
}
