/*
 * Test helpers that run the app under Robolectric against a local sheet server. serveSheets takes
 * its port from the app's own sheet base URL, so the app's requests reach that server. goOffline
 * empties the shadow's active network, and launch resolves the launcher activity from the
 * manifest. open waits for loading to end, and rows reads what a list shows. Call serveSheets or
 * goOffline before launch.
 */
package com.tv.channels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.SheetServer;

/**
 * Drives the app as its host does: the sheet stand-in on the port that the app's sheet URL names,
 * the manifest's launcher activity, and what a list shows.
 */
public class Screens {

    public static HttpServer serveSheets(Path folder) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // getPort gives -1 when the URL names no port, so this only works while the base URL
        // carries an explicit port.
        int port = URI.create(context.getString(R.string.google_sheet_base_url)).getPort();
        return SheetServer.start(folder, port);
    }

    public static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes Network.isAvailable return false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Starts the manifest's launcher activity and waits until it has loaded its list. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher entry, so the tests follow the manifest
        // rather than a hard-coded activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return open(launcher, intent);
    }

    /** Opens an activity and waits until its progress bar is gone. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles the main looper in 20 ms steps, for up to 10 seconds of wall time, so that the
        // download's onPostExecute can run. After the deadline the activity is returned as it is,
        // even if it is still loading. The layout must contain progress_bar, or findViewById gives
        // null.
        long end = System.currentTimeMillis() + 10_000;
        while (activity.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    /** Each row the list shows, its texts joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        // Measured and laid out at a fixed 1080 by 4000 pixels so that RecyclerView attaches row
        // views without a window; only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        // A TextView ends the recursion with its own text. Other views give the non-empty texts of
        // their children, depth first, so a blank genre leaves no empty slot between separators.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return String.join(" | ", texts);
    }
}
