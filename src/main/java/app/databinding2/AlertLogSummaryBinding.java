/*
 * Abstract data-binding holder for an alert-log summary layout. It keeps eight non-null TextView
 * references, which a concrete subclass passes in through the constructor, and a protected
 * AlertLogData.Summary variable. The subclass must implement setSummary, which is how callers hand
 * that summary to the binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.AlertLogData;

public abstract class AlertLogSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView detailText;

  /**
   * Last summary given to the binding. It may be null because setSummary accepts null, and it is
   * protected so that the concrete subclass can store and read it.
   */
  protected AlertLogData.Summary mSummary;

  /**
   * The first three arguments go straight to ViewDataBinding. The views are assigned strictly by
   * parameter position, so a subclass passing them in a different order would silently swap
   * fields.
   */
  protected AlertLogSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView typeText, TextView countText, TextView timeText,
      TextView messageText, TextView sourceText, TextView levelText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.typeText = typeText;
    this.countText = countText;
    this.timeText = timeText;
    this.messageText = messageText;
    this.sourceText = sourceText;
    this.levelText = levelText;
    this.detailText = detailText;
  }

  public abstract void setSummary(@Nullable AlertLogData.Summary summary);
}
