/*
 * Save command installed on the view while it is active: it can run only with unsaved changes, is
 * always shown, and updates checksums before saving the component, the same order viewClosing
 * uses.
 */
package ui.views.packager;

import ui.data.coregen.ProjectCommands;
import ui.dlg.componenttasks.PackagerActions;
import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

class SaveIpCommand extends CommandHandler
{
	final IpPackagerView packagerView;

	SaveIpCommand(IpPackagerView packagerView, BaseTab tab)
	{
		super(tab);
		this.packagerView = packagerView;
	}

	@Override
	protected boolean canRun()
	{
		return packagerView.hasUnsavedChanges();
	}

	@Override
	public boolean canShow()
	{
		return true;
	}

	@Override
	protected void run()
	{
		ProjectCommands.updateChecksums(packagerView.getCurrentIp());
		PackagerActions.saveComponent(packagerView.getCurrentIp());
	}

	@Override
	public String getHandlerName()
	{
		return "IPPackagerViewSave";
	}
}
