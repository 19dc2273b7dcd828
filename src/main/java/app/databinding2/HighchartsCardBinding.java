/*
 * Declares final references to the nine views of a chart card: icon, title, subtitle, summary and
 * footer text, a progress bar, a chart view and its container, and the card. Subclasses fill these
 * once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.highsoft.highcharts.core.HIChartView;

public abstract class HighchartsCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final HIChartView chartView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView summary;

  protected HighchartsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, ProgressBar progress, TextView subtitle,
      RelativeLayout container, HIChartView chartView, TextView footer, CardView card,
      TextView summary) {
    // The local field count goes to ViewDataBinding, which uses it to size its tracking of
    // observed fields before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.progress = progress;
    this.subtitle = subtitle;
    this.container = container;
    this.chartView = chartView;
    this.footer = footer;
    this.card = card;
    this.summary = summary;
  }
}
