/*
 * Filter field for the memory-part table that trims its popup menu, removing the items that sit
 * between position 6 and the "more" item.
 */
package ui.dlg.efuse;

import com.google.common.collect.Iterables;

import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.FilterField;

class FilterFieldPopup extends FilterField {
	final MemPartTable partTable;
	FilterFieldPopup(MemPartTable partTable,ExtendedTable table,TableModel tm) {
		super(table,tm);
		this.partTable=partTable;
	}

	protected void customizePopupMenu(JPopupMenu popupMenu) {
		// keep only the first menu entries and the "more" item
		MenuElement[] elements=popupMenu.getSubElements();
		// indexOf returns -1 when no "more" item exists, so the check below fails and nothing is
		// removed.
		int moreIndex=Iterables.indexOf(Arrays.asList(elements),new MoreMenuItemPredicate(this));
		int firstVisibleColumnIndex=6;
		if(firstVisibleColumnIndex<moreIndex) {
			// Example: with "more" at index 9, entries 8, 7 and 6 are removed, keeping 0 to 5 and
			// "more".
			for(int i=moreIndex-1;i>=firstVisibleColumnIndex;--i) {
				if(elements[i] instanceof JMenuItem) {
					popupMenu.remove((JMenuItem)elements[i]);
				}
			}
		}

	}
}
