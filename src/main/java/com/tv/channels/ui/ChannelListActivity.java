/*
 * Shows the channel list and lets the user filter it by genre. onCreate downloads the feed when
 * the network is available and otherwise reads the last saved list from the disk cache.
 * processJson turns each row into a Channel in mList, shows it and writes the list back to the
 * cache. mList holds every channel and mFilteredList the shown subset; setChannelAdapter rebuilds
 * that subset and a new adapter after loading and whenever MenuActivity returns a chosen genre
 * through onActivityResult.
 */
package com.tv.channels.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tv.channels.R;
import com.tv.channels.cache.CacheUtils;
import com.tv.channels.dto.AsyncTaskListener;
import com.tv.channels.dto.Channel;
import com.tv.channels.ui.adapters.ChannelListAdapter;
import com.tv.channels.utils.AppNavigator;
import com.tv.channels.utils.DownloadWebpageTask;
import com.tv.channels.utils.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChannelListAdapter mListAdapter;

    /**
     * The full channel set from the download or the cache; filtering never removes anything from
     * it.
     */
    private List<Channel> mList = new ArrayList<>();
    /**
     * The channels currently shown; rebuilt on each setChannelAdapter call.
     */
    private List<Channel> mFilteredList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the right layout
        setLayout(R.layout.activity_channel_list);

        // Show progress bar while loading data
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Set the recycler view
        mRecyclerView = findViewById(R.id.list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Download the data if connected to the internet
        // else load from the cache
        if (Network.isAvailable(this)) {
            downloadGoogleSheet();
        } else {
            // Offline, the list saved by the last successful download is shown instead.
            readDataFromCache();
        }

        showMenuButton();
    }


    // Shows the menu in the toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    // Menu item selection listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.apps:
                AppNavigator.navigateToApps(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showMenuButton() {

        FloatingActionButton menuBtn = findViewById(R.id.menu_btn);
        menuBtn.setImageResource(R.drawable.icn_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChannelListActivity.this, MenuActivity.class);
                // Request code 100 is sent but onActivityResult does not compare it; any OK result
                // carrying "menu_item" refilters the list.
                startActivityForResult(intent, 100);
            }
        });

    }


    /**
     * read from cache
     */
    private void readDataFromCache() {

        mList.clear();
        // The cached list replaces mList; readFromCache gives null when nothing can be read or
        // parsed, which is handled below.
        mList = CacheUtils.readFromCache();

        if (mList == null) {
            mList = new ArrayList<>();
            // With no cached data an empty list is kept so the adapter and filtering still work,
            // and the no_data view tells the user.
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }

        setChannelAdapter(null);
    }

    private void setChannelAdapter(final String menuItem) {

        // Clear the previous list
        mFilteredList.clear();

        // Null and the exact text "All Channels" both show everything; any other item keeps
        // channels whose genre matches ignoring case, so "news" keeps genre "News" but not a genre
        // left as "" after a failed cell.
        if (menuItem != null) {

            if (!menuItem.equals("All Channels")) {
                // Filter the list by genre

                for (Channel channel : mList) {
                    // A null genre never matches, since equalsIgnoreCase returns false for null.
                    if (menuItem.equalsIgnoreCase(channel.genre)) {
                        mFilteredList.add(channel);
                    }
                }
            } else {
                // Show all the channels
                mFilteredList = new ArrayList<>(mList);
            }
        } else {
            // A copy is used so later changes to mFilteredList do not touch mList.
            mFilteredList = new ArrayList<>(mList);
        }

        // A new adapter is created on every call rather than updating the old one.
        mListAdapter = new ChannelListAdapter(this, mFilteredList);
        mRecyclerView.setAdapter(mListAdapter);

        // Hide the progress bar on completion
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    public void downloadGoogleSheet() {
        new DownloadWebpageTask(new AsyncTaskListener() {

            @Override
            public void onResult(JSONObject response) {

                processJson(response);
            }
        }).execute(getString(R.string.google_sheet_base_url) + getString(R.string.google_sheet_key));
    }

    private void processJson(final JSONObject jsonObject) {

        try {
            JSONArray dataArr = jsonObject.getJSONArray("rows");

            // Starts at 0, so every row in the feed becomes a channel.
            for (int i = 0; i < dataArr.length(); i++) {

                Channel channel = new Channel();
                JSONArray obj = dataArr.getJSONObject(i).getJSONArray("c");

                try {
                    // Each cell is read in its own try; a bad number cell gives 0 while name,
                    // genre and language are still read.
                    channel.number = obj.getJSONObject(0).getInt("v");
                } catch (Exception ex) {
                    channel.number = 0;
                    ex.printStackTrace();
                }

                try {
                    channel.name = obj.getJSONObject(1).getString("v");
                } catch (Exception ex) {
                    channel.name = "";
                    ex.printStackTrace();
                }

                try {
                    channel.genre = obj.getJSONObject(2).getString("v");
                } catch (Exception ex) {
                    channel.genre = "";
                    ex.printStackTrace();
                }

                try {
                    channel.language = obj.getJSONObject(3).getString("v");
                } catch (Exception ex) {
                    channel.language = "";
                    ex.printStackTrace();
                }

                // Channels are appended to mList; in the onCreate path it starts empty.
                mList.add(channel);
            }

            setChannelAdapter(null);
            // The list is shown first and then saved, so the next offline launch can read it back
            // from the cache.
            CacheUtils.writeToCache(mList);

        } catch (JSONException e) {
            // On a JSON error the cached list replaces mList, so any rows parsed before the error
            // are dropped.
            readDataFromCache();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Closing the menu without choosing returns RESULT_CANCELED, which leaves the current
        // filter unchanged.
        if (resultCode == RESULT_OK) {

            // The "menu_item" key must match the one MenuActivity puts in its result.
            final String menuItem = intent.getStringExtra("menu_item");
            setChannelAdapter(menuItem);
        }
    }
}
