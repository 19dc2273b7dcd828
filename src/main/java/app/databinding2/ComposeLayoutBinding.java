/*
 * Wraps a layout whose root is itself a ComposeView and exposes that view both as the root and as
 * composeView. Callers either inflate the layout, optionally attaching it to a parent, or bind a
 * view that is already inflated.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.telretra.netcloud.manager.R;

public final class ComposeLayoutBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private ComposeLayoutBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static ComposeLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ComposeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so the returned binding always wraps the
    // inflated view rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the compose view, so both fields point to the same object; a root of any other
    // type throws ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new ComposeLayoutBinding((ComposeView) rootView, composeView);
  }
}
