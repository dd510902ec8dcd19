/*
 * Lets the user pick transceiver rows in a GtSelectionHandler dialog and creates links from them.
 * It is enabled only while an unconnected endpoint exists. run starts a CreateSioLinksTask only
 * when the dialog was confirmed and returned at least one row, and passes along the group choice
 * and group name.
 */
package ui.views.sio.actions;

import java.util.ArrayList;

import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.TaskDialog;
import ui.dlg.hardwaresio.GtSelectionHandler;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class CreateSioLinkGroupAction extends ViewCommand
{
	public CreateSioLinkGroupAction(ViewContext2 context)
	{
		super(context);
	}
	
	@Override
	public boolean canRun()
	{
		return SioManager.hasUnconnectedEndpoint();
	}
	
	@Override
	public boolean canShow()
	{
		return true;
	}
	
	@Override
	public void run()
	{
		GtSelectionHandler handler = new GtSelectionHandler(mainWindowContext);
		handler.showDialog();
		if (handler.isOK())
		{
			ArrayList links = handler.getLinks();
			if (!links.isEmpty())
			{
				CreateSioLinksTask task = new CreateSioLinksTask(this, links, handler.isGroupSelected(), handler.getGroupName());
				TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
				destdlg.startLongTask();
			}
		}
	}

	@Override
	public String getHandlerName()
	{
		return "CreateSioLinks";
	}
}
