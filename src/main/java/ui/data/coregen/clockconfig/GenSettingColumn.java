package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * An enum for tree table columns.
 */
public enum GenSettingColumn {
   /**
    * Declaration order fixes the column indices: NAME is 0, PARAM is 1 and DESC is 2. Reordering
    * them moves every column.
    */
   NAME("Name"), PARAM("Select"), DESC("Description");

   // Cache the value list
   private static final List ALL_COLS;

   // Initialize the ALL_COLS field.
   static {
      // The static block runs after all constants exist, so each index is assigned once and none
      // stays -1.
      int id = 0;
      List columns = new ArrayList();
      GenSettingColumn[] enums = GenSettingColumn.values();
      for (int i = 0; i < enums.length; i++) {
         GenSettingColumn col = enums[i];
         columns.add(col);
         col.m_columnIndex = id++;
      }
      // Initialize the column set.
      ALL_COLS = columns;
   }

   private String m_name;
   private int m_columnIndex = -1;

   /**
    * Private constructor.
    */
   GenSettingColumn(String name) {
      m_name = name;
   }

   /**
    * Return the user friendly name for this column.
    */
   public String getName() {
      return m_name;
   }

   /**
    * Return the column index for this column object by doing a lookup of the column name.
    * <p>
    * @param columnModel
    * @return the column index associated with this column name, -1 if not available
    */
   public int findIndex(TableColumnModel columnModel) {
      // Looks the column up by header text, so this still works after the user has reordered
      // columns.
      TableColumn col = findColumn(columnModel);
      return (col != null) ? col.getModelIndex() : -1;
   }

   /**
    * Return the table column for this column object by doing a lookup of the column name.
    * <p>
    * @param columnModel
    * @return the table column associated with this column name, null if not available.
    */
   public TableColumn findColumn(TableColumnModel columnModel) {
      for (Enumeration cols = columnModel.getColumns(); cols.hasMoreElements();) {
         TableColumn column = (TableColumn) cols.nextElement();
         Object id = column.getHeaderValue();
         // The match is exact against the display name; renaming a header breaks the lookup.
         if ((id instanceof String) && id.toString().equals(getName())) {
            return column;
         }
      }
      return null;
   }

   /**
    * Return the column index assigned by this column.
    */
   public int getColumnIndex() {
      return m_columnIndex;
   }

   /**
    * Return whether the column index assigned to this column is valid.
    */
   public boolean isValid() {
      // After class initialization this is always true, since every constant gets an index.
      return getColumnIndex() != -1;
   }

   /**
    * Return the list of configured columns.
    */
   public static List getColumns() {
      return ALL_COLS;
   }

}
