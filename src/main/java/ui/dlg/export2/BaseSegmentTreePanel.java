/*
 * Forwards every check box action to owner.updateSelectionState and keeps no state of its own, so
 * one instance can serve many boxes.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * SLR and clock-region check box listener of the pblock properties' grid range: a change updates
 * the dialog's selection state; apply compares the boxes with their loaded state.
 */
class BaseSegmentTreePanel implements ActionListener
{
	final PblockPropertiesDialog owner;

	BaseSegmentTreePanel(PblockPropertiesDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.updateSelectionState();
	}
}
