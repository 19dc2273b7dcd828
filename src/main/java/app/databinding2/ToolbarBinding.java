/*
 * View binding whose root is itself the toolbar: bind casts the given view to MaterialToolbar and
 * stores it both as the root and as the toolbar field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @Nullable
  public final MaterialToolbar toolbar;

  private ToolbarBinding(@NonNull MaterialToolbar rootView, @Nullable MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast unchanged and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a MaterialToolbar throws ClassCastException here.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;
    return new ToolbarBinding((MaterialToolbar) rootView, toolbar);
  }
}
