package ui.dlg.rpm;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.rpm.RpmSubgroup;

/**
 * Table model for RPM subgroups.
 */
class RpmSubGroupTableModel extends AbstractTableModel
{
   //-----------------------------
   //-----------------------------

   private static final int COL_ICON = 0;
   /**
    * Column 0 holds the icon and has a blank header; these indices must stay in step with
    * isColumnSortable in the panel.
    */
   private static final int COL_ID = 1;
   private static final int COL_NAME = 2;
   private static final int COL_RPM = 3;
   private static final int COL_INSTANCES = 4;
   /**
    * The column count is the number of columns, not an index.
    */
   private static final int COL_COUNT = 5;

   //-----------------------------
   //-----------------------------

   ArrayList rows = new ArrayList();

   /** The managing table panel */
   final RpmSubGroupTablePanel table;





   /**
    * @param table the managing table panel
    */
   public RpmSubGroupTableModel(RpmSubGroupTablePanel table)
   {
      super();
      this.table = table;
   }




   @Override
   public int getRowCount()
   {
      return rows.size();
   }


   @Override
   public String getColumnName(int column)
   {
      String name = " ";

      switch (column)
      {
         case COL_ID:
            name = "Id";
            break;
         case COL_NAME:
            name = "Name";
            break;
         case COL_RPM:
            name = "RPM";
            break;
         case COL_INSTANCES:
            name = "Instances";
            break;
      }

      return name;
   }

   @Override
   public Class getColumnClass(int column)
   {
      Class rv = String.class;

      switch (column)
      {
         case COL_ICON:
            rv = Icon.class;
            break;
         case COL_ID:
         case COL_INSTANCES:
            rv = Integer.class;
            break;
      }

      return rv;
   }


   @Override
   public int getColumnCount()
   {
      return COL_COUNT;
   }


   @Override
   public Object getValueAt(int row, int column)
   {
      // A row outside the list throws IndexOutOfBoundsException; entries that are not RpmSubgroup
      // objects fail the cast.
      RpmSubgroup group = (RpmSubgroup) rows.get(row);

      Object rv = null;

      switch (column)
      {
         case COL_ICON:
            rv = table.view.getIconForObject(group, true);
            break;
         case COL_ID:
            // The Id is the 1-based sorted position, so the first row in display order shows 1
            // whatever order the data has.
            rv = table.table.getSortedRowAt(row) + 1;
            break;
         case COL_RPM:
            // The owning RPM must be non-null, or this column throws.
            rv = group.getRpm().getName();
            break;
         case COL_NAME:
            rv = group.getName();
            break;
         case COL_INSTANCES:
            // The count is asked of the manager each time a cell is painted; nothing is cached.
            rv = table.floorplan.countInstances(group);
            break;
      }

      return rv;
   }

   /**
    * Returns the RPM Sub Group at a specific row.
    *
    * @param row to be retrieved the object for.
    * @return the RPM Sub Group at the given row.
    */
   public RpmSubgroup getRpmSubGroupAt(int row)
   {
      return (RpmSubgroup) rows.get(row);
   }

   /**
    * Populate the table with RPM Sub Groups from the given iterator.
    *
    * @param source the iterator to use to populate the model.
    */
   public void loadRows(Iterator source)
   {
      // The list is replaced, not appended to, so a repeated load never duplicates rows.
      rows.clear();

      while (source.hasNext())
      {
         RpmSubgroup group = (RpmSubgroup) source.next();
         rows.add(group);
      }

      // One data-changed event is fired after all rows are added, so the table redraws once.
      fireTableDataChanged();
   }

}
