/*
 * Abstract holder for a card that lists items in a RecyclerView. The card also has an action
 * button, description and footer texts, a divider, a loading bar and an empty-state text, all
 * passed in by a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView noDataText;
    /**
     * Arguments follow the order actionButton, divider, descriptionText, loadingBar, recyclerView,
     * noDataText, footerText, which differs from the field order. A caller must match it.
     */
    protected RecyclerCardBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, Button actionButton, View divider, TextView descriptionText, ProgressBar loadingBar, RecyclerView recyclerView, TextView noDataText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.noDataText = noDataText;
        this.footerText = footerText;
    }

}
