/*
 * Abstract binding for a scrolling screen that holds four included panel bindings (config,
 * connection, info and summary) plus a NestedScrollView and a RecyclerView, all assigned once by
 * the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollablePanelsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The four panel fields hold child bindings rather than views, so each one exposes the views
     * and variables of its own included layout.
     */
    @NonNull
    public final CardDeviceDetailsConfigBinding configPanel;
    @NonNull
    public final RouterDetailBinding connectionPanel;
    @NonNull
    public final RouterDeviceInfoBinding infoPanel;
    @NonNull
    public final RouterDetailsBinding summaryPanel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Each argument is stored unchanged in the field of the same name, so the caller's argument
     * order decides which object each field holds.
     */
    protected ScrollablePanelsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.core.widget.NestedScrollView scrollView
            , CardDeviceDetailsConfigBinding configPanel
            , RouterDetailBinding connectionPanel
            , RouterDeviceInfoBinding infoPanel
            , RouterDetailsBinding summaryPanel
            , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.configPanel = configPanel;
        this.connectionPanel = connectionPanel;
        this.infoPanel = infoPanel;
        this.summaryPanel = summaryPanel;
        this.recyclerView = recyclerView;
    }

}
