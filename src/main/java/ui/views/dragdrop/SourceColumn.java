package ui.views.dragdrop;

import java.util.ArrayList;
import java.util.List;

/**
 * The class responsible to hold the Source Tree column info
 *
 */
public enum SourceColumn {
    NAME        ( "Name"        ),
    PATH        ( "Path"        );

    /**
     * Stays -1 until the static initializer assigns the declaration order; isValid() reports
     * whether that assignment has happened.
     */
    private int m_columnIndex               = -1;
    private String m_name                   = null;

    /**
     * Create a SourceColumn symbol
     * 
     * @param name the name of the column
     */
    SourceColumn( String name ) {
        this.m_name = name;
    }

    /**
     * @return the name of the column
     */
    public String getName() {
        return m_name;   
    }

    /**
     * @return the column id
     */
    public int getColumnIndex() {
        return m_columnIndex;
    }

    /**
     * Check if the column is valid    
     * 
     * @return true if the column is valid
     */
    public boolean isValid() {
        return ( getColumnIndex() != -1 );
    }
    
    private static final List ALL_COLS;
    
    /**
     * @return the list of columns
     */
    public static List getColumns() {
        return ALL_COLS;
    }
    
    /**
     * Create columns for the Source tree 
     */
    static {
        // Indices follow declaration order, NAME 0 and PATH 1, and the columns list shares that
        // order, so reordering the constants changes the column positions.
        int colCt = 0;
        List list = new ArrayList();
        for ( SourceColumn col : SourceColumn.values() ) {
            list.add( col );
            col.m_columnIndex = colCt++;
        }
        ALL_COLS = list; 
    }
}
