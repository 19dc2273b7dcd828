/*
 * Shows a quality-of-experience category on a card. showState switches between a progress bar, a
 * no-data title and the data container. setType fills the container with an icon, a capitalized
 * label and a color for the category, then shows it. Both work on the data binding that initViews
 * inflates into this frame, and each constructor calls initViews first.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;

import app.databinding2.StatusCardBinding;

public class QualityOfExperienceCard extends FrameLayout {

    private Context context;
    private StatusCardBinding binding;

    /**
     * Inflates qoe_card with this frame as parent and attaches it, so the binding's views become
     * this card's children.
     */
    public void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.qoe_card, this, true);
    }

    /**
     * Every constructor calls initViews, so binding and context are set.
     */
    public QualityOfExperienceCard(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Hides all three views, then shows the one matching the state; an unknown state leaves all
     * three hidden.
     */
    public void showState(String viewState) {
        binding.container.setVisibility(GONE);
        binding.progressBar.setVisibility(GONE);
        binding.titleText.setVisibility(GONE);
        switch (viewState) {
            case "progress":
                binding.progressBar.setVisibility(VISIBLE);
                break;
            case "noData":
                binding.titleText.setVisibility(VISIBLE);
                break;
            case "dataLayout":
                binding.container.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setType(String type) {
        String subtitle;
        Drawable drawable = null;
        int color = 0;
        // The four known categories set an icon and color; any other value leaves no icon and
        // color 0, which is fully transparent.
        switch (type) {
            case "fair":
                drawable = context.getDrawable(R.drawable.ic_fair);
                color = context.getColor(R.color.cpFair);
                break;
            case "good":
                drawable = context.getDrawable(R.drawable.ic_good);
                color = context.getColor(R.color.cpGoodQoe);
                break;
            case "excellent":
                drawable = context.getDrawable(R.drawable.ic_excellent);
                color = context.getColor(R.color.cpGreen80);
                break;
            case "poor":
                drawable = context.getDrawable(R.drawable.ic_poor);
                color = context.getColor(R.color.cpRed80);
                break;
            default:
                break;
        }
        binding.iconImage.setImageDrawable(drawable);
        // Capitalizes the first letter, so "good" becomes "Good"; type must have at least one
        // character for substring(0, 1).
        subtitle = type.substring(0, 1).toUpperCase() + type.substring(1);
        binding.subtitleText.setText(subtitle);
        binding.subtitleText.setTextColor(color);
        // Shows the container and hides the progress bar directly, without going through
        // showState, so the no-data title is not touched.
        binding.container.setVisibility(VISIBLE);
        binding.progressBar.setVisibility(GONE);
    }

    public QualityOfExperienceCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public QualityOfExperienceCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
