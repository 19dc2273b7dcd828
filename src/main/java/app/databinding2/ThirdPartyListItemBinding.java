/*
 * Holds an item layout's icon, name text and enclosing ConstraintLayout. Two inflate overloads
 * create the layout and its binding together; the short one supplies the default binding component
 * and delegates to the long one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public abstract class ThirdPartyListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout itemLayout;

  protected ThirdPartyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView nameText, ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static ThirdPartyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdPartyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates third_party_list_item and attaches it to parent only when
    // attachToParent is true. The cast assumes that layout's binding is of this type.
    return (ThirdPartyListItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.third_party_list_item, parent, attachToParent, component);
  }
}
