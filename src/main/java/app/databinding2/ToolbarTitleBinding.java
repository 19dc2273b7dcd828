/*
 * View binding over a Toolbar with a TextView child whose id is toolbar_title. bind looks that
 * child up once and keeps typed references to it, and getRoot returns the Toolbar.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ToolbarTitleBinding(@NonNull Toolbar rootToolbar, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootToolbar = rootToolbar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // The root itself must be a Toolbar; any other view makes this cast throw ClassCastException
    // before the child lookup.
    Toolbar toolbar = (Toolbar) rootView;

    int id = R.id.toolbar_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    // A missing title child fails at bind time, with the full resource name of the id in the
    // message, instead of later on first use.
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootToolbar and toolbar receive the same Toolbar object.
    return new ToolbarTitleBinding((Toolbar) rootView, toolbar, titleText);
  }
}
