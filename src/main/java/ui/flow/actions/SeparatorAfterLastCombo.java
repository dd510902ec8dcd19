package ui.flow.actions;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

/**
 * Adds a separator after the second-to-last entry of the build configuration combo.
 */
class SeparatorAfterLastCombo extends SeparatorListCellRenderer {

	SeparatorAfterLastCombo(ListCellRenderer defaultRenderer) {
		super(defaultRenderer);
	}

	@Override
	protected boolean addSeparatorAfter(JList list, Object value, int index) {
		// Returns true only for the item at index count minus two, so the separator falls before
		// the last entry; with fewer than two items the index is negative.
		return FedCommands.configCombo.getItemAt(FedCommands.configCombo.getItemCount() - 2).equals(value);
	}
}
