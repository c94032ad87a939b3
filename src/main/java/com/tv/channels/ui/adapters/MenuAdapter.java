/*
 * Shows an array of genre strings as tiles whose layout root is itself a TextView. A tap on a tile
 * passes that tile's exact text to the MenuItemListener given at construction. The item count and
 * order follow the array.
 */
package com.tv.channels.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.channels.R;
import com.tv.channels.callbacks.MenuItemListener;

/**
 * One tile per genre; a tap hands that genre's string to the listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final String[] mMenuList;
    private final MenuItemListener mListener;

    public MenuAdapter(Context context, String[] menuList, MenuItemListener listener) {

        mInflater = LayoutInflater.from(context);
        mMenuList = menuList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cast assumes that item_menu's root view is a TextView; any other root throws
        // ClassCastException here.
        return new ViewHolder((TextView) mInflater.inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final String menuItem = mMenuList[position];
        holder.genre.setText(menuItem);
        // Registered again on each bind so that a recycled tile reports its current genre, which
        // the final local above captures.
        holder.genre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onMenuItemClicked(menuItem);
            }
        });
    }

    @Override
    public int getItemCount() {

        return mMenuList.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView genre;

        ViewHolder(TextView view) {
            super(view);
            genre = view;
        }
    }
}
