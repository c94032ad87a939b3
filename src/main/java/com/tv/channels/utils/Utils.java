/*
 * Process-wide static holder for the Application, plus a quiet close helper that the downloader
 * uses.
 */
package com.tv.channels.utils;

import android.app.Application;

import java.io.Closeable;
import java.io.IOException;

/**
 * App wide helpers.
 */
public class Utils {

    /**
     * Null until ChannelsApplication.onCreate runs; getApplication returns null before that point.
     */
    private static Application sApplication;

    public static void setApplication(Application application) {

        sApplication = application;
    }

    /**
     * @return the running {@link Application}, set by {@link com.tv.channels.ChannelsApplication}.
     */
    public static Application getApplication() {

        return sApplication;
    }

    /**
     * Closes quietly; a null closeable is allowed.
     */
    public static void close(Closeable closeable) {

        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // An IOException on close is printed and swallowed, so a finally block that calls this
            // cannot throw from it.
            e.printStackTrace();
        }
    }
}
