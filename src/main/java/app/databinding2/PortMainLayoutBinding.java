/*
 * Abstract holder for port_main_layout: a status text, two included bindings and a presenter that
 * a subclass binds. The static helpers inflate the layout through ViewDataBinding.inflateInternal
 * and cast the result, so the class that data binding creates for that layout must extend this
 * one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.livestats.PortsLiveStatsViewModel;
import com.telretra.netcloud.manager.R;

public abstract class PortMainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LiveStatusBinding portInfo;
    @NonNull
    public final ProgressBarBinding portActions;
    @Bindable
    protected PortsLiveStatsViewModel presenter;

    protected PortMainLayoutBinding(Object bindingComponent, View contentView, int bindIndex, TextView roleView, LiveStatusBinding infoViewHolder, ProgressBarBinding actionsViewHolder) {
        super(bindingComponent, contentView, bindIndex);
        this.statusText = roleView;
        this.portInfo = infoViewHolder;
        this.portActions = actionsViewHolder;
    }

    public abstract void setPresenter(@Nullable PortsLiveStatsViewModel portsLiveStatsViewModel);

    public static PortMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component set through DataBindingUtil, which is null
        // if none was set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortMainLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                             @NonNull Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller places the returned root view
        // itself.
        return (PortMainLayoutBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.port_main_layout,
                null,
                false,
                bindingComponent
        );
    }
}
