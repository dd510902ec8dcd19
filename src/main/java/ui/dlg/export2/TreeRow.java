/*
 * Passes each parent combo action to owner.updateSelectionState; the event itself is not
 * inspected.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Parent combo listener of the pblock properties: a new parent choice updates the dialog's
 * selection state, which ignores the events of a field reload.
 */
class TreeRow implements ActionListener
{
	final PblockPropertiesDialog owner;

	TreeRow(PblockPropertiesDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.updateSelectionState();
	}
}
