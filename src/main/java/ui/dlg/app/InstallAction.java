/*
 * Opens the install dialog for the panel's current app, parented to the panel's tab, when the
 * Install button fires.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InstallAction implements ActionListener
{
	final AppPanel panel;

	InstallAction(AppPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		TclStoreDialog.showInstallDialog(panel.tab.getPlanAheadTab(), panel, panel.appId);
	}
}
