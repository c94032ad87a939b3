/*
 * Gives every screen a shared base layout holding a container and a progress bar. onCreate sets
 * activity_base and looks up both views, and subclasses then call setLayout to inflate their own
 * layout into that container.
 */
package com.tv.channels.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.tv.channels.R;

public abstract class BaseActivity extends AppCompatActivity {

    private FrameLayout mBaseContainer;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        mBaseContainer = findViewById(R.id.base_container);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    protected void showProgressbar() {

        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void hideProgressbar() {

        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Must be called after super.onCreate, since mBaseContainer is only found there; passing it as
     * the root attaches the inflated views inside the container.
     */
    protected void setLayout(int layout) {

        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(layout, mBaseContainer);
    }

}
