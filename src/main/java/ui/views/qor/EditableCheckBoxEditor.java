/*
 * Backs the check-box cell editor with the panel's tree table, so the check state is read from and
 * written to that table's cell values.
 */
package ui.views.qor;

import ui.utils.swing.celleditor.CheckBoxCellEditor;

class EditableCheckBoxEditor extends CheckBoxCellEditor
{
  final QorSuggestionTable table;
  
  EditableCheckBoxEditor( QorSuggestionTable table )
  {
    this.table = table;
  }
  
  @Override
  protected boolean isSelectedAt(int row, int column) {
    // A null cell reads as unchecked; any other value is taken as the Boolean check state.
    if ( table.panel.m_treeTable.getValueAt(row, column) != null )
      return (Boolean)table.panel.m_treeTable.getValueAt(row, column);
    
    return false;
  }

  @Override
  protected void setValueAt(int row, int column, boolean value) {
    table.panel.m_treeTable.setValueAt(value, row, column);
  }

}
