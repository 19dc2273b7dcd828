/*
 * Abstract holder for the views of a status card, supplied by a subclass: the CardView and its
 * container, an icon, a progress bar, and title, subtitle and footer texts.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class StatusCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;
    /**
     * The three TextView arguments sit at scattered positions, and the compiler cannot tell them
     * apart. A subclass must keep this parameter order exactly.
     */
    protected StatusCardBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, LinearLayout container, TextView titleText, ProgressBar progressBar, ImageView iconImage, TextView subtitleText, CardView card, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.card = card;
        this.footerText = footerText;
    }

}
