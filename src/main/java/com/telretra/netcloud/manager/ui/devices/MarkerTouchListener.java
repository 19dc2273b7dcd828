/*
 * Tracks a press on a view and, 150 ms after the finger lifts inside it, calls the subclass's
 * onLongPress if the press is still active. A down inside the bounds sets the infoWindowShown
 * flag. A cancel, or any event outside the bounds, clears the flag and removes the pending
 * runnable, so onLongPress is skipped. onTouch returns false, so the view's other touch handling
 * still runs.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

public abstract class MarkerTouchListener implements View.OnTouchListener {

    private final View view;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the listener, and that thread must have one.
     */
    private final Handler handler = new Handler();

    private Marker marker;
    private boolean infoWindowShown = false;

    public MarkerTouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The bounds come from the view given to the constructor, not from the argument.
        if (0 <= event.getX() && event.getX() <= this.view.getWidth() && 0 <= event.getY() && event.getY() <= this.view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    showInfoWindowOnPress();
                    break;

                case MotionEvent.ACTION_UP:
                    handler.postDelayed(longPressRunnable, 150);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    hideInfoWindow();
                    break;
            }
        } else {
            // Touch outside the view ends the pending press.
            hideInfoWindow();
        }
        return false;
    }

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (hideInfoWindow()) {
                onLongPress(view, marker);
            }
        }
    };

    protected abstract void onLongPress(View view, Marker marker);

    private boolean hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            handler.removeCallbacks(longPressRunnable);
            if (marker != null) {
                marker.showInfoWindow();
            }
            return true;
        }
        return false;
    }

    private void showInfoWindowOnPress() {
        if (!infoWindowShown) {
            infoWindowShown = true;
            handler.removeCallbacks(longPressRunnable);
            if (marker != null) {
                marker.showInfoWindow();
            }
        }
    }
}
