/*
 * Listener that ignores every event; the wizard installs one as the broker's single listener while
 * it is open.
 */
package ui.dlg.ibert;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

class NoOpEventListener implements HTclEventListener
{
	NoOpEventListener(OpenTargetDialog owner)
	{
		this.owner = owner;
	}
	
	final OpenTargetDialog owner;

	@Override
	public void handleTclEvent(HTclEvent he)
	{
		// Do nothing.
	}
}
