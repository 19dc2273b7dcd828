/*
 * Abstract data-binding holder for a scrolling screen whose NestedScrollView contains an included
 * settings layout. That same included view tree is also exposed through a second binding type, so
 * one set of views can be reached under two sets of names.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsFormBinding includedLayout;

  /**
   * The named views of the same included layout, as the user details screen reads them.
   */
  @NonNull
  public final UserDetailsContentBinding content;

  /**
   * includedLayout must be non-null, because its root is read at once to build content. Views are
   * stored by position.
   */
  protected NestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, SettingsFormBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.includedLayout = includedLayout;
    this.content = UserDetailsContentBinding.bind(includedLayout.getRoot());
  }
}
