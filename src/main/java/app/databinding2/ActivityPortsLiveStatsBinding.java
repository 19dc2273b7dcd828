/*
 * Turns the activity_ports_live_stats layout into a typed holder. inflate and inflateInto build
 * the view tree and pass it to bind, which finds the app bar and the toolbar include by id and
 * wraps the toolbar view in its own ToolbarBinding. A missing view ends in an exception naming its
 * resource id, so a successful bind always yields every field non-null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPortsLiveStatsBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Nested binding for the included toolbar layout, built by ToolbarBinding.bind on the view
     * found under R.id.cp_toolbar.
     */
    @NonNull
    public final ToolbarBinding cpToolbar;

    private ActivityPortsLiveStatsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ToolbarBinding cpToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cpToolbar = cpToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPortsLiveStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not applied and nothing is
        // attached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ActivityPortsLiveStatsBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_ports_live_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPortsLiveStatsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cp_toolbar;
            View cpToolbar = ViewBindings.findChildViewById(rootView, id);
            if (cpToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_cpToolbar = ToolbarBinding.bind(cpToolbar);

            return new ActivityPortsLiveStatsBinding((CoordinatorLayout) rootView, appBar,
                    binding_cpToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
