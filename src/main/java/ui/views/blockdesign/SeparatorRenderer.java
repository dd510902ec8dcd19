/*
 * Draws a separator in the set list after the second-to-last item, which divides the sets from the
 * trailing "Create Simulation Set..." entry.
 */
package ui.views.blockdesign;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

@SuppressWarnings("serial")
class SeparatorRenderer extends SeparatorListCellRenderer
{
	final SaveBlockDesignDialog dialog;
	final SimSetComboBox combo;
	
	SeparatorRenderer(SimSetComboBox combo,ListCellRenderer delegate,SaveBlockDesignDialog saveBlockDesignDialog) {
		super(delegate);
		this.combo = combo;
		this.dialog = saveBlockDesignDialog;
	}
	protected boolean addSeparatorAfter(JList list, Object value, int index) {
		// With one item or none there is nothing to divide, so no separator is drawn.
		if(combo.getItemCount() > 1) {
			return (combo.getItemAt(combo.getItemCount()-2).equals(value));
		} 
		return false;
	}
}
