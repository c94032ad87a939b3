/*
 * Immutable holder of one string key, fixed at construction and only ever read back.
 */
package com.tv.channels.cache;

/**
 * Names one cache entry: its key in {@link SyncAPICache}.
 */
public class SyncCacheEntity {

    private final String key;

    public SyncCacheEntity(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
