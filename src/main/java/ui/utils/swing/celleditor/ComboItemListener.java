package ui.utils.swing.celleditor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Writes each selection change into the owning editor's current cell.
 */
class ComboItemListener implements ItemListener {

	final ComboBoxCellEditor owner;

	ComboItemListener(ComboBoxCellEditor comboboxcelleditor) {
		this.owner = comboboxcelleditor;
	}

	/**
	 * Runs for both the deselect and the select event, and also when setModel changes the
	 * selection, so applyItem may see the same item more than once.
	 */
	public void itemStateChanged(ItemEvent itemevent) {
		owner.applyItem(owner.rowIndex, owner.columnIndex, owner.comboBox.getSelectedItem());
	}
}
