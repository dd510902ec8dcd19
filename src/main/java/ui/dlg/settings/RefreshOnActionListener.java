/*
 * Enables the options page's Apply button whenever a checkbox it is attached to fires an action
 * event.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for checkboxes
 */
class RefreshOnActionListener implements ActionListener
{
	final OptionsPage owner;

	RefreshOnActionListener(OptionsPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.enableApplyButton();
	}
}
