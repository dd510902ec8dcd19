/*
 * Draws the check-box column and greys each check box out wherever the owning suggestion table
 * says the cell cannot be edited.
 */
package ui.views.qor;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

class EditableCheckBoxRenderer extends BooleanCheckBoxCellRenderer
{
  final QorSuggestionTable table;
  
  EditableCheckBoxRenderer( QorSuggestionTable table )
  {
    this.table = table;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
      int column)
    {

      // this.table is the QorSuggestionTable field, not the parameter, so editability comes from
      // its rules; it is set before the superclass builds the component.
      this.setEnabled(this.table.isCellEditable(row, column));

      Component l = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);

      return l;
    }

}
