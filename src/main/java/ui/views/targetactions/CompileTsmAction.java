/*
 * Compile-TSM variant of BaseSegmentTreePanel: it turns the base's compile-TSM behaviour on and
 * takes its title from the short name of ActionCommand.COMPILE_TSM.
 */
package ui.views.targetactions;

import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;

public class CompileTsmAction extends BaseSegmentTreePanel
{
    public CompileTsmAction(ViewContext2 viewContext)
    {
        super(viewContext);
    }

    /**
     * @see ui.views.commands.targetactions.BaseSegmentTreePanel#isCompileTsmEnabled()
     */
    @Override
	boolean isCompileTsmEnabled()
    {
        // Constant true, so this subclass always reports compile-TSM as enabled.
        return true;
    }

    /* (non-Javadoc)
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     */
    @Override
	public String getHandlerName()
    {
        return "CompileTsm"; //$NON-NLS-1$
    }

    @Override
	protected String getCompileTsmTitle()
    {
        return ActionCommand.COMPILE_TSM.getShortName(true);
    }
}
