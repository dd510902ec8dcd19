/*
 * Enables the options page's Apply button whenever the undo limit combo reports an item state
 * change.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for ItemEvents
 */
class RefreshOnItemListener implements ItemListener
{

	final OptionsPage owner;

	RefreshOnItemListener(OptionsPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		owner.enableApplyButton();
	}
}
