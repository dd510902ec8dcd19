package ui.data.coregen.psconfig;

import com.jidesoft.grid.ColumnWidthTableModel;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ui.utils.jide.table.HTreeTableModel;

/** In order to force the column widths to be what we want, we implement ColumnWidthTableModel
 *
 *
 * */

public class ColumnWidthModel extends HTreeTableModel implements ColumnWidthTableModel
{
   /**
    * Column index (Integer) to ParamEntry; the column count is the size of this map, so the keys
    * are expected to run 0..size-1 without gaps.
    */
   private HashMap columnInfo;
   
   /**Constructor.  Passes the rows to the HTreeTableModel and keeps the
    * columnInfo HashMap, keyed by column index.*/
   public ColumnWidthModel(List rows, HashMap columnInfo)
   {
      super(rows);
      this.columnInfo = columnInfo;
   }
   
   public HashMap getColumnInfo()
   {
      return columnInfo;
   }

   /** Getter for column name.  Returns the name of the ParamEntry stored for
    * the specified column, or an empty string if there is none. */
 
   public String getColumnName(int index)
   {
      if((ParamEntry)columnInfo.get(index)!=null)
      {
         return ((ParamEntry)columnInfo.get(index)).getName();
      }
      else
      {
         return "";
      }
         
   }
   
   /**
    * Every column is reported as String, whatever its cells hold.
    */
   public Class getColumnClass(int index)
   {
      return String.class;
   }
   
   /** Returns the number of columns, which is the number of entries in the
    * columnInfo map. */
   public int getColumnCount()
   {
      return columnInfo.size();
   }
   
   /**
    * Returning -1 leaves the minimum and maximum widths unset.
    */
   public int getMinimumWidth(int index)
   {
      return -1;
   }
   
   /**
    * The loop always tests the same entry for index, so the result is that entry's size when it is
    * non-zero, otherwise -1; an empty map also gives -1.
    */
   public int getPreferredWidth(int index)
   {
      Set temp = columnInfo.keySet();

      for (Object aTemp : temp)
      {
         int i = (Integer) aTemp;
         if (((ParamEntry) columnInfo.get(index)).getSize() != 0)
         {
            return ((ParamEntry)columnInfo.get(index)).getSize();
         }
      }
      return -1;
   }
   
   public int getMaximumWidth(int index)
   {
      return -1;
   }
   
}
