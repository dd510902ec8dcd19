/*
 * Combo-box cell editor for the output delay table whose choices come from
 * IoDelayConstraint.getDestOptions, based on the value in the column to the left of the edited
 * cell.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.views.propertyeditor.TableCellEditorBase;

class OutputDelayCellEditor extends TableCellEditorBase {
	
	final OutputDelaysPage owner;
	private String [] editorChoices;

	OutputDelayCellEditor(OutputDelaysPage owner) {
		this.owner = owner;
	}
	
	// Fills the combo box with the options for the value in the preceding column.
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		JComboBox cb = (JComboBox)editorComponent;
		// The editor must not sit in column 0, the left-hand cell must hold a String, and
		// editorComponent must be a JComboBox, or the casts and lookup fail.
		editorChoices = IoDelayConstraint.getDestOptions((String)table.getValueAt(row, column-1));
		cb.setModel(new DefaultComboBoxModel<Object>(editorChoices));
		// The first option is preselected, so getDestOptions must return at least one choice.
		cb.setSelectedItem(editorChoices[0]);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	

}
