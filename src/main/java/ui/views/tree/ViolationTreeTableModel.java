/*
 * Defines the columns of the violation tree table: name, severity and details, all of them
 * string-typed, with a display name for each.
 */
package ui.views.tree;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Model defining the columns of the violation tree table.
 */

public class ViolationTreeTableModel extends HTreeTableModel
{
    public static final int NAME_COLUMN = 0;
    public static final int SEVERITY_COLUMN = 1;
    public static final int DETAILS_COLUMN = 2;
    public static final int EXTRA_COLUMN = 3;

    public ViolationTreeTableModel(List tableData)
    {
        super(tableData);
    }

    public int getColumnCount()
    {
        // The count is DETAILS_COLUMN + 1 = 3, so valid indexes are 0 to 2; EXTRA_COLUMN, at 3,
        // falls outside that range.
        return DETAILS_COLUMN + 1;
    }

    public String getColumnName(int column)
    {
        // Any index outside the three known columns gets an empty name.
        String name = "";

        switch (column)
        {
            case NAME_COLUMN:
                //(* Localizable *)
                name = "Name";
                break;
                
            case SEVERITY_COLUMN:
                //(* Localizable *)
                name = "Severity";
                break;
                
            case DETAILS_COLUMN:
                //(* Localizable *)
                name = "Details";
                break;
        }

        return name;
    }

    public Class getColumnClass(int column)
    {
        // Every column, including unknown indexes, reports String.class.
        Class theClass = String.class;

        switch (column)
        {
            case NAME_COLUMN:
                theClass = String.class;
                break;
                
            case SEVERITY_COLUMN:
                theClass = String.class;
                break;
                
            case DETAILS_COLUMN:
                theClass = String.class;
                break;
        }

        return theClass;
    }
}
