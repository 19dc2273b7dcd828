/*
 * Callback contract through which an implementer receives a DashboardActivity via bindActivity.
 */
package app.dashboard;

import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;

public interface DashboardActivityListener
{

    void bindActivity(DashboardActivity activity);

}
