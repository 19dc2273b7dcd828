/*
 * Holds typed references to a subscription summary layout inside a swipe-refresh layout: totals,
 * compliance and expiry texts, guidelines, a group, an arrow button, a description with read-more
 * text, a list and an empty view. It also keeps the SubscriptionSummary being shown. A subclass
 * passes the views to the constructor and implements setSummary to store the summary and schedule
 * a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.model.SubscriptionSummary;

public abstract class SubscriptionSummaryBinding extends ViewDataBinding {

  public final Button arrowButton;

  public final View backgroundView;

  public final TextView expiryText;

  public final TextView daysUntilExpiryText;

  public final Group detailsLayout;

  public final Guideline guideline;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final TextView emptyView;

  public final TextView nonCompliantCountText;

  public final TextView nonCompliantText;

  public final TextView pendingActiveText;

  public final TextView readMoreText;

  public final RecyclerView subscriptionList;

  public final TextView descriptionText;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView titleText;

  public final TextView totalActiveText;

  public final TextView totalFutureText;

  public final TextView totalQuantityText;

  public final TextView unlicensedLabelText;

  public final TextView unlicensedText;

  /**
   * Holds the summary most recently passed to setSummary, and is null until one is set.
   */
  protected SubscriptionSummary mSummary;

  /**
   * Parameter order differs from field order: totalFutureText comes before readMoreText, and
   * totalQuantityText before totalActiveText. Subclasses must follow the parameter order. A field
   * holds null when the subclass passes null, as the implementation does for guideline3 and
   * guideline4.
   */
  protected SubscriptionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button arrowButton, View backgroundView, TextView expiryText, TextView daysUntilExpiryText,
      Group detailsLayout, Guideline guideline, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, TextView emptyView, TextView nonCompliantCountText,
      TextView nonCompliantText, TextView pendingActiveText, TextView totalFutureText,
      TextView readMoreText, RecyclerView subscriptionList, TextView descriptionText,
      SwipeRefreshLayout swipeRefreshLayout, TextView titleText, TextView totalQuantityText,
      TextView totalActiveText, TextView unlicensedLabelText, TextView unlicensedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowButton = arrowButton;
    this.backgroundView = backgroundView;
    this.expiryText = expiryText;
    this.daysUntilExpiryText = daysUntilExpiryText;
    this.detailsLayout = detailsLayout;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.emptyView = emptyView;
    this.nonCompliantCountText = nonCompliantCountText;
    this.nonCompliantText = nonCompliantText;
    this.pendingActiveText = pendingActiveText;
    this.readMoreText = readMoreText;
    this.subscriptionList = subscriptionList;
    this.descriptionText = descriptionText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
    this.totalActiveText = totalActiveText;
    this.totalFutureText = totalFutureText;
    this.totalQuantityText = totalQuantityText;
    this.unlicensedLabelText = unlicensedLabelText;
    this.unlicensedText = unlicensedText;
  }

  /**
   * Implementations store the summary and schedule a rebind so the bound texts reflect it.
   */
  public abstract void setSummary(SubscriptionSummary summary);
}
