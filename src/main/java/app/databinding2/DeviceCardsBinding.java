/*
 * Abstract holder for the device detail cards and the swipe-refresh layout around them. A subclass
 * supplies the views through the constructor, and the ViewDataBinding base class handles
 * rebinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.ui.devices.ActiveFailOverCardView;
import com.telretra.netcloud.manager.ui.devices.QualityOfExperienceCard;
import com.telretra.netcloud.manager.ui.devices.ViewFailoverCard;
import com.telretra.netcloud.manager.ui.devices.ViewSummaryHealthCard;
import com.telretra.netcloud.manager.util.WanUptimeCard;

public abstract class DeviceCardsBinding extends ViewDataBinding {

    @NonNull
    public final ActiveFailOverCardView failOverCard;

    /**
     * Not the same as failOverCard above: this one is a ViewFailoverCard and the other is an
     * ActiveFailOverCardView, so the two names must not be swapped.
     */
    @NonNull
    public final ViewFailoverCard failoverCard;

    @NonNull
    public final ViewSummaryHealthCard healthCard;

    @NonNull
    public final QualityOfExperienceCard experienceCard;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WanUptimeCard uptimeCard;
    /**
     * Parameter order differs from field order, with experienceCard and refreshLayout placed
     * before failoverCard.
     */
    protected DeviceCardsBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ActiveFailOverCardView failOverCard, QualityOfExperienceCard experienceCard, SwipeRefreshLayout refreshLayout, ViewFailoverCard failoverCard, ViewSummaryHealthCard healthCard, WanUptimeCard uptimeCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failOverCard = failOverCard;
        this.experienceCard = experienceCard;
        this.refreshLayout = refreshLayout;
        this.failoverCard = failoverCard;
        this.healthCard = healthCard;
        this.uptimeCard = uptimeCard;
    }

}
