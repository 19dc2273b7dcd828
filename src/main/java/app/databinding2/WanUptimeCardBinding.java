/*
 * Holds the single WanUptimeCard view of a layout as a final field, set once by the protected
 * constructor that subclasses call with the local field count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.util.WanUptimeCard;

public abstract class WanUptimeCardBinding extends ViewDataBinding {
  @NonNull
  public final WanUptimeCard wanUptimeCard;

  protected WanUptimeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WanUptimeCard wanUptimeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wanUptimeCard = wanUptimeCard;
  }
}
