/*
 * Fetches the gzip bytes stored under an entity's key from the SyncAPICache singleton, unzips them
 * and parses the JSON with Gson into the Type given at construction. Passing a Type lets generic
 * targets such as List<Channel> be rebuilt despite erasure.
 */
package com.tv.channels.cache;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * This class handles read ,if success Other classes will get data
 *
 * @param <SYNCABLE> will support ArrayList/ModelClass.
 */

public class SyncCacheReadHandler<SYNCABLE> {
    private final SyncCacheEntity syncCacheEntity;
    private final Type typeOfT;
    private final Gson GSON = new Gson();

    public SyncCacheReadHandler(SyncCacheEntity syncCacheEntity, Type typeOfT) {
        this.syncCacheEntity = syncCacheEntity;
        this.typeOfT = typeOfT;
        readDataFromCache();
    }

    /**
     * Any exception while fetching, unzipping or parsing is caught and printed, and the method
     * returns null, so callers must treat null as "nothing cached".
     */
    public SYNCABLE readDataFromCache() {
        SYNCABLE objectData = null;
        try {
            byte[] dbEntityBytes = SyncAPICache.getInstance()
                    .get(syncCacheEntity.getKey());
            String json = CacheCompressUtils.decompress(dbEntityBytes);
            objectData = GSON.fromJson(json, typeOfT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectData;
    }
}
