/*
 * Picks a JIDE comparator context for a sortable table column from the column's declared class, so
 * that string, double-value and int-value columns each sort under their own named context.
 */
package ui.views.timing;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import ui.views.timing.table.model.DoubleValue;
import ui.views.timing.table.model.IntValue;

public class ColumnComparatorContextProvider implements SortableTableModel.ColumnComparatorContextProvider {
   /**
    * These contexts are shared static fields, and the comparators registered under their names
    * decide the actual order.
    */
   public static ComparatorContext naturalOrderContext = new ComparatorContext("ItemNaturalOrderCompare");
   public static ComparatorContext slackOrderContext = new ComparatorContext("ItemSlackOrderCompare");
   public static ComparatorContext timingCountOrderContext = new ComparatorContext("ItemTimingCountOrderCompare");


   /**
    * A null model, or any other column class such as Integer, falls through to DEFAULT_CONTEXT.
    */
   public ComparatorContext getColumnComparatorContext(SortableTableModel model, int column) {
      if (model != null) {
         // Classes are matched by exact equality, so a subclass of DoubleValue or IntValue also
         // gets the default context.
         if (model.getColumnClass(column) == String.class) {
            return naturalOrderContext;
         } else if(model.getColumnClass(column) == DoubleValue.class) {
            return slackOrderContext;
         } else if(model.getColumnClass(column) == IntValue.class) {
            return timingCountOrderContext;
         }
      }

      // use default sorting context
      return ComparatorContext.DEFAULT_CONTEXT;
   }


}
