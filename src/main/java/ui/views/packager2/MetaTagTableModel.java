/*
 * A default table model over the panel's column names, starting with no rows. Each cell edit is
 * stored first and then committed through the panel, so commitChanges sees the new value.
 */
package ui.views.packager2;

import javax.swing.table.DefaultTableModel;

import ui.utils.collection.couples.Pair;

/**
 * Rows of the meta tag table: one key/value pair per row, in the panel's two columns. An edited
 * cell is written back to the current IP through the panel, as adds and removes are.
 */
class MetaTagTableModel extends DefaultTableModel
{
   final MetaTagTablePanel panel;

   MetaTagTableModel(MetaTagTablePanel panel)
   {
      super(panel.columnNames, 0);
      this.panel = panel;
   }

   public void addRow(Pair pair)
   {
      addRow(new Object[] { pair.getFirst(), pair.getSecond() });
   }

   public void clear()
   {
      setRowCount(0);
   }

   @Override
   public void setValueAt(Object value, int row, int column)
   {
      super.setValueAt(value, row, column);
      panel.commitChanges();
   }
}
