/*
 * Filter table header that builds an AutoFilterTableModel for the actual model and passes itself
 * in, so that model can reach the ExtendedTable and leave its checkbox column unfiltered.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.IFilterableTableModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class TableFilterFactory extends ColumnFilterTableHeader
{
   final ExtendedTable table;

   TableFilterFactory(ExtendedTable table, JTable jTable)
   {
      super(jTable);
      this.table = table;
   }

   @Override
   protected IFilterableTableModel createDefaultFilterableTableModel(TableModel actualModel)
   {
      return new AutoFilterTableModel(this, actualModel);
   }
}
