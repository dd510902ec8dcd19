/*
 * Enables the options page's Apply button on every change event from the find history spinner it
 * is attached to.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for ChangeEvents
 */
class RefreshOnChangeListener implements ChangeListener
{
	final OptionsPage owner;

	RefreshOnChangeListener(OptionsPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent ce)
	{
		owner.enableApplyButton();
	}
}
