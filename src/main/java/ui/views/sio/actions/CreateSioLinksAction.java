/*
 * Starts automatic link detection through a DetectSioLinksTask shown in a TaskDialog. It can run
 * only when some endpoint is unconnected and no source is in use; the task reports the result when
 * it ends.
 */
package ui.views.sio.actions;

import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class CreateSioLinksAction extends ViewCommand
{
	public CreateSioLinksAction(ViewContext2 context)
	{
		super(context);
	}
	
	@Override
	public boolean canRun()
	{
		return SioManager.hasUnconnectedEndpoint() && !SioManager.isAnySourceInUse();
	}
	
	@Override
	public boolean canShow()
	{
		return true;
	}
	
	@Override
	public void run()
	{
		DetectSioLinksTask task = new DetectSioLinksTask(this);
		TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
		destdlg.startLongTask();
	}
	
	@Override
	public String getHandlerName()
	{
		return "CreateSioLinks";
	}
}
