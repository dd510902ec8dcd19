/*
 * Filterable model created by TableFilterFactory that lets every column be auto-filtered except
 * the table's checkbox column, which it finds through the factory's table.
 */
package ui.utils.jide.table;

import javax.swing.table.TableModel;

class AutoFilterTableModel extends HFilterableTableModel
{
   final TableFilterFactory filterFactory;

   AutoFilterTableModel(TableFilterFactory filterFactory, TableModel actualModel)
   {
      super(actualModel);
      this.filterFactory = filterFactory;
   }

   @Override
   public boolean isColumnAutoFilterable(int column)
   {
      // An index of -1 means the table has no checkbox column, so all columns can be filtered.
      if (filterFactory.table.getCheckBoxColumnIndex() == -1)
         return true;
      // don't do auto filtering for columns that have checkboxes
      return (filterFactory.table.getCheckBoxColumnIndex() != -1 && filterFactory.table.getCheckBoxColumnIndex() != column);
   }
}
