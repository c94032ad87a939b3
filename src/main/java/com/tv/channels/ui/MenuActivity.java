/*
 * Shows genre names from the menu_genres array resource in a two-column grid and returns the
 * tapped one to the calling screen. As MenuItemListener it receives clicks from MenuAdapter, puts
 * the genre under "menu_item" in the result Intent with RESULT_OK and finishes. The close button
 * finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.tv.channels.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tv.channels.R;
import com.tv.channels.callbacks.MenuItemListener;
import com.tv.channels.ui.adapters.MenuAdapter;

public class MenuActivity extends BaseActivity implements MenuItemListener {

    private String[] mMenuList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the right layout
        setLayout(R.layout.activity_menu);
        showMenuButton();

        // Set the recycler view
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mMenuList = getResources().getStringArray(R.array.menu_genres);

        // The activity is passed as the listener, so taps in the grid land in onMenuItemClicked.
        MenuAdapter adapter = new MenuAdapter(this, mMenuList, this);

        recyclerView.setAdapter(adapter);

    }

    private void showMenuButton() {

        FloatingActionButton closebtn = findViewById(R.id.menu_btn);
        closebtn.setImageResource(R.drawable.icn_close);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    @Override
    public void onMenuItemClicked(String menuItem) {

        Bundle conData = new Bundle();
        // ChannelListActivity reads this same key in onActivityResult; renaming it on one side
        // only breaks filtering.
        conData.putString("menu_item", menuItem);

        Intent intent = new Intent().putExtras(conData);
        setResult(RESULT_OK, intent);

        finish();
    }
}
