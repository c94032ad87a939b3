package com.tv.channels.cache;

import com.google.gson.reflect.TypeToken;
import com.tv.channels.dto.Channel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Cache related helpers.
 */
public class CacheUtils {

    /**
     * write to cache
     */
    public static void writeToCache(List<Channel> data) {

        //this is for channel data
        SyncCacheEntity entity = new SyncCacheEntity("id_channels");
        //write handler
        SyncCacheWriteHandler<List<Channel>> writeHandler = new
                SyncCacheWriteHandler<>(entity, data);
        //write
        writeHandler.writeToFileSystem();
    }

    /**
     * read from cache
     */
    public static List<Channel> readFromCache() {

        //this is for channel data
        SyncCacheEntity entity = new SyncCacheEntity("id_channels");

        //create a type token if you are using generic type
        Type type = new TypeToken<List<Channel>>() { }.getType();

        // The TypeToken keeps the List<Channel> element type, which a plain List.class would lose.
        SyncCacheReadHandler<List<Channel>> readHandler = new SyncCacheReadHandler<>(entity, type);

        //get data
        return readHandler.readDataFromCache();

    }
}
