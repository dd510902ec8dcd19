/*
 * Forwards every item event, selection and deselection alike, to the owning editor's applyItem for
 * its recorded cell with the current selection.
 */
package ui.utils.swing.celleditor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener {

	final ComboBoxCellEditor owner;

	ComboItemListener(ComboBoxCellEditor editor) {
		this.owner = editor;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.applyItem(owner.rowIndex, owner.columnIndex, owner.comboBox.getSelectedItem());
	}
}
