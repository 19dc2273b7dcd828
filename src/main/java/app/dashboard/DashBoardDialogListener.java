/*
 * Callback contract through which an implementer receives a DashBoardDialogFragment via
 * bindDialog.
 */
package app.dashboard;

import com.telretra.netcloud.manager.ui.dashboard.DashBoardDialogFragment;

public interface DashBoardDialogListener
{

    void bindDialog(DashBoardDialogFragment fragment);

}
