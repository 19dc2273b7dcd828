package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * In this class we are overriding the defaults for filtering.
 * Also the default methods are overriden to make it suitable for its use case.
 * enoughToFilter always returns true, so that the auto suggestions are directly displayed while tapping on the edit text.
 */
public class InstantAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public InstantAutoCompleteTextView(Context context) {
        super(context);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true lets filtering run for any text length, including empty, so the full
     * suggestion list appears immediately.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The drop-down is anchored to this view's window, so it is opened only while attached.
        // performFiltering with key code 0 filters the current text right away.
        if (focused && getFilter() != null && isAttachedToWindow()) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Clearing the text reopens the suggestion list instead of closing it.
        if (TextUtils.isEmpty(text) && getFilter() != null && isAttachedToWindow()) {
            showDropDown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release on empty text refilters and opens the full list. With text present, the
        // default touch handling applies.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (TextUtils.isEmpty(getText())) {
                if(getFilter() != null && isAttachedToWindow()) {
                    performFiltering(getText(), 0);
                    showDropDown();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
