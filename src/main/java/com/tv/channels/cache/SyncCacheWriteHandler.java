/*
 * Turns the held data into JSON with Gson, gzips it and stores it in the SyncAPICache singleton
 * under the entity's key, replacing any earlier value for that key.
 */
package com.tv.channels.cache;

import com.google.gson.Gson;

/**
 * @param <SYNCABLE> Write handler of all Synchronized Entities
 */
public class SyncCacheWriteHandler<SYNCABLE> {

    private static final Gson GSON = new Gson();
    private final SyncCacheEntity syncCacheEntity;
    private final SYNCABLE data;

    public SyncCacheWriteHandler(SyncCacheEntity syncCacheEntity, SYNCABLE data) {
        this.syncCacheEntity = syncCacheEntity;
        this.data = data;
    }

    public void writeToFileSystem() {
        // Null data or a null key writes nothing.
        if (data == null || syncCacheEntity.getKey() == null) {
            return;
        }
        // Failures are printed and swallowed, so the caller is never told that a write did not
        // happen.
        try {
            byte[] compressData = CacheCompressUtils.compress(GSON.toJson(data));
            SyncAPICache.getInstance().addOrUpdate(syncCacheEntity.getKey(), compressData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
