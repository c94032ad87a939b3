/*
 * Checks genre filtering through the menu screen. setUp caches three channels whose genres differ
 * in case or in value, and launches offline so that the list comes from that cache. pickInMenu
 * clicks the menu button, opens the captured MenuActivity intent, taps a tile or closes, then
 * feeds that activity's result back into the channel list.
 */
package com.tv.channels.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.channels.R;
import com.tv.channels.Screens;
import com.tv.channels.cache.CacheUtils;
import com.tv.channels.cache.SyncAPICache;
import com.tv.channels.dto.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private Activity channelList;

    @Before
    public void setUp() throws Exception {
        SyncAPICache.getInstance().clear();
        List<Channel> channels = new ArrayList<>();
        for (String genre : Arrays.asList("NEWS", "Sports", "news")) {
            Channel channel = new Channel();
            // Numbers follow insertion order, so NEWS is 1, Sports is 2 and news is 3.
            channel.number = channels.size() + 1;
            channel.name = genre + " channel";
            channel.genre = genre;
            channel.language = "English";
            channels.add(channel);
        }
        CacheUtils.writeToCache(channels);
        Screens.goOffline();
        channelList = Screens.launch();
    }

    /** Taps the menu button, then lets the menu screen that it opened act and hands its result back. */
    private List<String> pickInMenu(String genre) {
        channelList.findViewById(R.id.menu_btn).performClick();
        Intent started = shadowOf(channelList).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());

        Activity menu = Screens.open(MenuActivity.class, started);
        if (genre == null) {
            menu.findViewById(R.id.menu_btn).performClick();
        } else {
            RecyclerView grid = menu.findViewById(R.id.recycler_view);
            List<String> tiles = Screens.rows(grid);
            // Tiles are found by their text. For a genre that is not shown, indexOf gives -1 and
            // getChildAt(-1) gives null, so the click fails the test with a NullPointerException.
            grid.getChildAt(tiles.indexOf(genre)).performClick();
        }
        ShadowActivity shadowMenu = shadowOf(menu);
        assertTrue(menu.isFinishing());
        // Robolectric does not deliver a result from one activity to another by itself, so the
        // menu's result code and intent are passed back by hand.
        shadowOf(channelList).receiveResult(started, shadowMenu.getResultCode(), shadowMenu.getResultIntent());
        return Screens.rows((RecyclerView) channelList.findViewById(R.id.list));
    }

    @Test
    public void pickedGenreFiltersTheListIgnoringCase() {
        assertEquals(Arrays.asList("1 | NEWS channel | NEWS | English", "3 | news channel | news | English"),
                pickInMenu("News"));
    }

    @Test
    public void allChannelsShowsEveryChannelAndCloseKeepsTheFilter() {
        pickInMenu("Sports");
        // Closing the menu without a pick keeps the Sports filter from the call before; All
        // Channels then lifts it, bringing back all three.
        assertEquals(Arrays.asList("2 | Sports channel | Sports | English"), pickInMenu(null));
        assertEquals(3, pickInMenu("All Channels").size());
    }
}
