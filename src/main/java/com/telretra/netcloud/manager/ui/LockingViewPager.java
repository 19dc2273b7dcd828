/*
 * A ViewPager whose user swiping can be switched off: while swipeLocked is true it reports no
 * horizontal scroll and declines touch events, so drags no longer change pages. The field starts
 * false.
 */
package com.telretra.netcloud.manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockingViewPager extends ViewPager {

    public LockingViewPager(Context context) {
        super(context);
    }

    public LockingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Boolean to control paging state
    private boolean swipeLocked;

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves touches to the child views instead of starting a drag.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    public void setSwipeLocked(boolean locked) {
        swipeLocked = locked;
    }
}
