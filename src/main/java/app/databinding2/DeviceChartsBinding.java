/*
 * Holds the views of a charts screen for a data binding subclass to supply: ten chart cards, six
 * separator views, a refresh layout and a footer with icons and a text indicator. It declares no
 * variables or binding logic. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores each view as given.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.ui.devices.ViewChartCard;

/**
 * Views of the cellular health charts (fragment_cellular_health_charts): ten chart cards, the
 * separators above the optional ones, and the live indicator and filter row.
 */
public abstract class DeviceChartsBinding extends ViewDataBinding {
  @NonNull
  public final ViewChartCard chartOne;

  @NonNull
  public final ViewChartCard chartTwo;

  /**
   * Separators are typed as plain View, so any view passed in that position is accepted without a
   * cast error.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final ViewChartCard chartThree;

  @NonNull
  public final ViewChartCard chartFour;

  @NonNull
  public final ViewChartCard chartFive;

  @NonNull
  public final ViewChartCard chartSix;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ViewChartCard chartSeven;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final ViewChartCard chartEight;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final ViewChartCard chartNine;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final ViewChartCard chartTen;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * refreshIcon is typed ImageView, which AppCompatImageView extends, so an AppCompatImageView can
   * fill either this field or iconImage.
   */
  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * swipeRefresh is a field here, not the root; which view is the root comes from the _root
   * argument alone.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView liveIndicator;

  /**
   * Arguments follow the field order and are matched by position. With ten ViewChartCard and six
   * View parameters, a subclass that passes chartThree's view as chartFour compiles and leaves the
   * two fields swapped.
   */
  protected DeviceChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewChartCard chartOne, ViewChartCard chartTwo, View dividerOne, ViewChartCard chartThree,
      ViewChartCard chartFour, ViewChartCard chartFive, ViewChartCard chartSix, View dividerTwo,
      ViewChartCard chartSeven, View dividerThree, ViewChartCard chartEight, View dividerFour,
      ViewChartCard chartNine, View dividerFive, ViewChartCard chartTen, View dividerSix,
      LinearLayout rootLayout, ImageView refreshIcon, AppCompatImageView iconImage,
      LinearLayout footerLayout, SwipeRefreshLayout swipeRefresh, TextView liveIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartOne = chartOne;
    this.chartTwo = chartTwo;
    this.dividerOne = dividerOne;
    this.chartThree = chartThree;
    this.chartFour = chartFour;
    this.chartFive = chartFive;
    this.chartSix = chartSix;
    this.dividerTwo = dividerTwo;
    this.chartSeven = chartSeven;
    this.dividerThree = dividerThree;
    this.chartEight = chartEight;
    this.dividerFour = dividerFour;
    this.chartNine = chartNine;
    this.dividerFive = dividerFive;
    this.chartTen = chartTen;
    this.dividerSix = dividerSix;
    this.rootLayout = rootLayout;
    this.refreshIcon = refreshIcon;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.swipeRefresh = swipeRefresh;
    this.liveIndicator = liveIndicator;
  }
}
