/*
 * Launches the app list screen with an explicit intent, started from the Context the caller passes
 * in.
 */
package com.tv.channels.utils;

import android.content.Context;
import android.content.Intent;

import com.tv.channels.ui.AppListActivity;

/**
 * Opens the app's screens.
 */
public class AppNavigator {

    public static void navigateToApps(Context context) {

        context.startActivity(new Intent(context, AppListActivity.class));
    }
}
