/*
 * End-to-end check of the apps screen. It launches the main activity against a temporary apps
 * sheet, picks the apps menu item and confirms that this starts AppListActivity. It then opens
 * that activity with the captured intent and checks both its rows and the intent a tap fires.
 */
package com.tv.channels.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tv.channels.R;
import com.tv.channels.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void appsMenuItemListsTheAppsSheetAndOpensAnApp() throws Exception {
        Path sheets = Files.createTempDirectory("sheets");
        // The test expects only Guide and Scores, so the header line, which is served as an
        // ordinary row, must not be shown; the empty icon cells go through the adapter's
        // empty-iconUrl branch.
        Files.write(sheets.resolve("apps.csv"), Arrays.asList("title,iconUrl,appUrl",
                "Guide,,market://details?id=com.example.guide", "Scores,,https://example.com/scores"));
        HttpServer server = Screens.serveSheets(sheets);
        try {
            Activity channelList = Screens.launch();
            shadowOf(channelList).clickMenuItem(R.id.apps);
            Intent started = shadowOf(channelList).getNextStartedActivity();
            assertEquals(AppListActivity.class.getName(), started.getComponent().getClassName());

            Activity apps = Screens.open(AppListActivity.class, started);
            RecyclerView list = apps.findViewById(R.id.list);
            assertEquals(Arrays.asList("Guide", "Scores"), Screens.rows(list));

            // Index 1 is the Scores row, so the intent it starts must carry the https URL as its
            // data.
            list.getChildAt(1).performClick();
            Intent view = shadowOf(apps).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/scores", view.getDataString());
        } finally {
            server.stop(0);
        }
    }
}
