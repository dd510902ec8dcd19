/*
 * Combo-box cell editor offering only a fixed list of possible values for one cell. The list comes
 * from NetConstraintTable.getCellEditorFromManager, which also passes the actual model row and
 * column.
 */
package ui.dlg.constraints;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.ComboBoxModel;

class PossibleValueCellEditor extends ListComboBoxCellEditor {
	final CellEditorValueProvider valueProvider;
	/**
	 * Row and column are model indexes, used only to fetch the converter for this cell.
	 */
	final int row;
	final int column;
	final NetConstraintTable table;

	PossibleValueCellEditor(NetConstraintTable tbl, Object[] possibleValues, Class<?> valueClass,
			CellEditorValueProvider _valueProvider, int _row, int _column) {
		super(possibleValues, valueClass);
		table = tbl;
		valueProvider = _valueProvider;
		row = _row;
		column = _column;
	}

	/**
	 * The combo displays values through the provider's converter for this cell and is not
	 * editable, so only listed values can be chosen.
	 */
	protected ListExComboBox createListComboBox(ComboBoxModel aComboBoxModel, Class<?> valueType) {
		ListExComboBox listComboBox = new ListExComboBox(aComboBoxModel, valueType);
		listComboBox.setConverter(valueProvider.getConverter(row, column));
		listComboBox.setEditable(false);
		return listComboBox;
	}
}
