/*
 * Responds to a corrupted dashboard layout by warning the user and then closing the dashboard
 * through the workspace's view manager. The warning dialog, parented to the dashboard, comes first
 * and the close follows once it returns. The view manager is cast to DashboardManager, so the
 * workspace must supply one.
 */
package ui.views.hwdashboard;

import javax.swing.JOptionPane;

import com.jidesoft.docking.event.DockableFrameListener;

import ui.MainWindow;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.project.DockingPanel;
import ui.views.project.DashboardManager;

/**
 * The default handler for corrupt layout. Just blows away the corrupt dashboard from the workspace.
 */
public class CorruptedLayoutHandler extends DockingPanel
{
    /**
     * Workspace whose view manager performs the close.
     */
    private ViewContext2 workspace;
    private HardwareDashboard dashboard;

    public CorruptedLayoutHandler(ViewContext2 workspace, HardwareDashboard dashboard, MainWindow window,
        DockableFrameListener listener, String channelName)
    {
        super(window, listener, channelName);
        this.workspace = workspace;
        this.dashboard = dashboard;
    }

    @Override
    public void onCorruptLayout()
    {

        // The title is read before the close, so the message still names the dashboard.
        String message = "Dashboard '" + dashboard.getTitle()
            + "' has a corrupted layout and must be closed. No data has been lost. To re create it, use the Dashboard button in the main toolbar.";
        MessageDialogs.showMessageDialog(dashboard, message, "Dashboard Layout", JOptionPane.WARNING_MESSAGE);

        ((DashboardManager) workspace.getViewManager()).closeDashboard(dashboard, true);
    }

}
