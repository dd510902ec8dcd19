package ui.utils.jide.table;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.frmwork.NamedItem;
import ui.utils.Strings;

/**
 * Tree table row with a lazily created child list; rows are named and sort by their unoptimized
 * name in natural order.
 */
public abstract class HTreeTableRow extends AbstractExpandableRow implements Comparable, NamedItem
{
   private List childList;
   protected HTreeTableModel m_model;

   private IndexMapper indexProvider;

   public HTreeTableRow()
   {
   }

   public HTreeTableRow(HTreeTableModel model)
   {
      m_model = model;
      if (model != null)
         m_model.getRoot();
   }

   public HTreeTableRow(IndexMapper dataSource)
   {
      setIndexProvider(dataSource);
   }

   public void setIndexProvider(IndexMapper dataSource)
   {
      indexProvider = dataSource;
   }

   public IndexMapper getIndexProvider()
   {
      return indexProvider;
   }

   /**
    * @return a list of children rows (as List), empty if none
    */
   public List getChildren()
   {
      // Creates the list on first access so callers never get null.
      if (childList == null)
         childList = new ArrayList();
      return childList;
   }

   /**
    * Returns the given row's children, as List.
    */
   public static List castChildren(ExpandableRow row)
   {
      return row.getChildren();
   }

   /**
    * Sets this rows children to the indicated List.  Those rows getParent()
    * will be set to this row.
    */
   public void setChildren(List list)
   {
      // Assigning the same list again does nothing and fires no event; a new list reparents each
      // child to this row.
      if (childList != list)
      {
         Object old = childList;

         try
         {
            childList = list;
         }
         catch (ClassCastException e)
         {
            assert false;
            return;
         }

         if (childList != null)
         {
            Iterator iter = childList.iterator();
            while (iter.hasNext())
               ((AbstractExpandableRow) iter.next()).setParent(this);
         }

         // Announces the child change under the "expanded" property, with the old and new lists as
         // values.
         firePropertyChange("expanded", old, list);
      }
   }

   public AbstractExpandableRow addChild(int index, Object child)
   {
      AbstractExpandableRow row;
      try
      {
         row = (AbstractExpandableRow) super.addChild(index, (AbstractExpandableRow) child);
      }
      catch (ClassCastException e)
      {
         // A child that is not an AbstractExpandableRow gives null instead of being added.
         return null;
      }
      return row;
   }

   public Selectable getSelectable()
   {
      // default behavior:
      return null;
   }

   public void cleanup()
   {
      clearChildren();
      // Dropping the list and the parent detaches this row from the tree; a later getChildren()
      // starts a fresh empty list.
      childList = null;
      setParent(null);
   }

   public void clearChildren()
   {
      if (childList != null)
         childList.clear();
   }

   public String getHierName()
   {
      // The hierarchical name joins unoptimized names with dots from the top row down, e.g.
      // "A.B.C" for row C under B under A.
      String str = getName(false);
      Expandable parent = getParent();
      if (parent instanceof HTreeTableRow)
         return ((HTreeTableRow) parent).getHierName() + "." + str;
      return str;
   }

   /**
    * @return this node's name
    */
   public String getName()
   {
      return getName(true);
   }

   /**
    * @param priority_optimized true for priority-optimized name
    * @return the text to be displayed in the UI tree
    */
   public abstract String getName(boolean priority_optimized);

   public String toString()
   {
      return getName(true);
   }

   public int compareTo(Object obj)
   {
      Comparator comparator = Strings.getNaturalComparator();
      if (obj instanceof HTreeTableRow)
      {
         HTreeTableRow row = (HTreeTableRow) obj;
         // Rows compare by unoptimized name, so the order does not depend on the displayed
         // variant.
         return comparator.compare(getName(false), row.getName(false));
      }
      else return comparator.compare(this, obj);
   }

   /**
    * Returns the value of this row at given column.
    *
    * @param column the desired column
    * @return The value at the specified column.
    */
   public abstract Object getRowValueAt(int column);

   public Object getValueAt(int column)
   {
      return getRowValueAt(column);
   }

   /**
    * @return true if we just had a header row - it's used by cell span to decide how many columns to span
    */
   public boolean isHeaderOnly()
   { return false; }
}
