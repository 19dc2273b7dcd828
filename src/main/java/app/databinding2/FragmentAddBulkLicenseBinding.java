/*
 * Declares the views of the bulk license screen: a radio group with upgrade, downgrade and
 * unlicense choices, description and title texts, a list, a progress bar and a next button. The
 * constructor stores each view once in a final field. LicenseFragmentBinding is the subclass that
 * finds these views and passes them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAddBulkLicenseBinding extends ViewDataBinding {
    @NonNull
    public final TextView contDescription;
    @NonNull
    public final RadioButton downgradeRadio;
    /**
     * The three RadioButtons are also kept as separate fields, so one can be checked or read
     * without going through the group.
     */
    @NonNull
    public final RadioGroup licenseTypeGroup;

    @NonNull
    public final Button nextButton;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView productTypeTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadioButton unlicenseRadio;

    @NonNull
    public final RadioButton upgradeRadio;

    @NonNull
    public final TextView whatYouWantText;

    /**
     * Parameters run in alphabetical field order, not screen order. Three RadioButtons and three
     * TextViews among them share types, so swapped arguments still compile.
     */
    protected FragmentAddBulkLicenseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView contDescription, RadioButton downgradeRadio,
        RadioGroup licenseTypeGroup, Button nextButton, ProgressBar pbLoading,
        TextView productTypeTitle, RecyclerView recyclerView, RadioButton unlicenseRadio,
        RadioButton upgradeRadio, TextView whatYouWantText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contDescription = contDescription;
        this.downgradeRadio = downgradeRadio;
        this.licenseTypeGroup = licenseTypeGroup;
        this.nextButton = nextButton;
        this.pbLoading = pbLoading;
        this.productTypeTitle = productTypeTitle;
        this.recyclerView = recyclerView;
        this.unlicenseRadio = unlicenseRadio;
        this.upgradeRadio = upgradeRadio;
        this.whatYouWantText = whatYouWantText;
    }

}
