/*
 * Base for dashboard cards: it inflates base_card_view, which holds a card with a progress bar, a
 * title text and a container, and places the subclass layout from getChildView inside that
 * container. Subclasses switch between loading, content and no-data looks by passing a state
 * string to showState.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding2.CardProgressBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.ScreenUtils;

public abstract class BaseCardView extends FrameLayout {

    private CardProgressBinding binding;

    /**
     * Called from init during construction, before subclass fields are initialised.
     */
    abstract int getChildView();

    public BaseCardView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the base layout a child of this FrameLayout, and the container
        // is emptied before the subclass layout goes in.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.base_card_view, this, true);
        binding.container.removeAllViews();
        // Inflated without a parent, so layout_* attributes on the child's root element are not
        // applied.
        binding.container.addView(layoutInflater.inflate(getChildView(), null));
    }

    public void setViewHeight(View view, int height) {
        if (view.getLayoutParams() != null) {
            // height is in dp and converted to pixels; a view without layout params is left
            // unchanged.
            view.getLayoutParams().height = (int) ScreenUtils.dpToPx(getContext(), height);
        }
    }

    protected void showState(String state) {
        binding.container.setVisibility(GONE);
        binding.progressBar.setVisibility(GONE);
        binding.titleText.setVisibility(GONE);
        // Every state starts at 250 dp with all three parts hidden; "barLayout" shows the
        // container, "progress" the progress bar, and any other string, such as "noData", shows
        // the title and shrinks the card to 160 dp.
        setViewHeight(binding.cardView, 250);
        switch (state) {
            case "barLayout":
                binding.container.setVisibility(VISIBLE);
                break;
            case "progress":
                binding.progressBar.setVisibility(VISIBLE);
                break;
            default:
                setViewHeight(binding.cardView, 160);
                binding.titleText.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Returned as ViewDataBinding, so subclasses reach their own views through
     * getRoot().findViewById.
     */
    protected ViewDataBinding getBinding() {
        return binding;
    }
}
