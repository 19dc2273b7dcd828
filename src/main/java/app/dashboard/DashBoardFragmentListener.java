/*
 * Callback contract through which an implementer receives a DashBoardFragment via bindFragment.
 */
package app.dashboard;

import com.telretra.netcloud.manager.ui.dashboard.DashBoardFragment;

public interface DashBoardFragmentListener
{

    void bindFragment(DashBoardFragment fragment);

}
