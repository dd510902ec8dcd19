/*
 * Forwards every change event to the owner's updateToolbar.
 */
package ui.dlg.export2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToolbarChangeListener implements ChangeListener
{
	final PowerPropertiesPanel  owner;

	ToolbarChangeListener(PowerPropertiesPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		owner.updateToolbar();
	}
}
