/*
 * Focus listener that asks the pairs table's edit dialog to refresh its value options whenever the
 * table panel loses focus.
 */
package ui.dlg.coregen.icon;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OwnerFocusListener extends FocusAdapter
{
	final RangePairsTable owner;

	OwnerFocusListener(RangePairsTable aThis)
	{
		owner = aThis;
	}

	public void focusLost(FocusEvent focusEvent)
	{
		owner.changeHandler.refreshValueOptions();
	}
}
