/*
 * Action listener that runs the owning pairs table's onAdd; it backs the live add button in the
 * empty-table hint.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPairListener implements ActionListener
{
	final RangePairsTable owner;

	AddPairListener(RangePairsTable aThis)
	{
		owner = aThis;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onAdd();
	}
}
