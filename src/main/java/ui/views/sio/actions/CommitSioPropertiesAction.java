/*
 * Always-visible command. When the selection holds serial I/O hardware, it passes every selected
 * object to SioViewHelper.runCommandsOnSelection inside run itself, without a TaskDialog.
 */
package ui.views.sio.actions;

import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.projectcommands.ViewCommand;

public class CommitSioPropertiesAction extends ViewCommand
{
	public CommitSioPropertiesAction(ViewContext2 context)
	{
		super(context);
	}
	
	@Override
	public boolean canRun()
	{
		return SioViewHelper.hasSioHardware(mainWindowContext.getSelection());
	}
	
	@Override
	public boolean canShow()
	{
		return true;
	}
	
	@Override
	public void run()
	{
		SioViewHelper.runCommandsOnSelection(mainWindowContext.getSelection().getSelectedObjects());
	}

	@Override
	public String getHandlerName()
	{
		return "CommitSioProperties";
	}
}
