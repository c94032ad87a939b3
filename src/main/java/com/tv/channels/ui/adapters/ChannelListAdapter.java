/*
 * Binds Channel records to item_channel rows, one TextView per field. The inflater is taken once
 * from the constructor's Context and reused for every row. Rows are display only: no click
 * handling is attached.
 */
package com.tv.channels.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.channels.R;
import com.tv.channels.dto.Channel;

import java.util.List;

/**
 * One row per channel: its number, name, genre and language.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<Channel> mChannels;

    public ChannelListAdapter(Context context, List<Channel> channels) {

        mInflater = LayoutInflater.from(context);
        mChannels = channels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Channel channel = mChannels.get(position);
        // number is an int, so it is converted with String.valueOf; passing the int itself would
        // make setText treat it as a string resource ID and fail.
        holder.number.setText(String.valueOf(channel.number));
        holder.name.setText(channel.name);
        // An empty genre becomes empty text; the tests' row reader then skips it, so "8 | Goal
        // Line | English" has only three parts.
        holder.genre.setText(channel.genre);
        holder.language.setText(channel.language);
    }

    @Override
    public int getItemCount() {

        return mChannels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView number;
        final TextView name;
        final TextView genre;
        final TextView language;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            name = view.findViewById(R.id.name);
            genre = view.findViewById(R.id.genre);
            language = view.findViewById(R.id.language);
        }
    }
}
