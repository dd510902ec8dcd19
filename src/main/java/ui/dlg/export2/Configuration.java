/*
 * Passes an action event to owner.updateNameFromSelection without inspecting it. The owner works
 * out the new name from its own controls.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Assign selected cells" listener of the pblock properties: the proposed name follows the check
 * box, a name made from the selected instance while it is checked.
 */
class Configuration implements ActionListener
{
	final PblockPropertiesDialog owner;

	Configuration(PblockPropertiesDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.updateNameFromSelection();
	}
}
