/*
 * Holds the views of a per-day client card: a ClientConnectedByDayCard, a day label, a CardView
 * with content and chart layouts, and two optional text views. The protected constructor only
 * stores the references after the base ViewDataBinding setup, leaving the filling of these views
 * to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.util.ClientConnectedByDayCard;

public abstract class ClientConnectedByDayBinding extends ViewDataBinding {
  @NonNull
  public final ClientConnectedByDayCard clientCard;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout chartLayout;

  @Nullable
  public final TextView countText;

  @Nullable
  public final TextView totalText;

  protected ClientConnectedByDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClientConnectedByDayCard clientCard, TextView dayText,
      LinearLayout contentLayout, CardView cardView, RelativeLayout chartLayout,
      TextView countText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientCard = clientCard;
    this.dayText = dayText;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.chartLayout = chartLayout;
    this.countText = countText;
    this.totalText = totalText;
  }
}
