/*
 * Abstract binding for a card layout with a title: it exposes the card and title views as final
 * fields and keeps a nullable PortCardItem for subclasses to use.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listitems.PortCardItem;

public abstract class CardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    @Nullable
    protected PortCardItem cardPresenter;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , androidx.cardview.widget.CardView cardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
    }

}
