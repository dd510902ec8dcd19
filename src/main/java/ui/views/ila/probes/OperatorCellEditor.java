/*
 * Combo-box editor for the extended layout's operator column. loadModel maps the view row to a
 * model row and reads that row's probe. It offers only EQUAL and NOT_EQUAL for one-bit ILA probes
 * and every CompareOp value otherwise. Choosing an item with a valid row and column resets the
 * inherited row and column indices to -1, then stops editing.
 */
package ui.views.ila.probes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.utils.swing.celleditor.ComboBoxCellEditor;
import ui.data.chipscope.ProbeItem;
import ui.views.hardware.value.CompareOp;

class OperatorCellEditor extends ComboBoxCellEditor {
	
	final DebugProbeTablePanel panel;
	
	OperatorCellEditor(final DebugProbeTablePanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	protected void applyItem(final int row, final int column, final Object selectedItem) {
		if (row != -1 && column != -1) {
			rowIndex = -1;
			columnIndex = -1;
			TableModelWrapperUtils.getActualRowAt(panel.model, row);
			stopCellEditing();
		}
	}

	@Override
	protected ComboBoxModel loadModel(final int row) {
		int modelRow = TableModelWrapperUtils.getActualRowAt(panel.table.getModel(), row);
		ProbeItem item = panel.model.entries.get(modelRow);
		Vector list = new Vector(2);
		list.add(CompareOp.EQUAL);
		list.add(CompareOp.NOT_EQUAL);
		// Example: a one-bit ILA probe gets the two-item list, while an eight-bit probe gets the
		// full CompareOp set.
		return item.getProbe().isIla() && item.getProbe().getWidth() == 1 ? new DefaultComboBoxModel(list) : new DefaultComboBoxModel(CompareOp.values());
	}
}
