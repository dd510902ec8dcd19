/*
 * Sortable model that uses one fixed comparator for every column when one is given, and sets the
 * table's sorting flag during each sort so that CachingTableModel caches values only while
 * sorting.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SortableTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

class ComparatorSortableModel extends SortableTableModel
{
   final Comparator comparator;
   final ExtendedTable table;

   ComparatorSortableModel(ExtendedTable table, TableModel tableModel, Comparator comparator)
   {
      super(tableModel);
      this.table = table;
      this.comparator = comparator;
   }

   @Override
   protected Comparator getComparator(int column)
   {
      if (comparator != null)
         return comparator;
      return super.getComparator(column);
   }

   @Override
   protected void sort()
   {
      table.m_sorting = true;
      super.sort();
      table.m_sorting = false;
      // Values cached during one sort are never reused by the next; the cache and its counter
      // start empty each time.
      if (table.m_valueCache != null)
         table.m_valueCache.clear(); // drop the values cached while sorting
      table.m_cachedValueCount = 0;      // reset cached value counter
   }
}
