/*
 * Abstract binding for a data usage screen. It exposes a pull-to-refresh container, a by-day usage
 * card and two DataUsageClientCards views, one named for clients and one for LAN, all assigned
 * once by the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DataUsageBinding extends ViewDataBinding {

    @NonNull
    public final com.telretra.netcloud.manager.util.DataUsageClientCards clientUsageCards;
    @NonNull
    public final com.telretra.netcloud.manager.util.DataUsageClientCards lanUsageCards;
    @NonNull
    public final com.telretra.netcloud.manager.util.DataUsageByDayCard dayUsageCard;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * clientUsageCards and lanUsageCards share a type, so only their argument position decides
     * which view each field holds.
     */
    protected DataUsageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.telretra.netcloud.manager.util.DataUsageClientCards clientUsageCards
            , com.telretra.netcloud.manager.util.DataUsageClientCards lanUsageCards
            , com.telretra.netcloud.manager.util.DataUsageByDayCard dayUsageCard
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientUsageCards = clientUsageCards;
        this.lanUsageCards = lanUsageCards;
        this.dayUsageCard = dayUsageCard;
        this.refreshLayout = refreshLayout;
    }

}
