/*
 * A view command whose run re-lays out the project's dashboard windows through the
 * DashboardManager. It is shown only in program-debug mode, and enabled only when the project is
 * open, not closing, and a non-empty hardware view exists.
 */
package ui.views.targetactions;

import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.project.DashboardManager;
import ui.views.hardware.HardwareView;

public class LoadPowerLinkListener extends ViewCommand
{

    public LoadPowerLinkListener(ViewContext2 context)
    {
        super(context);
    }

    public boolean canRun()
    {
        // The null checks come first, so canShow, which dereferences mainWindowContext, is never
        // reached with a null context.
        if (mainWindowContext == null || m_project == null ||  m_project.isClosing())
            return false;

        HardwareView hwView = mainWindowContext.getHardwareView();
        return (canShow() && hwView != null && !hwView.isEmpty());
    }

    public boolean canShow()
    {
        return mainWindowContext.isProgramDebug();
    }

    public synchronized void run()
    {
        DashboardManager mgr = (DashboardManager)mainWindowContext.getProjectWorkspace();
        mgr.layoutDashboards(false);
    }

    public String getHandlerName()
    {
        return "SaveHardwareDashboard";
    }
}
