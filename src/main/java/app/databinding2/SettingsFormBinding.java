/*
 * Declares the views of a settings form: action buttons, a check box and a switch, three text
 * inputs with their TextInputLayout wrappers, and a progress bar. It also holds twenty-two label
 * TextViews, two cards, five dividers, and the ConstraintLayout, LinearLayout and Group containers
 * that arrange them. The class binds nothing itself. It keeps final references that a subclass
 * passes to the constructor in one long argument list.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsFormBinding extends ViewDataBinding {
    /**
     * The four buttons come first in the constructor. ok, cancel and delete are all Buttons, so a
     * mix-up among them compiles; only helpButton, an ImageButton, would be caught by the
     * compiler.
     */
    @NonNull
    public final Button okButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageButton helpButton;
    @NonNull
    public final Button deleteButton;
    /**
     * enableCheck and enableSwitch are separate views of different types, given fifth and tenth in
     * the constructor.
     */
    @NonNull
    public final CheckBox enableCheck;
    /**
     * The three inputs are passed in name, password, host order. Each has a TextInputLayout
     * counterpart declared further down in the same order, and the pairs must stay aligned.
     */
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText hostInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Switch enableSwitch;
    /**
     * TextInputLayout is the Material wrapper around an edit text; hint and error text are set on
     * it rather than on the inner input.
     */
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout hostLayout;
    /**
     * labelText1 to labelText22 are plain TextViews named only by number. They follow hostLayout
     * in the constructor as 22 consecutive arguments, so an offset by one compiles and shifts
     * every label.
     */
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView labelText3;
    @NonNull
    public final TextView labelText4;
    @NonNull
    public final TextView labelText5;
    @NonNull
    public final TextView labelText6;
    @NonNull
    public final TextView labelText7;
    @NonNull
    public final TextView labelText8;
    @NonNull
    public final TextView labelText9;
    @NonNull
    public final TextView labelText10;
    @NonNull
    public final TextView labelText11;
    @NonNull
    public final TextView labelText12;
    @NonNull
    public final TextView labelText13;
    @NonNull
    public final TextView labelText14;
    @NonNull
    public final TextView labelText15;
    @NonNull
    public final TextView labelText16;
    @NonNull
    public final TextView labelText17;
    @NonNull
    public final TextView labelText18;
    @NonNull
    public final TextView labelText19;
    @NonNull
    public final TextView labelText20;
    @NonNull
    public final TextView labelText21;
    @NonNull
    public final TextView labelText22;
    /**
     * Both cards share a type; topCard is passed before bottomCard.
     */
    @NonNull
    public final CardView topCard;
    @NonNull
    public final CardView bottomCard;
    /**
     * divider1 to divider5 are typed as plain View, so any view at all fits these five arguments.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final ConstraintLayout formLayout;
    /**
     * Visibility set on a ConstraintLayout Group is applied to each view it references, overriding
     * visibility set on those views directly; the same holds for footerGroup and buttonGroup.
     */
    @NonNull
    public final Group formGroup;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Group footerGroup;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final Group buttonGroup;

    /**
     * Takes 51 views after _localFieldCount, in the order the fields are declared, and stores each
     * in its field. Long runs of one type, such as 22 TextViews, five Views and three
     * TextInputEditTexts, mean a misordered call still compiles.
     */
    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button okButton, Button cancelButton, ImageButton helpButton, Button deleteButton,
                                  CheckBox enableCheck, TextInputEditText nameInput, TextInputEditText passwordInput,
                                  TextInputEditText hostInput, ProgressBar progressBar, Switch enableSwitch,
                                  TextInputLayout nameLayout, TextInputLayout passwordLayout, TextInputLayout hostLayout,
                                  TextView labelText1, TextView labelText2, TextView labelText3, TextView labelText4,
                                  TextView labelText5, TextView labelText6, TextView labelText7, TextView labelText8,
                                  TextView labelText9, TextView labelText10, TextView labelText11, TextView labelText12,
                                  TextView labelText13, TextView labelText14, TextView labelText15, TextView labelText16,
                                  TextView labelText17, TextView labelText18, TextView labelText19, TextView labelText20,
                                  TextView labelText21, TextView labelText22, CardView topCard, CardView bottomCard,
                                  View divider1, View divider2, View divider3, View divider4, View divider5,
                                  ConstraintLayout formLayout, Group formGroup, LinearLayout footerLayout, Group footerGroup,
                                  ConstraintLayout contentLayout, TextView statusText, LinearLayout actionLayout,
                                  ConstraintLayout buttonLayout, Group buttonGroup) {
        super(_bindingComponent, _root, _localFieldCount);

        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
        this.deleteButton = deleteButton;
        this.enableCheck = enableCheck;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.hostInput = hostInput;
        this.progressBar = progressBar;
        this.enableSwitch = enableSwitch;
        this.nameLayout = nameLayout;
        this.passwordLayout = passwordLayout;
        this.hostLayout = hostLayout;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.labelText15 = labelText15;
        this.labelText16 = labelText16;
        this.labelText17 = labelText17;
        this.labelText18 = labelText18;
        this.labelText19 = labelText19;
        this.labelText20 = labelText20;
        this.labelText21 = labelText21;
        this.labelText22 = labelText22;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.formLayout = formLayout;
        this.formGroup = formGroup;
        this.footerLayout = footerLayout;
        this.footerGroup = footerGroup;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.buttonLayout = buttonLayout;
        this.buttonGroup = buttonGroup;
    }
}
