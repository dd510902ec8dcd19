/*
 * Command that opens the host settings dialog, or brings an already visible one to the front
 * instead of opening a second. It is always runnable and reports that it needs no Tcl.
 */
package ui.views.commands;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Iterator;

import ui.PABaseTab;
import ui.dlg.options.HostSettingsDialog;
import ui.utils.swing.SwingUtils;

public class ToolsOptionsAction extends TabCommand
{
	public ToolsOptionsAction(PABaseTab tab)
	{
		super(tab);
	}

	@Override
	public boolean canRun()
	{
		return true;
	}

	@Override
	public void run()
	{
		ArrayList dialogList = SwingUtils.getAllVisibleDialogs(m_mainWindow.getFrame());
		// Only dialogs visible under the main frame are checked; the first HostSettingsDialog
		// found is raised, and the method returns without creating another.
		for(Iterator iter = dialogList.iterator(); iter.hasNext();)
		{
			Dialog dialog = (Dialog) iter.next();
			if(dialog instanceof HostSettingsDialog)
			{
				dialog.toFront();
				return;
			}
		}
		HostSettingsDialog d = new HostSettingsDialog(m_mainWindow);
		d.showDialog();
	}

	@Override
	public boolean requiresTcl()
	{
		return false;
	}

	@Override
	public String getHandlerName()
	{
		return "ToolsOptions";
	}
}
