/*
 * A manual entry point run as a JUnit test: it serves stubs/sheets, launches the launcher
 * activity, prints its title and every list row, and always stops the server afterwards.
 */
package com.tv.channels;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * The app's start here (README.md): the sheet stand-in serves stubs/sheets/, the manifest's
 * launcher opens in Robolectric, and what its screen lists is printed. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = Screens.serveSheets(Paths.get("stubs/sheets"));
        try {
            Activity launcher = Screens.launch();
            System.out.println(launcher.getTitle());
            for (String row : Screens.rows((RecyclerView) launcher.findViewById(R.id.list))) {
                System.out.println(row);
            }
        } finally {
            // stop(0) closes at once without waiting for open exchanges; it sits in finally so a
            // failed launch still frees the port for the next run.
            server.stop(0);
        }
    }
}
