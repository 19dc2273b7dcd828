/*
 * Binds the dashboard fragment layout to typed fields: bind looks up each required child by ID
 * under a CoordinatorLayout root and fails on the first one absent, while inflate creates the
 * layout, optionally attaches it, and then binds it. getRoot returns the same coordinator that the
 * coordinatorLayout field holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class DashboardFragmentBinding implements ViewBinding
{
    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final FrameLayout contentFrame;

    public final CoordinatorLayout coordinatorLayout;

    public final NestedScrollView scrollView;

    public final AppCompatTextView titleView;

    public final View dividerView;

    private final CoordinatorLayout rootView;

    private DashboardFragmentBinding(
            CoordinatorLayout rootView,
            ConstraintLayout contentLayout,
            ImageView iconView,
            FrameLayout contentFrame,
            CoordinatorLayout coordinatorLayout,
            NestedScrollView scrollView,
            AppCompatTextView titleView,
            View dividerView
    )
    {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

    /**
     * The root must be a CoordinatorLayout, as it is cast twice below; any other view throws a
     * ClassCastException once the first three children have been found.
     */
    public static DashboardFragmentBinding bind(View rootView)
    {
        int id = R.id.contentLayout;

        // Each lookup sets id before searching, so a break leaves id naming the missing view; the
        // checks run in the order contentLayout, iconView, contentFrame, scrollView, titleView,
        // dividerView.
        missing_id : {
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null)
                break missing_id;

            id = R.id.iconView;

            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null)
                break missing_id;

            id = R.id.contentFrame;

            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null)
                break missing_id;

            // The coordinator field is the root itself, not a looked-up child, so it needs no ID
            // check.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.scrollView;

            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null)
                break missing_id;

            id = R.id.titleView;

            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null)
                break missing_id;

            id = R.id.dividerView;

            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null)
                break missing_id;

            return new DashboardFragmentBinding(
                    (CoordinatorLayout) rootView,
                    contentLayout,
                    iconView,
                    contentFrame,
                    coordinatorLayout,
                    scrollView,
                    titleView,
                    dividerView
            );
        }

        // getResourceName turns the numeric ID into its resource name, so the message names the
        // view, for example the scrollView ID when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DashboardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attachToRoot false still uses parent for layout parameters but leaves
        // attaching to the flag; with attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot()
    {
        return this.rootView;
    }
}
