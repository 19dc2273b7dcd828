/*
 * Draws a divider strip under each list row except the last one. getItemOffsets reserves space
 * under each row that is as tall as the drawable's intrinsic height. onDraw then paints the
 * drawable into that strip. The single mBounds rectangle is reused as scratch space for every
 * child.
 */
package com.telretra.netcloud.manager.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws a divider below every list item except the last one.
 */

public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    Drawable mDivider;
    private final Rect mBounds = new Rect();

    public DividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int listCount = state.getItemCount();
        // Compares the adapter position with the total item count, so with 5 items only position 4
        // gets no bottom offset.
        if(position==listCount-1) {
            outRect.setEmpty();
        }
        else {
            outRect.set(0,0,0,mDivider.getIntrinsicHeight());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Stops one short of the attached child count, so 6 visible children get 5 dividers and
        // the last child drawn gets none.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the divider attached to a row that is moving in an
            // animation. The top edge then sits exactly one intrinsic height above, inside the
            // reserved offset.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }
}
