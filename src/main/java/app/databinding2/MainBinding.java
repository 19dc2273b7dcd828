package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_device_detail. Like ContainerBindingImpl, the layout has no bound views; the
 * screen finds its views itself.
 */
public class MainBinding extends ContainerBindingImpl {

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
