package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the Places autocomplete screen modes.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
