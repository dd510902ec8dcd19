/*
 * Opens the update dialog for the panel's current app under the panel's tab when Update fires.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateAction implements ActionListener
{
	final AppPanel panel;

	UpdateAction(AppPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		TclStoreDialog.showUpdateDialog(panel.appId, panel.tab.getPlanAheadTab());
	}
}
