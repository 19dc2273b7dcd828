/*
 * Holds typed references to a data usage layout: a summary recycler view, a ViewDataUsageFragment
 * view and a WanUptimeCard chart. A subclass passes the three views to the constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.util.ViewDataUsageFragment;
import com.telretra.netcloud.manager.util.WanUptimeCard;

public abstract class ViewDataUsageBinding extends ViewDataBinding {

  public final ViewDataUsageFragment fragment;

  public final RecyclerView summaryRecyclerView;

  public final WanUptimeCard wanUptimeChart;

  protected ViewDataUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDataUsageFragment fragment, RecyclerView summaryRecyclerView,
      WanUptimeCard wanUptimeChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.summaryRecyclerView = summaryRecyclerView;
    this.wanUptimeChart = wanUptimeChart;
  }
}
