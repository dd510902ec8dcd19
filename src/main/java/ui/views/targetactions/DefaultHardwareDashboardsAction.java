/*
 * Creates the default hardware dashboards as a long task. canRun is false when the context or
 * project is missing or the project is closing, and otherwise needs program-debug mode (canShow),
 * a non-empty hardware view and no existing dashboard views. run wraps a CreateDashboardsTask in a
 * TaskDialog and starts it.
 */
package ui.views.targetactions;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.HardwareView;
import ui.views.project.DashboardManager;

public class DefaultHardwareDashboardsAction extends ViewCommand
{
    /**
     * Holds the dialog started by the latest run; each run replaces it.
     */
    TaskDialog dashboardTask;

    /******************************************************************************************
     * Construct to associate this command with a view.
     *****************************************************************************************/
    public DefaultHardwareDashboardsAction(ViewContext2 viewContext)
    {
        super(viewContext);
    }

    @Override
	public boolean canRun()
    {
        // Checked first because canShow and the calls below dereference m_windowContext.
        if (m_windowContext == null || m_project == null || m_project.isClosing())
            return false;
        
        HardwareView targetsView = m_windowContext.getHardwareView();
        // Only create dashboards in program debug mode, when the HW View is not empty
        // and there are no existing dashboards.
        return canShow() && (targetsView != null) && !targetsView.isEmpty() && 
                        m_windowContext.getDashboardManager().getDashboardViews().isEmpty();
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#canShow()
     *****************************************************************************************/
    @Override
	public boolean canShow()
    {
        // canRun includes this check, so the command can only run where it is shown.
        return m_windowContext.isProgramDebug();
    }


    /******************************************************************************************
     *
     * @see ui.views.commands.base.ViewCommand#run()
     *****************************************************************************************/
    @Override
	public synchronized void run()
    {
        // run is synchronized, so concurrent calls on one instance cannot interleave the
        // assignment of dashboardTask with the start of its task.
        CreateDashboardsTask listener = new CreateDashboardsTask(this);
        dashboardTask = new TaskDialog( listener);
        dashboardTask.startLongTask();
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     *****************************************************************************************/
    @Override
	public String getHandlerName()
    {
        return "DefaultHardwareDashboards"; //$NON-NLS-1$
    }

}
