/*
 * Abstract base that keeps final references to the six views of the chart card. A subclass maps
 * them from the layout and passes them in by position.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.highsoft.highcharts.core.HIChartView;

/**
 * Views of the chart card (client_connected_day_card): the card, its title, the chart with its
 * layout, and the progress and no-data states.
 */
public abstract class ChartViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView listCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final HIChartView chart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout noDataLayout;

  protected ChartViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView listCard, TextView titleText, RelativeLayout chartLayout, HIChartView chart,
      ProgressBar progressBar, LinearLayout noDataLayout) {
    // Each argument is stored in parameter order with no null check, so the @NonNull fields rely
    // on the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.listCard = listCard;
    this.titleText = titleText;
    this.chartLayout = chartLayout;
    this.chart = chart;
    this.progressBar = progressBar;
    this.noDataLayout = noDataLayout;
  }
}
