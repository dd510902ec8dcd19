/*
 * Groups existing links chosen in a CreateLinkGroupDialog and is enabled only while some link is
 * unassigned. After the dialog is confirmed with a non-empty selection, run copies each chosen
 * Link, in order, into a SioLinkVector. It then calls HwCommands.createLinkGroup with the dialog's
 * description inside run, not through a TaskDialog.
 */
package ui.views.sio.actions;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioLinkVector;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.hardwaresio.CreateLinkGroupDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class CreateSioLinksDialogAction extends ViewCommand
{

	public CreateSioLinksDialogAction(ViewContext2 context)
	{
		super(context);
	}
	
	@Override
	public boolean canRun()
	{
		return SioManager.hasUnassignedLink();
	}
	
	@Override
	public boolean canShow()
	{
		return true;
	}
	
	@Override
	public void run()
	{
		CreateLinkGroupDialog cldialog = new CreateLinkGroupDialog(mainWindowContext);
		cldialog.showDialog();
		if (cldialog.isOK())
		{
			ArrayList links = cldialog.getSelectedLinks();
			if (!links.isEmpty())
			{
				SioLinkVector vector = new SioLinkVector();
				for (Object element : links)
				{
					// Every element of the selected list must be a Link, or this cast fails.
					Link link = (Link)element;
					vector.add(link);
				}
				HwCommands.createLinkGroup(cldialog.getDescription(), vector);
			}
		}
	}

	@Override
	public String getHandlerName()
	{
		return "CreateSioLinks";
	}
}
