/*
 * Table model over a list of terminals that shows each terminal's name and direction name as
 * strings; setItems replaces the whole list and notifies listeners.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.ahier.Terminal;

class PortTableModel extends AbstractTableModel
{
    /**
     * Stays empty until setItems runs; PortTablePanel also clears it directly.
     */
    ArrayList items = new ArrayList(100); // Terminals shown in this table

    // columns
    public static final int COL_NAME  = 0;
    public static final int COL_TYPE  = 1;
    public static final int COL_EXTRA = 2;

    // build the data model for this table
    public void setItems(Iterator iter)
    {
        items.clear();
        while(iter.hasNext())
        {
            // Every element must be a Terminal; anything else throws ClassCastException, leaving
            // the list partly rebuilt and no change event fired.
            Terminal cp = (Terminal)iter.next();
            items.add(cp);
        }

        fireTableDataChanged();
    }

    // TableModel methods

    @Override
    public int getColumnCount() { return 2;}


    @Override
    public int getRowCount() { return items.size(); }

    @Override
    public String getColumnName(int columnIndex)
    {
        String name = "<unknown>";

        switch (columnIndex)
        {
            case COL_NAME:
            name = "Name";
            break;

            case COL_TYPE:
            name = "Type";

            break;

            // The table never asks for this column, since getColumnCount reports two; if it were
            // asked, the name would stay <unknown>.
            case COL_EXTRA:


            break;
        }

        return name;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // A null entry, or any column other than name and type, yields the text <Error>.
        Terminal item = (Terminal)items.get(rowIndex);

        switch(columnIndex)
        {
            case COL_NAME:
            if(item != null)
                return item.getName();
            break;

           case COL_TYPE:
            if(item != null)
                return item.getDirectionName();
            break;
        }

      return "<Error>";
    }

    @Override
    public Class getColumnClass(int col)
    {
        // Every column, unknown ones included, is typed String.
        switch(col)
        {

        case (COL_NAME):
        case (COL_TYPE):
        default:
            return String.class;
        }
    }
}
