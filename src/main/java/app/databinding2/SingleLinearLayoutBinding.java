/*
 * Wraps a root LinearLayout in a view binding whose only child reference is the root itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private SingleLinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinearLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check gives the NullPointerException the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout and the root are one object. A root of another type throws ClassCastException
    // here.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new SingleLinearLayoutBinding((LinearLayout) rootView, contentLayout);
  }
}
