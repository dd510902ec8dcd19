/*
 * Table model listener that asks the pairs table's edit dialog to refresh its value options on
 * every change to the pair model.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class OwnerTableListener implements TableModelListener
{
	final RangePairsTable owner;

	OwnerTableListener(RangePairsTable aThis)
	{
		owner = aThis;
	}

	public void tableChanged(TableModelEvent e)
	{
		owner.changeHandler.refreshValueOptions();
	}
}
