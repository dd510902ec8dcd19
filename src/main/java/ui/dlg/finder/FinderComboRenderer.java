/*
 * Draws separators in the criterion combo box, using counts that Finder.addItems leaves on the
 * owning finder.
 */
package ui.dlg.finder;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class FinderComboRenderer extends SeparatorListCellRenderer {
	final Finder finder;
	final FinderComboBox comboBox;

	FinderComboRenderer(FinderComboBox cBox, ListCellRenderer defaultRenderer, Finder f) {
		super(defaultRenderer);
		this.comboBox = cBox;
		this.finder = f;
	}

	@Override
	protected boolean addSeparatorAfter(JList list, Object value, int index) {
		// Separators follow the last property name and the last custom name

		if (index == comboBox.owner.fixedItemCount) {
			return true;
		}
		else {
			return index == comboBox.owner.fixedItemCount + comboBox.owner.userNames.size();
		}
	}
}
