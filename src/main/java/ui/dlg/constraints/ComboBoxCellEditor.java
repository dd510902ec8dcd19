package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.views.propertyeditor.TableCellEditorBase;

/**
 * Combo box editor listing IoDelayConstraint.getModes; it assumes editorComponent is a JComboBox.
 */
class ComboBoxCellEditor extends TableCellEditorBase
{   
   private final String[] items;
   final ConstraintTablePanel2 owner;
   
   /**
    * Construct a new instance of the editor. No other information
    * is required at this point.
    */
   ComboBoxCellEditor(ConstraintTablePanel2 owner)
   {
      this.owner = owner;
     items = IoDelayConstraint.getModes();
   }

   /**
    * Obtains the component to be used for editing the current table cell.
    * @param table The table that will host the editor.
    * @param value The value being edited.
    * @param isSelected Indicates whether the cell is selected.
    * @param row The row being edited.
    * @param column The column being edited.
    * @return Returns the component to use in editing.
    */
   @Override
   public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column)
   {
      JComboBox comboBox = (JComboBox) editorComponent;

      // The model is rebuilt on every edit, and the first mode is preselected before the base
      // class sets up the editor.
      comboBox.setModel(new DefaultComboBoxModel(items));
      // An empty modes array makes items[0] throw.
      comboBox.setSelectedItem(items[0]);

      return super.getTableCellEditorComponent(table, value, isSelected,
         row, column);
   }
}
