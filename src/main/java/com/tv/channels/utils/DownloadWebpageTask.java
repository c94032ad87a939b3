/*
 * An AsyncTask whose background step reads the whole HTTP response for its first URL into memory,
 * cuts the JSON object out of the JavaScript wrapper and returns its "table" object. onPostExecute
 * then passes that result to the listener. Any exception becomes an empty JSONObject, including
 * the IOException that getInputStream throws on an error status, so the listener never receives
 * null.
 */
package com.tv.channels.utils;

import android.os.AsyncTask;

import com.tv.channels.dto.AsyncTaskListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a published Google Sheet off the main thread and hands the listener, on the main
 * thread, the "table" object of its query response, the JSON inside
 * google.visualization.Query.setResponse(...). A failed fetch or parse hands an empty object.
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, JSONObject> {

    private final AsyncTaskListener mListener;

    public DownloadWebpageTask(AsyncTaskListener listener) {

        mListener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... urls) {

        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // Only urls[0] is used; any further arguments are ignored.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            // Decoded only after the whole body has been read, so a multi-byte UTF-8 character
            // split across two 8 KB chunks still comes out whole.
            String text = out.toString("UTF-8");
            // The response object is everything between the first "{" and the last "}".
            String json = text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1);
            // With no '{' in the body, indexOf gives -1 and substring throws; that case, and a
            // response without a "table" key, both end in the catch below.
            return new JSONObject(json).getJSONObject("table");
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        } finally {
            // Runs on success and failure alike; close and the null check both tolerate whatever
            // is still null when openConnection or getInputStream threw.
            Utils.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {

        mListener.onResult(result);
    }
}
