/*
 * Wraps a layout that includes the subscription summary layout and exposes the included layout's
 * own binding as subscriptionSummaryItem, so its views and setSummary are reachable from the outer
 * binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionSummaryIncludeBinding extends ViewDataBinding {

  public final SubscriptionSummaryBinding subscriptionSummaryItem;

  protected SubscriptionSummaryIncludeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubscriptionSummaryBinding subscriptionSummaryItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionSummaryItem = subscriptionSummaryItem;
  }
}
