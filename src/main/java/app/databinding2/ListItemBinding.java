/*
 * Holds the drawer's views, passed in by a generated subclass in constructor order, along with the
 * included header binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the interface usage drawer (drawer_interface_usage): the filter icon, the day count and
 * the included usage header.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView daysCountText;

  /**
   * An included binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final UsageBinding headerBinding;

  /**
   * Separate from the _root handed to super; the subclass decides which view goes here.
   */
  @NonNull
  public final RelativeLayout root;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterIcon, TextView daysCountText, UsageBinding headerBinding,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterIcon = filterIcon;
    this.daysCountText = daysCountText;
    this.headerBinding = headerBinding;
    this.root = root;
  }
}
