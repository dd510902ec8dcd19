/*
 * Read-only table model with four string columns over a list of OptionRow objects, where a cell's
 * value is looked up by its column index.
 */
package ui.views;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class OptionTable implements TableModel {
   private final String[] columnNames = new String[]{"Step", "Option", "Run Value", "Current Value"};
   private ArrayList rows;

   public OptionTable() {
      rows = new ArrayList();
   }

   public int getRowCount() {
      return rows.size();
   }

   public int getColumnCount() {
      return columnNames.length;
   }

   public String getColumnName(int column) {
      return columnNames[column];
   }

   public Class getColumnClass(int column) {
      return String.class;
   }

   /**
    * No cell is editable, so Swing table editing never calls setValueAt.
    */
   public boolean isCellEditable(int row, int column) {
      return false;
   }

   public Object getValueAt(int row, int column) {
      return ((OptionRow)rows.get(row)).getValue(column);
   }

   /**
    * Inserts rather than replaces, so the later values in that row each shift one column to the
    * right.
    */
   public void setValueAt(Object value, int row, int column) {
      String text = (String)value;
      ((OptionRow)rows.get(row)).insertValue(column, text);
   }

   /**
    * Listeners are dropped, so views are not notified of rows added later through addRow.
    */
   public void addTableModelListener(TableModelListener listener) {
   }

   public void removeTableModelListener(TableModelListener listener) {
   }

   public void addRow(OptionRow row) {
      rows.add(row);
   }
}
