/*
 * Runs once per process, before any activity is created, and stores the Application where static
 * helpers can read it.
 */
package com.tv.channels;

import android.app.Application;

import com.tv.channels.utils.Utils;

/**
 * The app's Application: hands itself to {@link Utils} so that code without a Context, such as
 * the cache, can reach it.
 */
public class ChannelsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Utils.setApplication(this);
    }
}
