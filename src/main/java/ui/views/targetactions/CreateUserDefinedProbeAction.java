package ui.views.targetactions;

import java.util.Iterator;

import ui.data.labtools.LabTools;
import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.CreateUserProbeDialog;

/**
 * Command that opens the user defined probe dialog.
 */
public class CreateUserDefinedProbeAction extends ViewCommand
{
    /** parent view */
    private PlanAheadTab2 view;
    
    /**
     * @param view parent view for dialog
     */
    public CreateUserDefinedProbeAction( PlanAheadTab2 view)
    {
        super( view);
        this.view = view;
    }
    
    /* (non-Javadoc)
     * @see ui.views.commands.base.ViewCommand#canRun()
     */
    @Override
	protected boolean canRun()
    {
        // Enabled only when at least one target exists; the iterator is only checked for a first
        // element.
        Iterator targets = LabTools.getTargetIterator();
        return targets.hasNext();
    }

    /* (non-Javadoc)
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     */
    @Override
	public String getHandlerName()
    {
        return "CreateUserDefinedProbe";
    }

    /**
     * show dialog
     */
    @Override
	protected void run()
    {
        // The dialog is modal on the parent view and the command has no further state.
        new CreateUserProbeDialog( view).showDialog();
    }
}
