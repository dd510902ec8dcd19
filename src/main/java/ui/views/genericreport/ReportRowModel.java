/*
 * Row of a report table whose first column returns the row object itself; any other column c
 * returns items.get(c), so items index 0 is never read through getRowValueAt.
 */
package ui.views.genericreport;

import java.util.ArrayList;

import ui.data.Selectable;

public class ReportRowModel extends ReportItem
{
   public ReportRowModel(ReportTableModel table, Selectable data, ArrayList items)
   {
      super(table, data, items);
   }

   public Object getRowValueAt(int column)
   {
      if (column == 0)
         return this;
      return items.get(column);
   }
}
