/*
 * Holds typed references to the views of the card summary layout and inflates that layout through
 * data binding. Both static inflate methods end in ViewDataBinding.inflateInternal, which builds
 * the concrete binding for R.layout.card_summary_screen. This abstract class only declares the
 * view fields and the constructor that such a subclass calls. Every field is final and set once in
 * that constructor, so each reference stays fixed for the binding's life.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public abstract class CardSummaryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconCenter;

    @NonNull
    public final ImageView iconRight;  
    
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView detailText1;
    @NonNull
    public final TextView detailText2;
    @NonNull
    public final TextView detailText3;
    @NonNull
    public final TextView detailText4;


    /**
     * Stores each view in the field of the same name, so callers must pass them in exactly this
     * order. Several neighbours share a type: four TextViews in a row, three LinearLayouts, three
     * ImageViews and four detail TextViews. A swapped pair therefore compiles and then puts data
     * in the wrong view. _localFieldCount goes unchanged to ViewDataBinding, which sizes its
     * observable-field tracking from it.
     */
    protected CardSummaryBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, LinearLayout rootLayout, TextView titleText,
                                 TextView subtitleText, TextView valueText, TextView unitText,
                                 LinearLayout headerLayout, LinearLayout bodyLayout,
                                 LinearLayout footerLayout, ImageView iconLeft, ImageView iconCenter,
                                 ImageView iconRight, CardView cardView, TextView detailText1,
                                 TextView detailText2, TextView detailText3, TextView detailText4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.cardView = cardView;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
    }

    @NonNull
    public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the app-wide default component held by DataBindingUtil, so binding adapters get
        // whatever component was installed there, or null if none was.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true and a non-null container, the inflated root is added to
        // container; with false, container only supplies layout params. The cast throws
        // ClassCastException if the binding built for this layout is not a CardSummaryBinding.
        return (CardSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_summary_screen, container, attachToParent, bindingComponent);
    }
}
