/*
 * Provides a SearchView whose close button and keyboard action call the listeners passed in
 * directly. Each setter first registers the listener with the superclass, then stores it in a
 * field and attaches its own handler to the child view found by id. The handlers read the fields
 * when they fire, so a later setter call replaces the listener they use.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.telretra.netcloud.manager.R;

public class CustomSearchView extends SearchView {


    SearchAutoComplete mSearchText;
    SearchView.OnCloseListener mCloseListener;
    SearchView.OnQueryTextListener mQueryTextListener;

    public CustomSearchView(Context context) {
        super(context);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        super.setOnCloseListener(listener);
        mCloseListener = listener;
        // This click handler takes over the close button, so a tap only calls the stored
        // listener's onClose; its return value is ignored and the query is not cleared here.
        ImageView btnClose = findViewById(R.id.search_close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.onClose();
                }
            }
        });
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);
        mQueryTextListener = listener;
        mSearchText = findViewById(R.id.search_src_text);

        // Every editor action, whatever its actionId, submits the current query text to the
        // listener. Returning true marks the action as handled.
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (mQueryTextListener != null) {
                    mQueryTextListener.onQueryTextSubmit(getQuery().toString());
                }
                return true;
            }
        });
    }

}
