/*
 * Matches typed text against two built-in places rather than the Places service; it never returns
 * RESULT_ERROR, which the library sends on failure.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places place search screen. The Places service cannot be reached here, so the
 * screen searches its own small list of places: a text field, and a list of the places whose name
 * or address holds the typed text. Tapping one ends the screen with RESULT_OK and that place; back
 * ends it with RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    /** The places the screen knows (those the geocoder stand-in names). */
    private static final Place[] PLACES = {
            new Place("place-1", "Pier 66", "Pier 66, Seattle, WA", 47.6062, -122.3321),
            new Place("place-2", "Port of Tacoma", "Port of Tacoma, Tacoma, WA", 47.2529, -122.4443),
    };

    private final List<Place> found = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setHint("Search for a place");
        query.setSingleLine();
        ListView list = new ListView(this);
        ArrayAdapter<Place> adapter = new ArrayAdapter<Place>(this, android.R.layout.simple_list_item_2, android.R.id.text1, found) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(found.get(position).getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(found.get(position).getAddress());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, found.get(position)));
            finish();
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
                adapter.notifyDataSetChanged();
            }
        });
        // An empty query matches every place, since any string contains the empty string, so both
        // show at first.
        search("");
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }

    private void search(String text) {
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        // Refilled in place because the adapter holds this same list; notifyDataSetChanged then
        // redraws the rows.
        found.clear();
        for (Place place : PLACES) {
            if (place.getName().toLowerCase(Locale.ROOT).contains(wanted)
                    || place.getAddress().toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(place);
            }
        }
    }
}
