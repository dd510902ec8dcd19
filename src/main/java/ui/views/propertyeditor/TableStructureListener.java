/*
 * On any change to the source table's model, fires a structure change on the row header's model so
 * its rows are rebuilt.
 */
package ui.views.propertyeditor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class TableStructureListener implements TableModelListener {
  final RowHeaderTable table;

  TableStructureListener(RowHeaderTable rowHeaderTable) {
    table = rowHeaderTable;
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    ((AbstractTableModel)table.getModel()).fireTableStructureChanged();
  }
  
} // end TableStructureListener class
