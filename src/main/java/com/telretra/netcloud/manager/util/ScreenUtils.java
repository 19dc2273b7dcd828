/*
 * Keeps screen facts in static fields shared across the app. getScreenParameters copies the
 * default display's pixel height and width and the current orientation from an activity, and the
 * getters return those values until a setter or a later call replaces them. The class also tells
 * whether the screen counts as large and converts dp to pixels.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;

public class ScreenUtils {

    // logcat identifier
    private static final String TAG = "NCMNativeApp_Screen";
    /**
     * Height and width stay at -1 until getScreenParameters or a setter stores a real value, so
     * callers can tell that nothing has been measured yet.
     */
    private static int mHeight = -1;
    private static int mOrientation;
    private static int mWidth = -1;

    public static boolean checkIsTablet(Context context) {
        // Keeps only the size bits of screenLayout; large and xlarge both pass the >= check, while
        // small and normal do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * converts dp value to px for use in code
     */
    public static float dpToPx(Context context, float dp) {
        // With a density of 2.0, 16 dp gives 32 px; a null context returns 0 instead of throwing.
        if (context != null) {
            return dp * context.getResources().getDisplayMetrics().density;
        }
        return 0;
    }

    public static void getScreenParameters(AppCompatActivity appCompatActivity) {
        Display display = appCompatActivity.getWindowManager().getDefaultDisplay();

        String displayName = display.getName();

        Point point = new Point();
        display.getSize(point);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        appCompatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Height and width come from the display metrics, not from the Point filled above.
        mHeight = displayMetrics.heightPixels;
        mWidth = displayMetrics.widthPixels;

        Configuration configuration = appCompatActivity.getResources().getConfiguration();
        mOrientation = configuration.orientation;

        int screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String screenType = appCompatActivity.getResources().getString(R.string.screen_config);

    }

    public static int getHeight() {
        return mHeight;
    }

    public static int getOrientation() {
        return mOrientation;
    }

    public static int getWidth() {
        return mWidth;
    }

    public static void setHeight(int height) {
        mHeight = height;
    }

    public static void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public static void setWidth(int width) {
        mWidth = width;
    }
}
