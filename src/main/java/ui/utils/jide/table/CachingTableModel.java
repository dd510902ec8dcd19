/*
 * Wraps a table model and, while the owning ExtendedTable is sorting, remembers cell values per
 * column in the table's shared value cache. ComparatorSortableModel sets the sorting flag and
 * clears the cache around each sort, and outside a sort every read goes straight to the wrapped
 * model.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.DefaultTableModelWrapper;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

class CachingTableModel extends DefaultTableModelWrapper
{
   final ExtendedTable table;

   CachingTableModel(ExtendedTable table, TableModel actualModel)
   {
      super(actualModel);
      this.table = table;
   }

   @Override
   public Object getValueAt(int row, int col)
   {
      TableModel wrapped = getActualModel();
      if (table.m_sorting && table.m_valueCache != null)
      {
         // One map per column, keyed by row and sized to the current row count.
         Map<Integer, Object> m = table.m_valueCache.computeIfAbsent(col, key -> new HashMap<>(table.getRowCount()));

         // When the total count or this column's map passes its limit, the cache for all columns
         // is dropped and counting restarts from zero.
         if (table.m_cachedValueCount > 20971520 || m.size() > 100000)    // cache limits reached
         {
            table.m_valueCache.clear();
            table.m_cachedValueCount = 0;
         }

         if ((m.containsKey(row)))
            return m.get(row);

         // we need to add it to the map
         Object obj = wrapped.getValueAt(row, col);
         ++table.m_cachedValueCount;
         m.put(row, obj);
         return obj;

      }

      return wrapped.getValueAt(row, col);
   }
}
