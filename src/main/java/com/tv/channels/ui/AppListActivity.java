/*
 * Shows a list of featured apps loaded from a JSON feed whose URL is built from two string
 * resources. onCreate sets up the layout and, only when the network is available, starts a
 * DownloadWebpageTask; its callback hands the response to processJson. processJson turns the rows
 * into App objects in mAppList and then attaches the adapter and hides the progress bar. Nothing
 * is cached here, so without a connection no adapter is set and the list stays empty.
 */
package com.tv.channels.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tv.channels.R;
import com.tv.channels.dto.App;
import com.tv.channels.dto.AsyncTaskListener;
import com.tv.channels.ui.adapters.AppListAdapter;
import com.tv.channels.utils.DownloadWebpageTask;
import com.tv.channels.utils.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AppListAdapter mListAdapter;
    /**
     * Filled by processJson before the adapter is created; the adapter is built from this list.
     */
    private List<App> mAppList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the right layout
        setLayout(R.layout.activity_app_list);

        // Show progress bar while loading data
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.featured_apps);
        setSupportActionBar(toolbar);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Set the recycler view
        mRecyclerView = findViewById(R.id.list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The RecyclerView's own size does not change with its item count, which lets it skip some
        // layout work.
        mRecyclerView.setHasFixedSize(true);

        // Download the data if connected to the internet
        if (Network.isAvailable(this)) {
            downloadGoogleSheet();
        }

        // The floating button from the base layout is not used on this screen.
        hideMenuButton();
    }

    private void hideMenuButton() {

        FloatingActionButton menuBtn = findViewById(R.id.menu_btn);
        menuBtn.setVisibility(View.GONE);
    }

    private void setAppAdapter() {
        mListAdapter = new AppListAdapter(mAppList);
        mRecyclerView.setAdapter(mListAdapter);
        // Called only after all rows are parsed, so the progress bar stays until the whole list is
        // ready.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    public void downloadGoogleSheet() {
        new DownloadWebpageTask(new AsyncTaskListener() {

            @Override
            public void onResult(JSONObject response) {

                processJson(response);
            }
        }).execute(getString(R.string.google_sheet_base_url) + getString(R.string.google_sheet_app_list_url));
    }

    private void processJson(final JSONObject jsonObject) {

        try {
            // The feed is expected to be an object with a "rows" array; each row is an object with
            // a "c" array of cells, and each cell keeps its value under "v".
            JSONArray dataArr = jsonObject.getJSONArray("rows");

            // Starts at index 1, so the first entry of rows is never turned into an App; for
            // example 4 rows give 3 apps.
            for (int i = 1; i < dataArr.length(); i++) {

                App app = new App();
                JSONArray obj = dataArr.getJSONObject(i).getJSONArray("c");

                // Each cell has its own try so a missing or unreadable cell becomes "" and the
                // rest of the row is still read.
                try {
                    app.title = obj.getJSONObject(0).getString("v");
                } catch (Exception ex) {
                    app.title = "";
                    ex.printStackTrace();
                }

                try {
                    app.iconUrl = obj.getJSONObject(1).getString("v");
                } catch (Exception ex) {
                    app.iconUrl = "";
                    ex.printStackTrace();
                }

                try {
                    app.appUrl = obj.getJSONObject(2).getString("v");
                } catch (Exception ex) {
                    app.appUrl = "";
                    ex.printStackTrace();
                }

                mAppList.add(app);
            }

            setAppAdapter();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
