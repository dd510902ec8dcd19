/*
 * Cell editor that offers a fixed list of values for one model cell. The list combo it builds
 * takes its converter from the provider for that same row and column, and is not editable, so only
 * listed values can be chosen.
 */
package ui.dlg.constraints;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.ComboBoxModel;

class ConstraintValueComboEditor  extends ListComboBoxCellEditor {
  
    final CellEditorValueProvider valueProvider;

    final int modelRow;

    final int modelColumn;

    final ConstraintTable table;
      
      /**
       * modelRow and column must already be indices in the unwrapped model, as ConstraintTable
       * passes them.
       */
      ConstraintValueComboEditor(ConstraintTable table, Object[] items, Class<?> cls, CellEditorValueProvider provider, int modelRow, int column) {
        super(items, cls);
        this.table = table;
        this.valueProvider = provider;
       this.modelRow = modelRow;
       this.modelColumn =  column;
      }
      
      protected ListExComboBox createListComboBox(ComboBoxModel model,
          Class<?> clazz) {
        ListExComboBox comp = new ListExComboBox(model, clazz);
      
        comp.setConverter(valueProvider.getConverter(modelRow, modelColumn));
        comp.setEditable(false);
        return comp;
      }

  
}
