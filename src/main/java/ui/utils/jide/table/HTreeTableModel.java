/*
 * Base tree table model whose rows are HTreeTableRow nodes. It adds teardown of rows, saving and
 * restoring which rows are expanded across a reload, full-width spans for header-only rows and a
 * fixed first column. saveExpandedRows records expanded rows by hierarchical name and reExpand
 * expands the rows whose names match, the two paired by a nesting counter so that only the
 * outermost pair does any work. The expanding flag is raised while rows are expanded by code, so
 * callers can tell those expansions apart through isExpanding.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.SpanModel;
import com.jidesoft.grid.TreeTableModel;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** @noinspection unchecked*/
public abstract class HTreeTableModel extends TreeTableModel implements ColumnDraggableSupport, HeaderStyleModel, SpanModel
{
   /**
    * Hierarchical names of the rows saved as expanded; nested save calls share it until the
    * outermost reExpand clears it.
    */
   private HashSet expandedRowNames = new HashSet();
   private boolean expanding = false;
   /**
    * Count of saveExpandedRows calls not yet matched by reExpand.
    */
   private int expansionDepth = 0;
   /**
    * A centered checkbox icon with no text; because the style is static, its icon state is shared
    * by every model that returns it.
    */
   protected static CellStyle ICON_STYLE = new CellStyle();
   static
   {
      ICON_STYLE.setHorizontalAlignment(JLabel.CENTER);
      ICON_STYLE.setVerticalAlignment(JLabel.CENTER);
      ICON_STYLE.setIcon(new CheckBoxIcon());
      ICON_STYLE.setText("");
   }

   public HTreeTableModel()
   {
      super();
   }

   public HTreeTableModel(List list)
   {
      super(list);
   }

   /**
    * Deletes every row and releases its children, then installs an empty row list.
    */
   public void clear()
   {
      cleanup();
      setOriginalRows(new ArrayList());
   }

   @Override
   public void setExpansionState(final Map map)
   {
      // Off the event thread, blocks until the state is applied on it; any failure is silently
      // dropped.
      if (SwingUtilities.isEventDispatchThread())
         super.setExpansionState(map);
      else
      {
         try
         {
            SwingUtilities.invokeAndWait(() -> HTreeTableModel.super.setExpansionState(map));
         }
         catch (Throwable t) {/*ignore*/}
      }
   }

   @Override
   public HTreeTableRow getRowAt(int row) { return (HTreeTableRow) super.getRowAt(row); }

   public void cleanup()
   {
      // Copies the rows in reverse first, so deleting never changes the list being iterated and
      // rows go from last to first.
      List rows = getOriginalRows();
      ArrayList scratch = new ArrayList(rows.size());
      Iterator iter = rows.iterator();
      while (iter.hasNext())
         scratch.add(0, iter.next());

      iter = scratch.iterator();
      while (iter.hasNext())
         deleteRow((HTreeTableRow) iter.next());
   }

   public void removeRow(HTreeTableRow row)
   {
      super.removeRow(row);
   }

   /**
    * removeRow comes before row.cleanup, which clears the child list and detaches the row from its
    * parent.
    */
   public void deleteRow(HTreeTableRow row)
   {
      // removes the row and releases its children
      removeRow(row);
      row.cleanup();
   }

   public void removeChildRows(HTreeTableRow row)
   {
      // Always deletes the first child until none are left; a child that is not an HTreeTableRow
      // stops the method before the children are cleared.
      while (row.getChildrenCount() > 0)
      {
         try
         {
            deleteRow((HTreeTableRow) row.getChildAt(0));
         }
         catch (ClassCastException e)
         {
            assert false;
            return;
         }
      }
      row.clearChildren();
   }

   /**
    * Save the expansion states of all the nodes in the treetable.
    * Nested calls return the names saved by the outermost call.
    *
    * @return Collection of hier names, indicating which rows were expanded
    */
   public Collection saveExpandedRows()
   {
      // Example: two nested saves leave the depth at 2, and the inner call returns the set built
      // by the outer one; reExpand must then be called twice, and only the second call expands.
      if (expansionDepth++ > 0)
         return expandedRowNames;
      expandedRowNames = new HashSet();

      List rows = getRows(true);
      for (Object elem : rows)
      {
         HTreeTableRow row = (HTreeTableRow) elem;
         // Only expanded rows that have children are saved; a child B under A is saved as A.B and
         // matched by that name after a reload.
         if (row.getChildren().size() > 0 && row.isExpanded())
            expandedRowNames.add(row.getHierName());
      }
      return expandedRowNames;
   }

   /**
    * Used in a companion with saveExpandedRows to re-expand a section of the table after it has reloaded.
    */
   public void reExpand()
   {
      // Inner calls only decrement the counter; the outermost one expands the rows and clears the
      // saved names.
      if (--expansionDepth > 0)
         return;

      List allRows = getRows(true);
      ArrayList lst = new ArrayList();
      for (Object elem : allRows)
      {
         HTreeTableRow row = (HTreeTableRow) elem;
         if (row.getChildren().size() > 0 && expandedRowNames.contains(row.getHierName()))
            lst.add(row);
      }
      expanding = true;
      // All matching rows are expanded in one call while the flag is set.
      expandRows(lst, false);
      expanding = false;
      expandedRowNames.clear();
   }

   /**
    * Expands the top rows, so their children show.
    */
   public void expandFirstLevel()
   {
      expanding = true;
      // Iterates over a copy of the top-level rows, so changes to that list during expansion do
      // not disturb the loop.
      for (Object elem : new ArrayList(getOriginalRows()))
      {
         if (elem instanceof ExpandableRow)
            ((ExpandableRow) elem).setExpanded(true);
      }
      expanding = false;
   }

   /**
    * Clear the saved expanded rows state.
    */
   public void clearSavedExpansion()
   {
      // Resets the nesting counter, so the next save starts fresh even if reExpand calls are still
      // pending.
      expansionDepth = 0;
      expandedRowNames.clear();
   }

   public CellSpan getCellSpanAt(int rowIndex, int colIndex)
   {
      HTreeTableRow row = getRowAt(rowIndex);
      if (row == null)
         return null;
      // A header-only row spans from column 0 across every column; other rows get no span.
      if (row.isHeaderOnly())
         return new CellSpan(rowIndex, 0, 1, getColumnCount());
      return null;
   }

   public boolean isCellSpanOn()
   {
      return true;
   }

   /**
    * Expands the specified row.
    *
    * @param row the row to be expanded
    */
   @Override
   public void expandRow(ExpandableRow row, boolean succSiblings)
   {
      // Only a single-row expansion raises the flag; sibling expansion leaves it unchanged.
      if (!succSiblings)
         expanding = true;
      super.expandRow(row, succSiblings);
      if (!succSiblings)
         expanding = false;
   }

   public boolean isExpanding()
   {
      return expanding;
   }

   /**
    * Off here, so HeaderCheckBoxMouseListener ignores header clicks on this model.
    */
   public boolean isHeaderStyleOn()
   {
      return false;
   }

   public CellStyle getHeaderStyleAt(int row, int col)
   {
      return null;
   }

   /**
    * Column 0 cannot be dragged; every other column can.
    */
   public boolean isColumnDraggable(int column)
   {
      return (column > 0);
   }
}
