/*
 * Binds the count layout's title and value text views to typed fields, looked up by ID under a
 * root view, and can inflate that layout straight into a parent before binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class DashboardCountBinding implements ViewBinding
{
    public final AppCompatTextView titleView;

    public final AppCompatTextView valueView;

    private final View rootView;

    private DashboardCountBinding(View rootView, AppCompatTextView titleView, AppCompatTextView valueView)
    {
        this.rootView = rootView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public static DashboardCountBinding bind(View rootView)
    {
        int id = R.id.countTitleView;

        // The labelled block ends early at the first missing view; id still holds that view's ID,
        // which names it in the thrown exception.
        missing_id : {
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null)
                break missing_id;

            id = R.id.countValueView;

            AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null)
                break missing_id;

            return new DashboardCountBinding(rootView, titleView, valueView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DashboardCountBinding inflate(LayoutInflater inflater, ViewGroup parent)
    {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated into parent and attached, so the parent itself becomes the root
        // that is searched and stored; a null parent is refused first.
        inflater.inflate(R.layout.dashboard_count, parent);
        return bind(parent);
    }

    @Override
    public View getRoot()
    {
        return this.rootView;
    }
}
