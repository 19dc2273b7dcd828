/*
 * Custom frame view that shows data usage for three networks, ethernet, mdm and wwan, each with an
 * amount and a trend percentage. Every constructor calls init, which inflates fragment_data_usage
 * into this frame and keeps the binding and context that the other methods rely on. setData fills
 * in the amounts through DataUtil.parseData and passes each trend, scaled to a percentage, to
 * arrowColor, which picks the arrow, colour and text. showProgress and hideProgress switch the
 * loading indicator, and hideWifiAsWan lays out the card with or without the wifi section.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DataValue;

import java.util.HashMap;
import java.util.Locale;

import app.databinding2.DeviceCardBinding;

public class ViewDataUsageFragment extends FrameLayout {
    private DeviceCardBinding mBinding;
    private Context context;
    /**
     * Original text colours of each subtitle, saved before it is first tinted, so that a later
     * zero trend can put them back.
     */
    private final HashMap<TextView, ColorStateList> mDefaultTextColors = new HashMap<>();
    public ViewDataUsageFragment(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ViewDataUsageFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewDataUsageFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ViewDataUsageFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void arrowColor(double data, ImageView imageView, TextView textView) {
        int color = 0;
        double value = data;
        int drawable = 0;

        // An exact zero means no trend: the icon is hidden and the subtitle gets its saved colours
        // back; if it was never tinted, its colours are left as they are.
        if(value == 0.0) {
            textView.setText(context.getString(R.string.no_trend_data));
            imageView.setVisibility(GONE);
            ColorStateList defaultColors = mDefaultTextColors.get(textView);
            if (defaultColors != null) {
                textView.setTextColor(defaultColors);
            }
        } else {
            if(value > 0) {
                color = ContextCompat.getColor(context, R.color.cpGreen80);
                imageView.setVisibility(VISIBLE);
                drawable = R.drawable.baseline_arrow_upward_black_18dp;
            } else if ( value < 0) {
                color = ContextCompat.getColor(context, R.color.cpRed80);
                imageView.setVisibility(VISIBLE);
                drawable = R.drawable.baseline_arrow_downward_black_18dp;
            }
            // Example: a trend of -0.12 arrives here as -12.0 and shows a red down arrow with the
            // text 12.0%, because only the absolute value is printed.
            imageView.setImageResource(drawable);
            imageView.setColorFilter(color);
            textView.setText(String.format(Locale.US, "%.1f%%", Math.abs(value)));
            // The colours are saved only once, so the green or red set below is never stored as
            // the default.
            if (!mDefaultTextColors.containsKey(textView)) {
                mDefaultTextColors.put(textView, textView.getTextColors());
            }
            textView.setTextColor(color);
        }
    }

    public void hideProgress() {
        mBinding.progress.setVisibility(GONE);
        // Content is shown here, while showProgress leaves its visibility unchanged.
        mBinding.content.setVisibility(VISIBLE);
    }

    public void hideWifiAsWan(boolean shouldUse) {
        if(shouldUse) {
            mBinding.wifiLayout.setVisibility(VISIBLE);
        } else {
            // Without wifi, the guideline is moved to the middle and modem_layout is anchored from
            // it to the parent's end edge, and then the wifi section is hidden.
            ConstraintLayout modemWanConstraintLayout = findViewById(R.id.inner_layout);
            ConstraintSet set = new ConstraintSet();
            set.clone(modemWanConstraintLayout);

            Guideline guideline = findViewById(R.id.guideline);
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params =
                    (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = 0.5f;
            guideline.setLayoutParams(params);
            set.connect(R.id.modem_layout, ConstraintSet.START, R.id.guideline, ConstraintSet.START,0);
            set.connect(R.id.modem_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0 );
            set.applyTo(modemWanConstraintLayout);

            mBinding.wifiLayout.setVisibility(GONE);

        }
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_data_usage, this, true);
    }

    public void setData(HashMap<String, DataValue> network) {
        // The map must hold entries for ethernet, mdm and wwan; each entry is read for both its
        // amount and its trend.
        mBinding.ethernetValue.setText(DataUtil.parseData(network.get("ethernet").getNoTredValue()));
        mBinding.mdmValue.setText(DataUtil.parseData(network.get("mdm").getNoTredValue()));
        mBinding.wwanValue.setText(DataUtil.parseData(network.get("wwan").getNoTredValue()));

        // Each trend is multiplied by 100 for display as a percentage, so 0.05 becomes 5.0.
        double ethernet = network.get("ethernet").getTrendValue() * 100;
        arrowColor(ethernet, mBinding.ethernetIcon, mBinding.ethernetSubtitle);

        double mdm = network.get("mdm").getTrendValue() * 100;
        arrowColor(mdm, mBinding.mdmIcon, mBinding.mdmSubtitle);

        double wwan = network.get("wwan").getTrendValue() * 100;
        arrowColor(wwan, mBinding.wwanIcon, mBinding.wwanSubtitle);
    }
    public void showProgress() {
        mBinding.progress.setVisibility(VISIBLE);
    }
}
