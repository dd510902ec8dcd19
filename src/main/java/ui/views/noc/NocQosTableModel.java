/*
 * Fixes the nine columns of the QoS tree table and their headers, and keeps the panel that created
 * it. Rows supply the cell values, and every column reports Object so cells reach the renderers
 * unchanged.
 */
package ui.views.noc;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Model defining the columns of the NoC QoS table: the path name, then the required, actual,
 * limit and site values of the read side and of the write side (see NocQosObjectRow).
 */
class NocQosTableModel extends HTreeTableModel
{
    /**
     * Indexes run contiguously from 0: the name, then read and write each as required, actual,
     * limit, sites.
     */
    public static final int NAME_COLUMN = 0;
    public static final int READ_REQUIRED_COLUMN = 1;
    public static final int READ_ACTUAL_COLUMN = 2;
    public static final int READ_LIMIT_COLUMN = 3;
    public static final int READ_SITES_COLUMN = 4;
    public static final int WRITE_REQUIRED_COLUMN = 5;
    public static final int WRITE_ACTUAL_COLUMN = 6;
    public static final int WRITE_LIMIT_COLUMN = 7;
    public static final int WRITE_SITES_COLUMN = 8;

    public NocQosTableModel(NocQosTablePanel panel)
    {
        super();
        owner = panel;
    }

    public int getColumnCount()
    {
        // WRITE_SITES_COLUMN + 1 gives 9 columns, which holds only while the constants stay
        // contiguous from 0.
        return WRITE_SITES_COLUMN + 1;
    }

    public String getColumnName(int column)
    {
        switch (column)
        {
            //(* Localizable *)
            case NAME_COLUMN: return "Name";
            case READ_REQUIRED_COLUMN: return "Read Required";
            case READ_ACTUAL_COLUMN: return "Read Actual";
            case READ_LIMIT_COLUMN: return "Read Limit";
            case READ_SITES_COLUMN: return "Read Sites";
            case WRITE_REQUIRED_COLUMN: return "Write Required";
            case WRITE_ACTUAL_COLUMN: return "Write Actual";
            case WRITE_LIMIT_COLUMN: return "Write Limit";
            case WRITE_SITES_COLUMN: return "Write Sites";
        }
        // Indexes outside 0 to 8 get an empty header.
        return "";
    }

    public Class getColumnClass(int column)
    {
        // Column 0 holds the row itself, which the name renderer draws.
        return Object.class;
    }

    final NocQosTablePanel owner;
}
