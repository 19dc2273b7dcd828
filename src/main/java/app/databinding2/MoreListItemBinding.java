/*
 * Holds the icon, title and root constraint layout of one list item, and inflates that item layout
 * through the data-binding runtime. Both inflate overloads end in inflateInternal; the shorter one
 * supplies the app's default binding component.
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

public abstract class MoreListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    protected MoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TextView titleText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static MoreListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component has been set, and that null
        // is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreListItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root at once. The result is cast to
        // MoreListItemBinding, which holds only if more_fragment_list_item maps to this binding
        // class.
        return ViewDataBinding.<MoreListItemBinding>inflateInternal(inflater, com.telretra.netcloud.manager.R.layout.more_fragment_list_item, root, attachToRoot, component);
    }

}
