/*
 * Combo-box cell editor for the range column. It fills the drop-down from the segment's valid
 * ranges and writes the chosen item back through the AddressRow. Each view row is first mapped to
 * its model row, because the table may be sorted.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.data.model.AddrSegment;
import ui.utils.swing.celleditor.ComboBoxCellEditor;

class AddressCellEditor extends ComboBoxCellEditor {
	final AddressTreeTablePanel panel;
	
	AddressCellEditor(AddressTreeTablePanel abstractTreeTablePanel) {
		super();
		this.panel = abstractTreeTablePanel;
	}

	@Override
	protected void applyItem(int row, int col, Object newValue) {
		if(row == -1 || col == -1)
			return;

		// Resets the base editor's remembered cell before the model changes, so it no longer
		// points at the cell being applied.
		columnIndex = -1;
		rowIndex = -1;

		// map row to model since it may be sorted.

		int modelRow = TableModelWrapperUtils.getActualRowAt(panel.m_treeTable.getModel(), row);
		
		// set model
		AddressRow treeRow  = (AddressRow) panel.m_treeTableModel.getRowAt( modelRow);
		treeRow.setRange(newValue);
		
		stopCellEditing();
	}

	@Override
	protected ComboBoxModel loadModel(int row) {
		int modelRow = TableModelWrapperUtils.getActualRowAt(panel.m_treeTable.getModel(), row);
		AddressRow treeRow  = (AddressRow) panel.m_treeTableModel.getRowAt( modelRow);
		DefaultComboBoxModel model = new DefaultComboBoxModel(((AddrSegment)treeRow.getSelectable()).getValidRanges().toArray());
		// Preselects the row's current range string from column 4, so the list opens on the value
		// already set.
		model.setSelectedItem(panel.m_treeTableModel.getRowAt(modelRow).getRowValueAt(4));
		return model; 

	}



}
