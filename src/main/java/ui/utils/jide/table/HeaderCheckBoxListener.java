/*
 * Keeps the header checkbox of the table's checkbox column in step with its cells. On every model
 * change it scans the column, sets the icon in the header style to checked, unchecked or mixed,
 * and repaints the header.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.icons.CheckBoxIcon;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class HeaderCheckBoxListener implements TableModelListener
{
   final ExtendedTable table;

   HeaderCheckBoxListener(ExtendedTable table)
   {
      this.table = table;
   }

   @Override
   public void tableChanged(TableModelEvent e)
   {
      int row;
      // checkBoxColumn is a model index; a negative view index means the column is not shown, and
      // nothing is done.
      int column = table.convertColumnIndexToView(table.checkBoxColumn);
      if (column < 0)
         return;

      boolean trueFound = false;
      boolean falseFound = false;
      for (row = 0; row < table.getRowCount(); row++)
      {
         Object obj = table.getValueAt(row, column);
         if (obj instanceof Boolean)
         {
            if((Boolean) obj)
               trueFound = true;
            else
               falseFound = true;

            // Once both values have been seen the result is mixed, so the scan stops early.
            if (trueFound && falseFound)
               break;
         }
      }

      int i;
      // State 2 means mixed and 1 means only true values; 0 covers everything else, including a
      // column with no Boolean cells.
      if (trueFound && falseFound)
         i = 2;
      else if (trueFound)
         i = 1;
      else
         i = 0;

      TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel());
      if (model instanceof HeaderStyleModel)
      {
         CellStyle style = ((HeaderStyleModel)model).getHeaderStyleAt(0, table.checkBoxColumn);
         if (style != null && style.getIcon() instanceof CheckBoxIcon)
         {
            ((CheckBoxIcon) style.getIcon()).setState(i);
            table.getTableHeader().repaint();
         }
      }
   }
}
