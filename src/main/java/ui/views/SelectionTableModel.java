/*
 * Table model with Id, Name and Type columns over the view's current selection, reading every
 * value live from it so no copy has to be kept in step. Cells are read-only.
 */
package ui.views;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;

/**
 * Used by the selection view to make a table of selected objects.
 */
class SelectionTableModel extends AbstractTableModel
{
    static final int COLUMN_ID = 0;
    static final int COLUMN_NAME = 1;
    static final int COLUMN_TYPE = 2;
    static final int COLUMN_COUNT = 3;
    final private String[] columnNames = { "Id", "Name", "Type" };
    final SelectionView view;


    SelectionTableModel(SelectionView view)
    {
        this.view = view;
    }

    @Override
    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }

    @Override
    public int getRowCount()
    {
        return view.m_selection.size2();
    }

    @Override
    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        // A missing object leaves every cell of the row blank.
        Selectable obj = view.m_selection.getAt(row);
        if (obj == null)
        {
            return null;
        }

        if (column == COLUMN_NAME)
        {
            return obj.getName();
        }
        else if (column == COLUMN_TYPE)
        {
            return obj.getTypeName();
        }
        else if (column == COLUMN_ID)
        {
            // The position the view's table reports for this row, plus one so numbering starts at
            // 1: position 0 shows as 1.
            return view.table.getSortedRowAt(row) + 1;
        }

        // Column indices outside 0 to 2 yield "none" here, while getColumnName would throw for
        // them.
        return "none";
    }

    @Override
    public Class getColumnClass(int column)
    {
        if (column == COLUMN_ID)
        {
            return Integer.class;
        }
        else
        {
            return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

}
