/*
 * Declares the views of a port list row and the list item it shows. PortItemViewBinding fills the
 * views and writes mItem.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.listitems.DeviceInterfaceListItem;

public abstract class PortItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView icon;
    /**
     * The constructor never sets this, so it stays null until a subclass assigns it;
     * PortItemViewBinding does so in setItem.
     */
    @Nullable
    protected DeviceInterfaceListItem mItem;
    @NonNull
    public final TextView titleText;




    /**
     * Parameters come as icon, title, card, which differs from the field order.
     */
    protected PortItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView icon, TextView titleText, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.titleText = titleText;
        this.card = card;
    }

}
