/*
 * Table model over a list of comma-separated key=value scan strings. Column 0 holds a generated
 * name, and each further column holds one token. Each column is headed by the key from the first
 * scan and filled with the value. For example, the scan "A=1,B=2" gives columns Name, A and B with
 * row values 1 and 2.
 */
package ui.dlg.hardware.sio;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.labtools.siolink.SioManager;
import ui.utils.Strings;

class ScansTableModel extends AbstractTableModel
{
    /**
     * Held by reference, not copied, so clearAll empties the list the caller passed in.
     */
    protected ArrayList scans;

    final ScansPanel panel;

    public ScansTableModel( ScansPanel panel, ArrayList scans)
    {
        super();
        this.panel = panel;
        this.scans = scans;
    }

    public void clearAll()
    {
        scans.clear();
        fireTableDataChanged();
    }

    public void setScans(ArrayList scans)
    {
        this.scans = scans;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount()
    {
        return scans.size();
    }

    @Override
    public int getColumnCount()
    {
        // The count comes from the first scan only, plus one for the Name column; every other scan
        // must have at least that many tokens for getValueAt to find them.
        return !scans.isEmpty() ? Strings.tokenizeString((String)scans.get(0), ",").size() + 1 : 0;
    }

    public ArrayList getScans()
    {
        return scans;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (scans.isEmpty())
            return null;
        // The name joins the panel's scanName with SioManager.nextScanName for the row index.
        if (columnIndex == 0)
            return panel.scanName + " - " + SioManager.nextScanName(rowIndex);
        String col = Strings.tokenizeString((String)scans.get(rowIndex), ",").get(columnIndex - 1);
        // indexOf returns -1 when there is no '=', so substring starts at 0 and the whole token is
        // returned.
        return col.substring(col.indexOf("=") + 1, col.length());
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        if (columnIndex == 0)
            return "Name";
        if (scans.isEmpty())
            return null;
        // The header is the text before the first '=' in the first scan, or the whole token if it has no '='.
        String col = Strings.tokenizeString((String)scans.get(0), ",").get(columnIndex - 1);
        int eq = col.indexOf("=");
        return eq < 0 ? col : col.substring(0, eq);
    }
}
