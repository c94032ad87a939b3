package com.tv.channels.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.tv.channels.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The main class for caching, everything related to caching ultimately depends on this Class.
 * This is a wrapper of {@link com.jakewharton.disklrucache.DiskLruCache}.
 */
public class SyncAPICache {

    /**
     * 1024 * 1024 = 1,048,576 bytes in total; past this the least recently used entries are
     * evicted.
     */
    private static final int MAX_SIZE = 1024 * 1024;//1 MB Maximum
    /**
     * Opening with a different version from the one stored makes DiskLruCache discard the existing
     * entries.
     */
    private static final int APP_VER = 1;
    /**
     * Each key holds exactly one value, and VALUE_INDEX 0 is that slot.
     */
    private static final int VALUE_COUNT = 1;
    private static final int VALUE_INDEX = 0;
    private static final String CACHE_MAIN_DIR = "canada_tv_channnels";
    private DiskLruCache diskLruCache;
    private static SyncAPICache instance;

    private SyncAPICache() {

        openCache();
    }

    /**
     * Returns the singleton instance.
     *
     * @return {@link SyncAPICache} singleton object.
     */
    public static SyncAPICache getInstance() {

        if (instance == null) {
            synchronized (SyncAPICache.class) {
                if (instance == null) {
                    instance = new SyncAPICache();
                }
            }
        }
        return instance;
    }

    /**
     * To get the valid cache root directory
     *
     * @return path of cache.
     */
    public static File getCacheDir() {

        // External cache storage is preferred, and the internal cache dir is the fallback. If both
        // are null, this returns null.
        File cacheDir = Utils.getApplication().getExternalCacheDir();

        if (cacheDir == null) {
            //Non removable storage
            cacheDir = Utils.getApplication().getCacheDir();
        }

        File directory = null;
        if (cacheDir != null) {
            directory = new File(cacheDir, CACHE_MAIN_DIR);
        }
        // mkdirs also creates missing parents, and does nothing if the folder already exists.
        if (directory != null)
            // create folder.
            directory.mkdirs();
        return directory;
    }

    /**
     * open cache  - this should be called once or when there was closed cache
     */
    private void openCache() {

        // If opening fails, diskLruCache stays null and every public method becomes a no-op or
        // returns null.
        try {
            diskLruCache = DiskLruCache.open(getCacheDir(), APP_VER, VALUE_COUNT, MAX_SIZE);
        } catch (Exception ex) {
            ex.printStackTrace();
            diskLruCache = null;
        }
    }

    /**
     * Adds or updates the cache data for a key.
     *
     * @param key      unique key of data , by this only we can get data.
     * @param rawCache gzip bytes.
     */
    public void addOrUpdate(String key, byte[] rawCache) {

        if (diskLruCache == null) {
            return;
        }
        //cache was closed , should open again
        if (diskLruCache.isClosed()) {
            // delete() and other failures close the cache, so it is reopened before the next
            // write.
            openCache();
        }
        DiskLruCache.Editor editor;
        OutputStream os = null;
        try {
            // The value is only visible to readers after commit; flush then writes the journal to
            // disk.
            editor = diskLruCache.edit(key);
            os = editor.newOutputStream(VALUE_INDEX);
            os.write(rawCache);
            editor.commit();
            diskLruCache.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            Utils.close(os);
        }
    }

    /**
     * The best way to access the cache data of particular call.
     *
     * @param key to identify the response data.
     * @return gzip raw bytes.
     */
    public byte[] get(String key) {

        if (diskLruCache == null) {
            return null;
        }
        //cache was closed , should open again
        if (diskLruCache.isClosed()) {
            openCache();
        }
        DiskLruCache.Snapshot snapshot;
        InputStream in = null;
        byte[] cacheAPIResponse;
        try {
            snapshot = diskLruCache.get(key);
            in = snapshot.getInputStream(VALUE_INDEX);
            // The buffer is sized from the stored length of the single value slot.
            cacheAPIResponse = new byte[(int) snapshot.getLength(VALUE_INDEX)];
            in.read(cacheAPIResponse);
            return cacheAPIResponse;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(in);
        }
        // An IOException ends up here, so callers must handle a null result.
        return null;
    }

    /**
     * This is used to remove the cache for particular key.
     *
     * @param key unique key of particular response data.
     */
    public void remove(String key) {
        if (diskLruCache == null) {
            return;
        }
        try {
            diskLruCache.remove(key);
            diskLruCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * use this method when all the  cache entries should be deleted .Sync cache will not be
     * available during this
     */
    public void clear() {
        if (diskLruCache == null) {
            return;
        }
        try {
            // delete() closes the cache and removes every file in its directory. addOrUpdate and
            // get reopen it on their next use.
            diskLruCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
