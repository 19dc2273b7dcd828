/*
 * A compound view that inflates a data-bound card layout into itself and offers setters that write
 * strings into its text views, plus a progress toggle. Every constructor funnels into init, so the
 * binding exists before any setter or progress call runs. hideProgress swaps the progress bar for
 * the content layout, while showProgress only turns the bar back on.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;

import app.databinding2.AbstractCardBinding;

public class DataUsageClientCards extends FrameLayout {

    /**
     * Set once by init from every constructor; all setters and both progress methods write through
     * it.
     */
    AbstractCardBinding mBinding;

    public DataUsageClientCards(@NonNull Context context) {
        super(context);
        init(context);

    }

    public DataUsageClientCards(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public DataUsageClientCards(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public DataUsageClientCards(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);

    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout instead
        // of being returned detached.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.data_usage_client_card, this, true);
    }


    public void hideProgress(){
        mBinding.progressBar.setVisibility(GONE);
        mBinding.contentLayout.setVisibility(VISIBLE);
    }

    /**
     * Client 1 title goes to countText and its value to actionText; client 2 uses dateText and
     * detailsText.
     */
    public void setClient1Title(String client1Title) {
        mBinding.countText.setText(client1Title);
    }
    public void setClient1Value(String client1Value) {
        mBinding.actionText.setText(client1Value);
    }
    public void setClient2Title(String client2Title) {
        mBinding.dateText.setText(client2Title);
    }
    public void setClient2Value(String client2Value) {
        mBinding.detailsText.setText(client2Value);
    }
    /**
     * The suffix goes after the value, so ("%", "12") shows "12%"; a null argument is rendered as
     * "null" by string concatenation.
     */
    public void setClient1Trend(String append, String client1Trend) {
        client1Trend = client1Trend + append;
        mBinding.statusText.setText(client1Trend);
    }
    public void setClient2Trend(String append, String client2Trend) {
        client2Trend = client2Trend + append;
        mBinding.descriptionText.setText(client2Trend);
    }

    /**
     * contentLayout is left as it is, so content revealed by hideProgress stays visible alongside
     * the bar.
     */
    public  void showProgress(){
        mBinding.progressBar.setVisibility(VISIBLE);
    }



}
