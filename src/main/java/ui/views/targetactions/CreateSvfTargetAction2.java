/*
 * Opens the dialog for creating an SVF target; when LabTools reports no current hardware server,
 * the same dialog-opening runnable is handed to an AutoConnectTask run in a TaskDialog instead of
 * being run directly.
 */
package ui.views.targetactions;

import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;
import ui.views.jtag.dialogs.CreateSvfTargetDialog;

public class CreateSvfTargetAction2 extends ViewCommand
{
    /**
     * Kept with its concrete type because the dialog is built from the tab itself and from its
     * top-level frame.
     */
    private PlanAheadTab2 view;
    
    public CreateSvfTargetAction2(PlanAheadTab2 view)
    {
        super(view);
        this.view = view;
    }

    /* (non-Javadoc)
     * @see ui.views.commands.base.ViewCommand#canRun()
     */
    @Override
	public boolean canRun()
    {
        // No precondition here: the missing-server case is handled inside run instead of disabling
        // the command.
        return true;
    }

    /* (non-Javadoc)
     * @see ui.views.commands.base.ViewCommand#run()
     */
    @Override
	public void run()
    {
        // Show the dialog, connecting to a hardware server first if there is none
        Runnable runnable = () -> new CreateSvfTargetDialog( view.getTopLevelFrame(), view).showDialog();
        if (LabTools.getCurrentServer() == null) {
            AutoConnectTask task = new AutoConnectTask(m_windowContext, runnable);
            new TaskDialog(m_windowContext.getMainWindow(), task).startLongTask();
        } else {
            runnable.run();
        }
    }

    /* (non-Javadoc)
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     */
    @Override
	public String getHandlerName()
    {
        return "CreateSVFTarget"; //$NON-NLS-1$
    }

}
