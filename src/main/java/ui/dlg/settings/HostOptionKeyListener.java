/*
 * Key listener shared by the text fields of ManualConfigPage: every key release calls
 * enableApplyButton, so any typing enables Apply, even a change that is later undone.
 */
package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Any key release in a text field of the manual configuration page enables its Apply button.
 */
class HostOptionKeyListener extends KeyAdapter
{
	final ManualConfigPage owner;

	HostOptionKeyListener(ManualConfigPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent ev)
	{
		owner.enableApplyButton();
	}
}
