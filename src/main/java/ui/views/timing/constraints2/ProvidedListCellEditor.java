/*
 * Combo-box cell editor that lists the possible values a value provider offers for one model cell.
 * The actual model row and column are kept so the list box can use that cell's converter.
 */
package ui.views.timing.constraints2;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.ComboBoxModel;

class ProvidedListCellEditor extends ListComboBoxCellEditor {
    final CellEditorValueProvider valueProvider;
    final int row;
    final int column;
    final BaseCellEditor owner;
    
    ProvidedListCellEditor(BaseCellEditor base, Object[] values, Class<?> cls, CellEditorValueProvider valueProvider, final int row, int col) {
        super(values, cls);
        this.owner = base;
        this.valueProvider = valueProvider;
        this.row = row;
        this.column = col;
    }
    
    @SuppressWarnings("rawtypes")
    protected ListExComboBox createListComboBox(ComboBoxModel dataModel, Class<?> type) {
        ListExComboBox listBox = new ListExComboBox(dataModel, type);
        listBox.setConverter(this.valueProvider.getConverter(this.row, this.column));
        // The list box is not editable, so the user can only pick one of the listed values.
        listBox.setEditable(false);
        return listBox;
    }
}
