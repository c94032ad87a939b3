/*
 * Covers how the channel list starts in each network and cache case: online with a served sheet,
 * offline with and without a cached list, and online with a failing download. Each test gets an
 * empty cache and a fresh temporary folder served on the app's port. The server stops after each
 * test so the port is free for the next one.
 */
package com.tv.channels.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tv.channels.R;
import com.tv.channels.Screens;
import com.tv.channels.cache.CacheUtils;
import com.tv.channels.cache.SyncAPICache;
import com.tv.channels.dto.Channel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    private Path sheets;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The cache singleton outlives each test's folders: start every test from an empty one.
        SyncAPICache.getInstance().clear();
        sheets = Files.createTempDirectory("sheets");
        // The folder is served while still empty; tests write their CSV files before launch, which
        // works because each request looks up its file anew.
        server = Screens.serveSheets(sheets);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Channel channel(int number, String name, String genre, String language) {
        Channel channel = new Channel();
        channel.number = number;
        channel.name = name;
        channel.genre = genre;
        channel.language = language;
        return channel;
    }

    private static List<String> shown(Activity activity) {
        return Screens.rows((RecyclerView) activity.findViewById(R.id.list));
    }

    @Test
    public void onlineStartListsTheSheetAndCachesIt() throws Exception {
        Files.write(sheets.resolve("channels.csv"),
                Arrays.asList("3,North News,News,French", "8,Goal Line,,English"));

        Activity activity = Screens.launch();

        assertEquals(Arrays.asList("3 | North News | News | French", "8 | Goal Line | English"),
                shown(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        List<Channel> cached = CacheUtils.readFromCache();
        assertEquals(2, cached.size());
        assertEquals("French", cached.get(0).language);
        assertEquals("", cached.get(1).genre);
    }

    @Test
    public void offlineStartShowsTheCachedList() throws Exception {
        CacheUtils.writeToCache(Arrays.asList(channel(5, "Cached One", "Kids", "English")));
        // The cache is written before going offline, so the launch has only the cache to show.
        Screens.goOffline();

        Activity activity = Screens.launch();

        assertEquals(Arrays.asList("5 | Cached One | Kids | English"), shown(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void offlineStartWithoutCacheShowsNoData() throws Exception {
        Screens.goOffline();

        Activity activity = Screens.launch();

        // An empty start shows in two ways: zero rows, and a visible no_data view.
        assertEquals(0, shown(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void failedDownloadFallsBackToTheCacheAndKeepsIt() throws Exception {
        // No channels sheet is served, so the download fails.
        CacheUtils.writeToCache(Arrays.asList(channel(9, "Kept", "News", "English")));

        Activity activity = Screens.launch();

        assertEquals(Arrays.asList("9 | Kept | News | English"), shown(activity));
        // The failed download must not overwrite the cache with its empty result.
        assertEquals("Kept", CacheUtils.readFromCache().get(0).name);
    }
}
