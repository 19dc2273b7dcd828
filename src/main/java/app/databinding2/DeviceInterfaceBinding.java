/*
 * Abstract binding base for the device_interface layout that holds a LiveStatsOverviewViewModel
 * for subclasses. The two static factories inflate that layout, with the default component or a
 * supplied one, and cast the result. Subclasses implement setContentBinding to accept the view
 * model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.livestats.LiveStatsOverviewViewModel;

import com.telretra.netcloud.manager.R;

public abstract class DeviceInterfaceBinding extends ViewDataBinding {
    protected LiveStatsOverviewViewModel viewModel;

    protected DeviceInterfaceBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }


    public static DeviceInterfaceBinding inflate(@NonNull LayoutInflater inflater) {

        return DeviceInterfaceBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceInterfaceBinding inflateWithComponent(@NonNull LayoutInflater inflate, @Nullable Object com) {

        // A null parent with attachToParent false returns a detached view. The cast throws
        // ClassCastException if the layout's binding is not a DeviceInterfaceBinding.
        return (DeviceInterfaceBinding) ViewDataBinding.inflateInternal(inflate, R.layout.device_interface, null, false, com);
    }

    public abstract void setContentBinding(@Nullable LiveStatsOverviewViewModel IOm);

}
