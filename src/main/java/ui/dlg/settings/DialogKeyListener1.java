package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Any key release enables the owning page's Apply button, whether or not the text changed.
 */
class DialogKeyListener1 extends KeyAdapter
{
	final ThirdPartyToolsPage owner;

	DialogKeyListener1(ThirdPartyToolsPage owner)
	{
		this.owner = owner;
	}

	// enabled the Apply Button when keys are released
	@Override
	public void keyReleased(KeyEvent ev)
	{
		owner.enableApplyButton();
	}
}
