/*
 * Passes every grid type check box action on to owner.updateSelectionState; it holds nothing but
 * the owner reference.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Grid type check box listener of the pblock properties' grid range: a change updates the
 * dialog's selection state; apply compares the boxes with the pblock's selected grid types.
 */
class Dumper implements ActionListener
{
	final PblockPropertiesDialog owner;

	Dumper(PblockPropertiesDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.updateSelectionState();
	}
}
