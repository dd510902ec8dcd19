package ui.dlg.byteplanner;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Column types of the tree table. Each type knows its display name
 * and its index in the list of all columns.
 *
 */
public enum Column {
    NAME("Name"), 
    PARAM("Mem Byte Group");
    
    private String m_name;
    /**
     * Stays -1 until the static block runs. That block runs once all constants exist, so
     * afterwards each index equals its ordinal.
     */
    private int m_columnIndex = -1;
    
    private final static List ALL_COLS;
    
    static {
        // Assigns indexes in declaration order: NAME gets 0 and PARAM gets 1. Reordering the
        // constants changes the indexes.
        int count = 0;
        List cols = new ArrayList();
        for (Column type : Column.values()) {
            cols.add(type);
            type.m_columnIndex = count++;
        }
        ALL_COLS = cols;
    } 

    private Column(String name) {
        m_name = name;      
    }
    
    /**
     * Return the display name for the column
     * 
     * @return The display name
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Utility function to return the model column index of a column.
     * 
     * @param columnModel The TableColumnModel which holds the column in question.
     * @return The model column index or -1 if not found.
     */
    public int findModelIndex(TableColumnModel columnModel) {
        TableColumn column = findColumn(columnModel);
        return column != null ? column.getModelIndex() : -1;
    }
    
    /**
     * Utility function to return the TableColumn of a column.
     * 
     * @param columnModel The TableColumnModel which holds the column in question.
     * @return The TableColumn or null if not found.
     */
    public TableColumn findColumn(TableColumnModel columnModel) { 
        Enumeration e = columnModel.getColumns();
        while (e.hasMoreElements()) {
            TableColumn column = (TableColumn)e.nextElement();
            Object headerValue = column.getHeaderValue();
            if (headerValue instanceof String && headerValue.toString().equals(getName())) {
                return column;
            }
        }
        return null;
    }
    
    /**
     * Return the index of the colum type
     * 
     * @return The column index
     */
    public int getColumnIndex() {
        return m_columnIndex;
    }
    
    /**
     * Used to check validity of the {@link Column}.
     * 
     * @return True if the type is valid
     */
    public boolean isValid() {
        return (getColumnIndex() != -1); 
    }

    /**
     * Return a List of all of the available Column types
     * 
     * @return List of Column types
     */
    public static List getColumns() {
      return ALL_COLS;
    }
}
