package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Google Places SDK entry point (the Places service cannot be reached here, and
 * the served SDK no longer has the autocomplete widget the code uses).
 */
public final class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
