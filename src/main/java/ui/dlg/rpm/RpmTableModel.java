package ui.dlg.rpm;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.rpm.RpmNode;

/**
 * Table model for the RPM table.
 */
class RpmTableModel extends AbstractTableModel
{
   //-----------------------------
   //-----------------------------

   private static final int COL_ICON = 0;
   private static final int COL_ID = 1;
   private static final int COL_NAME = 2;
   private static final int COL_INSTANCES = 3;
   /**
    * The column count is the number of columns, not an index.
    */
   private static final int COL_COUNT = 4;

   //-----------------------------
   //-----------------------------

   ArrayList rows = new ArrayList();
   final RpmTablePanel table;





   /**
    * Constructor.
    *
    * @param table the managing table panel
    */
   public RpmTableModel(RpmTablePanel table)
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
         case COL_INSTANCES:
         case COL_ID:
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
      RpmNode rpm = (RpmNode) rows.get(row);

      Object rv = null;

      switch (column)
      {
         case COL_ICON:
            rv = table.view.getIconForObject(rpm, true);
            break;
         case COL_ID:
            // The Id is the 1-based sorted position, so the first row in display order shows 1
            // whatever order the data has.
            rv = table.table.getSortedRowAt(row) + 1;
            break;
         case COL_NAME:
            rv = rpm.getName();
            break;
         case COL_INSTANCES:
            rv = rpm.getInstanceCount();
            break;
      }

      return rv;
   }





   /**
    * Returns the selectable row object at a given row.
    *
    * @param row number to get object from.
    * @return the selectable at the given row.
    */
   public Selectable getRowObject(int row)
   {
      return (Selectable) rows.get(row);
   }


   /**
    * Populates the table with the object at the given iterator.
    *
    * @param source to populate
    */
   public void loadRows(Iterator source)
   {
      // The list is replaced, not appended to, so a repeated load never duplicates rows.
      rows.clear();

      while (source.hasNext())
      {
         RpmNode rpm = (RpmNode) source.next();
         rows.add(rpm);
      }

      fireTableDataChanged();
   }


   /**
    * Removes a single RpmGroup from the table model.
    *
    * @param rpm the removed RPM group
    */
   public void removeRpmGroup(RpmNode rpm)
   {
      // The panel gives a null index when the RPM is not in the table, and then nothing is removed
      // or fired.
      Integer row = table.getRowIndex(rpm);

      if (row != null)
      {
         // intValue selects remove by index; passing the Integer itself would call remove by
         // object instead.
         rows.remove(row.intValue());
         fireTableRowsDeleted(row, row);
      }
   }

}
