/*
 * Supplies dashboard list rows by mapping each DashboardListViewItem's type to a view type, then
 * inflating a row layout and placing a matching fragment into it through the hosting activity's
 * fragment manager. getView relies on getItemViewType to pick its branch, and the compact mode and
 * device filter given at construction reach only the devices fragment.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DashboardListViewItem;
import com.telretra.netcloud.manager.ui.dashboard.AlertListFragment;
import com.telretra.netcloud.manager.ui.dashboard.DashBoardFragment;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;
import com.telretra.netcloud.manager.ui.dashboard.DashboardDevicesFragment;

import java.util.List;

public class DashboardListAdapter extends ArrayAdapter
{
    Context context;
    List items;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private boolean compactMode;
    private String deviceFilter;

    public DashboardListAdapter(Context context, List objects, boolean compactMode, String deviceFilter)
    {
        super(context, 0, objects);
        this.context = context;
        this.items = objects;
        this.inflater = LayoutInflater.from(context);
        // The context must be a DashboardActivity: it is cast here to reach the support fragment
        // manager, and any other context fails with a ClassCastException.
        this.fragmentManager = ((DashboardActivity)this.context).getSupportFragmentManager();
        this.compactMode = compactMode;
        this.deviceFilter = deviceFilter;
    }

    @Override
    public int getCount()
    {
        // Counts the same list object handed to the superclass, so later changes to that list show
        // up in the count.
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions past the end fall back to 0; within range, every element must be a
        // DashboardListViewItem or the cast throws.
        if (position < items.size())
            switch (((DashboardListViewItem) items.get(position)).getItemType())
            {
                // Cumulative items map to 1 and alert items to 6; any other item type maps to 0,
                // which getView treats as the devices row.
                case DASHBOARD_CUMULATIVE_ITEM:
                    return 1;
                case DASHBOARD_ALERTS_ITEM:
                    return 6;
                default:
                    return 0;
            }
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Fragment frag;
        View v;

        // Each call opens a new transaction. Each branch inflates a fresh row, replaces the
        // fragment in that row's container under a fixed tag, without adding it to the back stack.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For example, an alert item yields 6 and gets the alerts layout with an AlertListFragment
        // in its alerts container; convertView is never reused.
        switch (getItemViewType(position))
        {
            case 1:
                v = inflater.inflate(R.layout.fragment_dashboard_cards_container, parent, false);
                frag = DashBoardFragment.newInstance();
                transaction.replace(v.findViewById(R.id.dash_container).getId(), frag, "dashBoardFragment").commit();
                break;
            case 6:
                v = inflater.inflate(R.layout.fragment_dashboard_alerts_top, parent, false);
                frag = AlertListFragment.newInstance();
                transaction.replace(v.findViewById(R.id.alerts_container).getId(), frag, "alertsFragment").commit();
                break;
            default:
                v = inflater.inflate(R.layout.fragment_dashboard_devices_top, parent, false);
                frag = DashboardDevicesFragment.newInstance(compactMode, deviceFilter);
                transaction.replace(v.findViewById(R.id.dev_container).getId(), frag, "deviceCountFragment").commit();
                break;
        }
        return v;
    }
}
