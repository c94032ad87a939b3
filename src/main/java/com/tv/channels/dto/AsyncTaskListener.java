/*
 * Single-method callback through which DownloadWebpageTask hands its parsed JSON to the caller.
 */
package com.tv.channels.dto;

import org.json.JSONObject;

/**
 * Gets the result of a {@link com.tv.channels.utils.DownloadWebpageTask} on the main thread.
 */
public interface AsyncTaskListener {

    void onResult(JSONObject response);
}
