/*
 * Binds a list of App records to rows inflated from item_app. Each row shows the title, asks
 * Picasso to load the icon into the ImageView, and on a tap starts an ACTION_VIEW intent for the
 * app's URL. The adapter reads the caller's list directly, so that list's size and order decide
 * the rows.
 */
package com.tv.channels.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tv.channels.R;
import com.tv.channels.dto.App;

import java.util.List;

/**
 * One row per app: its icon, loaded from iconUrl, and its title. A tap opens its appUrl.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    private final List<App> mApps;

    public AppListAdapter(List<App> apps) {

        mApps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Declared final so the anonymous click listener below captures this row's App, not
        // whatever a recycled holder shows later.
        final App app = mApps.get(position);
        holder.title.setText(app.title);
        // An empty cell gives "", which Picasso refuses as a path; null leaves the icon empty.
        Picasso.with(holder.icon.getContext())
                .load(app.iconUrl.isEmpty() ? null : app.iconUrl)
                .into(holder.icon);
        // Set on every bind because RecyclerView reuses holders; a listener left over from an
        // earlier position would open the wrong app.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.appUrl)));
            }
        });
    }

    @Override
    public int getItemCount() {

        return mApps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
        }
    }
}
