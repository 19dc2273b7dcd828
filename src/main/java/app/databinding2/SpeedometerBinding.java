/*
 * Abstract data-binding class for a speed test screen. It exposes forty public final fields, each
 * assigned once in the protected constructor. They cover a gauge area with an icon, a needle
 * image, value and scale texts, a ViewSpeedoMeter and two guidelines; a results area of relative
 * layouts and text views; and server controls with a Spinner and a retry button. One field,
 * gaugeLayout, is a nested CoordinatorLayoutBinding rather than a view. No variable or setter is
 * declared, so the owning code writes every value straight into these fields.
 */
package app.databinding2;

import android.view.View;

public abstract class SpeedometerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The parameter list and the assignments below must stay in the order in which the concrete
     * subclass passes its views. Many parameters share a type, such as the TextView and ImageView
     * arguments, so a shifted argument still compiles but lands in the wrong field.
     */
    protected SpeedometerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView labelText
        , android.widget.ImageView needle
        , android.widget.TextView valueText
        , android.widget.TextView promptUnitsText
        , android.widget.TextView minText
        , android.widget.TextView scaleRightText
        , androidx.constraintlayout.widget.Guideline startGuide
        , androidx.constraintlayout.widget.Guideline stopGuide
        , app.databinding2.CoordinatorLayoutBinding gaugeLayout
        , android.widget.ProgressBar progressBar
        , android.widget.TextView jitterText
        , android.widget.ImageView uploadBgDown
        , android.widget.TextView textViewJitter
        , android.widget.TextView downloadText
        , android.widget.ImageView uploadBgDown2
        , android.widget.TextView textViewUpload
        , android.widget.ImageView progress2
        , android.widget.ScrollView resultsScrollView
        , com.telretra.netcloud.manager.ui.devices.ViewSpeedoMeter speedometer
        , android.widget.LinearLayout llServers
        , android.widget.Button retryButton
        , android.widget.TextView errorMessage
        , android.widget.RelativeLayout llResultsTop
        , android.widget.RelativeLayout llResultsMiddle
        , android.widget.RelativeLayout llOtherResults
        , android.widget.RelativeLayout llResultsSpace
        , android.widget.TextView rate
        , android.widget.TextView timeText
        , android.widget.TextView resultTotal
        , android.widget.TextView serverText
        , android.widget.TextView resultsIsp
        , android.widget.TextView ipText
        , android.widget.ImageView resultsViewIcon
        , android.widget.TextView resultTextClientExternalIP
        , android.widget.RelativeLayout rlServers
        , android.widget.Spinner serverSpinner
        , android.widget.TextView textViewResult
        , android.widget.TextView dateText
        , android.widget.TextView textViewResultLength
        ) {
        // ViewDataBinding receives the component, the root and _localFieldCount first; the fields
        // are assigned only afterward.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
        this.needle = needle;
        this.valueText = valueText;
        this.promptUnitsText = promptUnitsText;
        this.minText = minText;
        this.scaleRightText = scaleRightText;
        // startGuide and stopGuide are ConstraintLayout Guideline objects: they position other
        // views and draw nothing themselves.
        this.startGuide = startGuide;
        this.stopGuide = stopGuide;
        // gaugeLayout stores another binding, not a View, so the included layout's views are
        // reached through that object's own fields.
        this.gaugeLayout = gaugeLayout;
        // progressBar is a ProgressBar, while progress2 below is an ImageView.
        this.progressBar = progressBar;
        this.jitterText = jitterText;
        this.uploadBgDown = uploadBgDown;
        this.textViewJitter = textViewJitter;
        this.downloadText = downloadText;
        this.uploadBgDown2 = uploadBgDown2;
        this.textViewUpload = textViewUpload;
        this.progress2 = progress2;
        this.resultsScrollView = resultsScrollView;
        // speedometer is a ViewSpeedoMeter, the only custom view type among these fields; the
        // nested binding is the only other type from the app's own packages.
        this.speedometer = speedometer;
        this.llServers = llServers;
        // No click listener is set on retryButton in this class, so any retry action comes from
        // the owning code.
        this.retryButton = retryButton;
        this.errorMessage = errorMessage;
        // Four RelativeLayout result containers follow. No visibility is bound here, so showing or
        // hiding them is done through the fields.
        this.llResultsTop = llResultsTop;
        this.llResultsMiddle = llResultsMiddle;
        this.llOtherResults = llOtherResults;
        this.llResultsSpace = llResultsSpace;
        this.rate = rate;
        this.timeText = timeText;
        this.resultTotal = resultTotal;
        this.serverText = serverText;
        this.resultsIsp = resultsIsp;
        this.ipText = ipText;
        this.resultsViewIcon = resultsViewIcon;
        this.resultTextClientExternalIP = resultTextClientExternalIP;
        this.rlServers = rlServers;
        // serverSpinner is a Spinner, so the server choice comes from its adapter and selection
        // listener.
        this.serverSpinner = serverSpinner;
        this.textViewResult = textViewResult;
        this.dateText = dateText;
        this.textViewResultLength = textViewResultLength;
    }
    public final android.widget.ImageView iconView;
    public final android.widget.TextView labelText;
    public final android.widget.ImageView needle;
    public final android.widget.TextView valueText;
    public final android.widget.TextView promptUnitsText;
    public final android.widget.TextView minText;
    public final android.widget.TextView scaleRightText;
    public final androidx.constraintlayout.widget.Guideline startGuide;
    public final androidx.constraintlayout.widget.Guideline stopGuide;
    public final app.databinding2.CoordinatorLayoutBinding gaugeLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView jitterText;
    public final android.widget.ImageView uploadBgDown;
    public final android.widget.TextView textViewJitter;
    public final android.widget.TextView downloadText;
    public final android.widget.ImageView uploadBgDown2;
    public final android.widget.TextView textViewUpload;
    public final android.widget.ImageView progress2;
    /**
     * resultsScrollView is a ScrollView, which takes a single direct child.
     */
    public final android.widget.ScrollView resultsScrollView;
    public final com.telretra.netcloud.manager.ui.devices.ViewSpeedoMeter speedometer;
    public final android.widget.LinearLayout llServers;
    public final android.widget.Button retryButton;
    public final android.widget.TextView errorMessage;
    public final android.widget.RelativeLayout llResultsTop;
    public final android.widget.RelativeLayout llResultsMiddle;
    public final android.widget.RelativeLayout llOtherResults;
    public final android.widget.RelativeLayout llResultsSpace;
    public final android.widget.TextView rate;
    public final android.widget.TextView timeText;
    public final android.widget.TextView resultTotal;
    public final android.widget.TextView serverText;
    public final android.widget.TextView resultsIsp;
    public final android.widget.TextView ipText;
    public final android.widget.ImageView resultsViewIcon;
    public final android.widget.TextView resultTextClientExternalIP;
    public final android.widget.RelativeLayout rlServers;
    public final android.widget.Spinner serverSpinner;
    public final android.widget.TextView textViewResult;
    public final android.widget.TextView dateText;
    /**
     * textViewResultLength matches the last constructor argument. A view added to the layout needs
     * a parameter, an assignment and a field in matching positions.
     */
    public final android.widget.TextView textViewResultLength;

}
