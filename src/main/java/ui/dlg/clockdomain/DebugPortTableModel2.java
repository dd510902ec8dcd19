/*
 * Table model that lists DebugPort objects in the name, width and direction columns defined by
 * DebugPortTablePanel. The rows come either from setRowsFromIterator, which
 * DebugPortTablePanel.removeObjects calls, or from a core's port list in loadFromProbe. getValueAt
 * casts each row to DebugPort, and an unknown column yields "<Error>".
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;

class DebugPortTableModel2 extends AbstractTableModel {
    /**
     * A raw list of DebugPort; it is package-visible so DebugPortTablePanel.getObject can index it
     * directly.
     */
    ArrayList rows = new ArrayList();

    public DebugPortTableModel2() {
        super();
    }

    /**
     * Replaces all rows instead of appending to them; every element must be a DebugPort or the
     * cast throws. The table is then notified of a full data change.
     */
    public void setRowsFromIterator(Iterator iter)
    {
        rows.clear();

        DebugPort debugPort;

        while (iter.hasNext()) {
            debugPort = (DebugPort)((Selectable)iter.next());
            rows.add(debugPort);
        }
        fireTableDataChanged();
    }

    public void loadFromProbe(DebugCore coreInst) {
        // After this, rows refers to the list returned by getPorts.
        rows = coreInst.getPorts();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return DebugPortTablePanel.COL_COUNT;
    }

    @Override
    public String getColumnName(int i)
    {
        switch(i) {
        case DebugPortTablePanel.COL_NAME:
            return "Name";
        case DebugPortTablePanel.COL_WIDTH:
            return "Width";
        case DebugPortTablePanel.COL_DIRECTION:
            return "Direction";
        }
        // Other indices fall back to AbstractTableModel's spreadsheet-style letters, for example
        // index 3 gives "D".
        return super.getColumnName(i);
    }

    @Override
    public Object getValueAt(int row, int col) {
        DebugPort port = (DebugPort)rows.get(row);
        switch(col) {
        case DebugPortTablePanel.COL_NAME:
            return port.getName();
        case DebugPortTablePanel.COL_WIDTH:
            // The autoboxed Integer matches the Integer class that getColumnClass reports for this
            // column.
            return port.getWidth();
        case DebugPortTablePanel.COL_DIRECTION:
            return port.getTermPrettyName();
        }
        return "<Error>";
    }

    @Override
    public Class getColumnClass(int col) {
        switch(col) {
        case DebugPortTablePanel.COL_NAME:
        case DebugPortTablePanel.COL_DIRECTION:
            return String.class;
        case DebugPortTablePanel.COL_WIDTH:
            return Integer.class;
        default:
            return String.class;
        }
    }
}
