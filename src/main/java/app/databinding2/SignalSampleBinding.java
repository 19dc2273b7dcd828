/*
 * Abstract data-binding holder for a signal sample layout. The constructor takes every text view,
 * row, layout and the progress bar by position, and stores each in a public final field. The
 * protected sample array holds the data a subclass binds into those views. No binding logic lives
 * here: this class fixes only which views exist and the order in which a subclass must supply
 * them.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.SignalSampleData;

/**
 * SignalSampleBinding - Data binding for signal sample information
 * 
 * Holds the views of the signal sample layout and the signal sample
 * data bound to it.
 * 
 * @see SignalSampleData
 * @see ViewDataBinding
 */
public abstract class SignalSampleBinding extends ViewDataBinding {
    /**
     * Array of signal sample data for binding.
     */
    protected SignalSampleData[] mSignalSamples;

    /**
     * Every view field is marked non-null, but the constructor neither checks nor copies its
     * arguments. The promise holds only if the subclass passes real views.
     */
    @NonNull
    public final TextView bandText;

    @NonNull
    public final TextView bandwidthText;

    @NonNull
    public final TextView carrierText;

    @NonNull
    public final TextView cellIdText;

    @NonNull
    public final TextView connectionText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dataUsageText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView ecioText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView lastUpdatedText;

    @NonNull
    public final TextView modeText;

    /**
     * The LinearLayout fields ending in Row are interleaved with the text views, in both
     * declaration and constructor order, instead of being grouped. Their place in the parameter
     * list must be matched exactly.
     */
    @NonNull
    public final LinearLayout chartRow;

    @NonNull
    public final TextView operatorText;

    @NonNull
    public final LinearLayout connectionRow;

    @NonNull
    public final LinearLayout detailsRow;

    /**
     * One of four RelativeLayout fields, along with emptyStateLayout, graphLayout and
     * summaryLayout. Because they share a type, swapping any two of them in the constructor call
     * still compiles.
     */
    @NonNull
    public final RelativeLayout chartLayout;

    @NonNull
    public final LinearLayout ecioRow;

    @NonNull
    public final TextView pciText;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView refreshTimeText;

    @NonNull
    public final TextView rscpText;

    @NonNull
    public final TextView rsrpText;

    @NonNull
    public final TextView rssiText;

    @NonNull
    public final TextView signalLevelText;

    @NonNull
    public final TextView sinrText;

    @NonNull
    public final LinearLayout historyRow;

    @NonNull
    public final TextView snrText;

    @NonNull
    public final LinearLayout loadingRow;

    @NonNull
    public final LinearLayout qualityRow;

    @NonNull
    public final RelativeLayout emptyStateLayout;

    @NonNull
    public final LinearLayout rsrpRow;

    @NonNull
    public final TextView tempText;

    @NonNull
    public final LinearLayout rsrqRow;

    @NonNull
    public final LinearLayout rssiRow;

    @NonNull
    public final RelativeLayout graphLayout;

    @NonNull
    public final LinearLayout signalRow;

    /**
     * The only ProgressBar field, so passing a view of another type in its slot fails to compile.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView technologyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView uptimeText;

    /**
     * Declared far from rsrpText and rssiText. A subclass that lists views by name instead of
     * following this order can easily put it in the wrong slot.
     */
    @NonNull
    public final TextView rsrqText;

    @NonNull
    public final TextView channelText;

    @NonNull
    public final LinearLayout sinrRow;

    @NonNull
    public final TextView timestampText;

    @NonNull
    public final LinearLayout summaryRow;

    @NonNull
    public final LinearLayout technologyRow;

    @NonNull
    public final RelativeLayout summaryLayout;

    /**
     * Arguments are matched purely by position, and most of them are TextView. Two exchanged
     * TextViews, for example rsrpText and rsrqText, compile, and the mistake only shows up as
     * wrong labels at run time.
     */
    protected SignalSampleBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView bandText, TextView bandwidthText, TextView carrierText,
                                 TextView cellIdText, TextView connectionText, TextView countText,
                                 TextView dataUsageText, TextView durationText, TextView ecioText,
                                 TextView errorText, TextView lastUpdatedText, TextView modeText,
                                 LinearLayout chartRow, TextView operatorText, LinearLayout connectionRow,
                                 LinearLayout detailsRow, RelativeLayout chartLayout, LinearLayout ecioRow,
                                 TextView pciText, LinearLayout footerRow, TextView refreshTimeText,
                                 TextView rscpText, TextView rsrpText, TextView rssiText,
                                 TextView signalLevelText, TextView sinrText, LinearLayout historyRow,
                                 TextView snrText, LinearLayout loadingRow, LinearLayout qualityRow,
                                 RelativeLayout emptyStateLayout, LinearLayout rsrpRow, TextView tempText,
                                 LinearLayout rsrqRow, LinearLayout rssiRow, RelativeLayout graphLayout,
                                 LinearLayout signalRow, ProgressBar loadingProgress, TextView technologyText,
                                 TextView titleText, TextView typeText, TextView uptimeText,
                                 TextView rsrqText, TextView channelText, LinearLayout sinrRow,
                                 TextView timestampText, LinearLayout summaryRow, LinearLayout technologyRow,
                                 RelativeLayout summaryLayout) {
        // bindingComponent, root and localFieldCount go to ViewDataBinding unchanged. This class
        // registers no observed fields of its own.
        super(bindingComponent, root, localFieldCount);
        this.bandText = bandText;
        this.bandwidthText = bandwidthText;
        this.carrierText = carrierText;
        this.cellIdText = cellIdText;
        this.connectionText = connectionText;
        this.countText = countText;
        this.dataUsageText = dataUsageText;
        this.durationText = durationText;
        this.ecioText = ecioText;
        this.errorText = errorText;
        this.lastUpdatedText = lastUpdatedText;
        this.modeText = modeText;
        this.chartRow = chartRow;
        this.operatorText = operatorText;
        this.connectionRow = connectionRow;
        this.detailsRow = detailsRow;
        this.chartLayout = chartLayout;
        this.ecioRow = ecioRow;
        this.pciText = pciText;
        this.footerRow = footerRow;
        this.refreshTimeText = refreshTimeText;
        this.rscpText = rscpText;
        this.rsrpText = rsrpText;
        this.rssiText = rssiText;
        this.signalLevelText = signalLevelText;
        this.sinrText = sinrText;
        this.historyRow = historyRow;
        this.snrText = snrText;
        this.loadingRow = loadingRow;
        this.qualityRow = qualityRow;
        this.emptyStateLayout = emptyStateLayout;
        this.rsrpRow = rsrpRow;
        this.tempText = tempText;
        this.rsrqRow = rsrqRow;
        this.rssiRow = rssiRow;
        this.graphLayout = graphLayout;
        this.signalRow = signalRow;
        this.loadingProgress = loadingProgress;
        this.technologyText = technologyText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.uptimeText = uptimeText;
        this.rsrqText = rsrqText;
        this.channelText = channelText;
        this.sinrRow = sinrRow;
        this.timestampText = timestampText;
        this.summaryRow = summaryRow;
        this.technologyRow = technologyRow;
        // summaryLayout is the last argument, and nothing runs after these assignments. Any
        // initial state of the views comes from the layout or from the subclass.
        this.summaryLayout = summaryLayout;
    }

}
