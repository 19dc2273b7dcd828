/*
 * Holds typed references to the main screen's views: app bar, coordinator, toolbar, a tab layout
 * with four tab items, a progress bar and a locking view pager. A subclass supplies each view
 * through the constructor, which passes the binding component, root and local field count to
 * ViewDataBinding and then stores every view in a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final ProgressBar progressBar;

  public final TabItem tabItem;

  public final TabItem tabItemFourth;

  public final TabItem tabItemSecond;

  public final TabItem tabItemThird;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final LockingViewPager viewPager;

  /**
   * Parameters come in a different order from the fields, and a subclass must pass views in this
   * parameter order; swapping two same-typed tab items would still compile but bind the wrong
   * view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, AppBarLayout appBar, TabItem tabItem, Toolbar toolbar,
      TabItem tabItemSecond, CoordinatorLayout coordinator, TabLayout tabLayout,
      TabItem tabItemThird, TabItem tabItemFourth, LockingViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.tabItem = tabItem;
    this.tabItemFourth = tabItemFourth;
    this.tabItemSecond = tabItemSecond;
    this.tabItemThird = tabItemThird;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
