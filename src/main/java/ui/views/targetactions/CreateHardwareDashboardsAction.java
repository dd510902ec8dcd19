package ui.views.targetactions;

import ui.views.ViewContext2;

/**
 * Dashboard command whose run does nothing; only the checks of its base and its handler name are used.
 */
public class CreateHardwareDashboardsAction extends NewHardwareDashboardCommand
{
    /******************************************************************************************
     * Construct to associate this command with a view.
     *****************************************************************************************/
    public CreateHardwareDashboardsAction(ViewContext2 viewContext)
    {
        // All setup comes from the settings base class.
        super(viewContext);
    }

    /******************************************************************************************
     *
     * @see ui.views.commands.base.ViewCommand#run()
     *****************************************************************************************/
    @Override
	public synchronized void run()
    {
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     *****************************************************************************************/
    @Override
	public String getHandlerName()
    {
        // Handler key that binds this command to its action.
        return "CreateHardwareDashboards"; //$NON-NLS-1$
    }

}
