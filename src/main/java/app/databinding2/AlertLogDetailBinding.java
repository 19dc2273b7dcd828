/*
 * Holds typed references to every view of an alert-log detail layout, together with two bindable
 * inputs, an AlertLogData and a RouterDevice, that a subclass renders into those views. The
 * protected constructor receives each view already resolved and stores it in a public final field,
 * so callers reach views directly instead of looking them up by id. The two abstract setters are
 * the only declared way data enters, and the subclass decides what they store and when views
 * refresh. Fields marked @Nullable can hold null and need a check before use.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.RouterDevice;

/**
 * Abstract: this level only fixes the view fields and the two data slots, while the code that
 * copies data into views belongs to a subclass.
 */
public abstract class AlertLogDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @Nullable
  public final LinearLayout detailLayout5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  @NonNull
  public final TextView detailText9;

  @NonNull
  public final TextView detailText10;

  @NonNull
  public final TextView detailText11;

  @NonNull
  public final TextView detailText12;

  @NonNull
  public final TextView detailText13;

  /**
   * Nullable like detailLayout5; code that adds children to it or changes its visibility has to
   * handle null first.
   */
  @Nullable
  public final LinearLayout detailLayout14;

  @NonNull
  public final TextView detailText15;

  @NonNull
  public final TextView detailText16;

  @NonNull
  public final TextView detailText17;

  @NonNull
  public final TextView detailText18;

  @NonNull
  public final TextView detailText19;

  @NonNull
  public final TextView detailText20;

  @NonNull
  public final TextView detailText21;

  @NonNull
  public final TextView detailText22;

  @NonNull
  public final TextView detailText23;

  @NonNull
  public final TextView detailText24;

  @NonNull
  public final TextView detailText25;

  /**
   * Third nullable layout; the same null check applies before any use.
   */
  @Nullable
  public final LinearLayout detailLayout26;

  @NonNull
  public final TextView detailText27;

  @NonNull
  public final TextView detailText28;

  @NonNull
  public final TextView detailText29;

  @NonNull
  public final TextView detailText30;

  @NonNull
  public final TextView detailText31;

  @NonNull
  public final TextView detailText32;

  @NonNull
  public final TextView detailText33;

  @NonNull
  public final TextView detailText34;

  @NonNull
  public final TextView detailText35;

  @NonNull
  public final TextView detailText36;

  @NonNull
  public final TextView detailText37;

  @NonNull
  public final TextView detailText38;

  @NonNull
  public final TextView detailText39;

  @NonNull
  public final TextView detailText40;

  @NonNull
  public final TextView detailText41;

  @NonNull
  public final TextView detailText42;

  @NonNull
  public final TextView detailText43;

  @NonNull
  public final TextView detailText44;

  @NonNull
  public final TextView detailText45;

  @NonNull
  public final TextView detailText46;

  @NonNull
  public final TextView detailText47;

  @NonNull
  public final TextView detailText48;

  @NonNull
  public final TextView detailText49;

  @NonNull
  public final TextView detailText50;

  @NonNull
  public final TextView detailText51;

  @NonNull
  public final TextView detailText52;

  @NonNull
  public final TextView detailText53;

  @NonNull
  public final TextView detailText54;

  @NonNull
  public final TextView detailText55;

  @NonNull
  public final TextView detailText56;

  @NonNull
  public final TextView detailText57;

  @NonNull
  public final TextView detailText58;

  /**
   * Bindable slot for the alert shown in this layout; as an object field it starts null and stays
   * null until setAlertLog assigns it in the subclass.
   */
  @Bindable
  protected AlertLogData mAlertLog;

  /**
   * Second bindable slot, also null until setRouterDevice assigns it; it is independent of
   * mAlertLog, so either can be set first.
   */
  @Bindable
  protected RouterDevice mRouterDevice;

  /**
   * Parameters arrive in the same order as the fields are declared, and almost all share the
   * TextView type, so swapping two arguments still compiles but puts data in the wrong view.
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable local
   * fields to track.
   */
  protected AlertLogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4,
      LinearLayout detailLayout5, TextView detailText6, TextView detailText7, TextView detailText8,
      TextView detailText9, TextView detailText10, TextView detailText11, TextView detailText12,
      TextView detailText13, LinearLayout detailLayout14, TextView detailText15,
      TextView detailText16, TextView detailText17, TextView detailText18, TextView detailText19,
      TextView detailText20, TextView detailText21, TextView detailText22, TextView detailText23,
      TextView detailText24, TextView detailText25, LinearLayout detailLayout26,
      TextView detailText27, TextView detailText28, TextView detailText29, TextView detailText30,
      TextView detailText31, TextView detailText32, TextView detailText33, TextView detailText34,
      TextView detailText35, TextView detailText36, TextView detailText37, TextView detailText38,
      TextView detailText39, TextView detailText40, TextView detailText41, TextView detailText42,
      TextView detailText43, TextView detailText44, TextView detailText45, TextView detailText46,
      TextView detailText47, TextView detailText48, TextView detailText49, TextView detailText50,
      TextView detailText51, TextView detailText52, TextView detailText53, TextView detailText54,
      TextView detailText55, TextView detailText56, TextView detailText57, TextView detailText58) {
    // The base constructor must run before any field is assigned, since Java requires super first;
    // it records the binding component and root view.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments carry no null check, so a null passed for a @NonNull view is stored as is and
    // fails only when later used.
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    // May store null, matching the field's @Nullable annotation.
    this.detailLayout5 = detailLayout5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
    this.detailText12 = detailText12;
    this.detailText13 = detailText13;
    this.detailLayout14 = detailLayout14;
    this.detailText15 = detailText15;
    this.detailText16 = detailText16;
    this.detailText17 = detailText17;
    this.detailText18 = detailText18;
    this.detailText19 = detailText19;
    this.detailText20 = detailText20;
    this.detailText21 = detailText21;
    this.detailText22 = detailText22;
    this.detailText23 = detailText23;
    this.detailText24 = detailText24;
    this.detailText25 = detailText25;
    this.detailLayout26 = detailLayout26;
    this.detailText27 = detailText27;
    this.detailText28 = detailText28;
    this.detailText29 = detailText29;
    this.detailText30 = detailText30;
    this.detailText31 = detailText31;
    this.detailText32 = detailText32;
    this.detailText33 = detailText33;
    this.detailText34 = detailText34;
    this.detailText35 = detailText35;
    this.detailText36 = detailText36;
    this.detailText37 = detailText37;
    this.detailText38 = detailText38;
    this.detailText39 = detailText39;
    this.detailText40 = detailText40;
    this.detailText41 = detailText41;
    this.detailText42 = detailText42;
    this.detailText43 = detailText43;
    this.detailText44 = detailText44;
    this.detailText45 = detailText45;
    this.detailText46 = detailText46;
    this.detailText47 = detailText47;
    this.detailText48 = detailText48;
    this.detailText49 = detailText49;
    this.detailText50 = detailText50;
    this.detailText51 = detailText51;
    this.detailText52 = detailText52;
    this.detailText53 = detailText53;
    this.detailText54 = detailText54;
    this.detailText55 = detailText55;
    this.detailText56 = detailText56;
    this.detailText57 = detailText57;
    this.detailText58 = detailText58;
  }

  /**
   * Entry point for the alert data; the annotation allows null, which a subclass has to tolerate
   * when it reads fields of the alert.
   */
  public abstract void setAlertLog(@Nullable AlertLogData alertLog);

  /**
   * Entry point for the router device; null is allowed here as well.
   */
  public abstract void setRouterDevice(@Nullable RouterDevice routerDevice);
}
