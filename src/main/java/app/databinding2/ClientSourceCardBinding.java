/*
 * Abstract data-binding holder for a client source card. A subclass constructor sets its custom
 * card view, inner card, header, container and text views once, and they are stored in final
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.util.ClientSourceCardView;

public abstract class ClientSourceCardBinding extends ViewDataBinding {
  @NonNull
  public final ClientSourceCardView clientSourceCard;

  @NonNull
  public final TextView connectionType;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView innerCard;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters map by position under different names: cardView fills clientSourceCard and subtitle
   * fills valueText. A subclass must pass views in this order, whatever the fields are called.
   */
  protected ClientSourceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClientSourceCardView cardView, TextView connectionType, LinearLayout container,
      CardView innerCard, RelativeLayout header, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientSourceCard = cardView;
    this.connectionType = connectionType;
    this.container = container;
    this.innerCard = innerCard;
    this.header = header;
    this.title = title;
    this.valueText = subtitle;
  }
}
