/*
 * Table model of connected interfaces for the port selected in the owning RsbBlockPortPropPanel.
 * Column 0 returns the interface itself and column 1 a left:right range text for that port.
 * setRows replaces all rows and fires a data change, and the range text is recomputed on each
 * getValueAt from the owner's current selectedPort.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.model.ConnectedInterface;
import ui.data.model.NetPinRef;
import ui.data.model.PortMapIter;

class InterfacePinTableModel extends AbstractTableModel {
    ArrayList rows = new ArrayList();
    public static final int COLUMN_PIN = 0;
    public static final int COLUMN_PORT_WIDTH = 1;
    public static final int COLUMN_COUNT = 2;

    /**
     * Read for selectedPort, which must be non-null whenever column 1 is shown.
     */
    final RsbBlockPortPropPanel owner;

    public InterfacePinTableModel(RsbBlockPortPropPanel owner) {
        this.owner = owner;
    }

    /**
     * Each element must be a ConnectedInterface or the cast throws; clearing first means an empty
     * iterator empties the table.
     */
    public void setRows(Iterator iterator) {
        rows.clear();
        while (iterator.hasNext()) {
            rows.add((ConnectedInterface)iterator.next());
        }
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case COLUMN_PIN:
                return rows.get(rowIndex);
            case COLUMN_PORT_WIDTH:
                return portWidthText((ConnectedInterface)rows.get(rowIndex));
        }

        return null;
    }

    /**
     * Returns "N/A" for a scalar port. Otherwise it scans the pin's port map for the first
     * physical ref on the selected port and prints that ref's vector range, or the port's own
     * range when there is no vector; for example, left 7 and right 0 give "7:0". When nothing
     * matches, it returns an empty string.
     */
    private String portWidthText(ConnectedInterface pin) {
        if (owner.selectedPort.isScalar()) {
            return "N/A";
        }

        //  Loop over port map.
        PortMapIter iterator = pin.createPortMapIter();
        while (iterator.hasNext()) {
            NetPinRef pinRef = iterator.nextPortMap().getPhysical();
            if (pinRef.getPort().equals(owner.selectedPort)) {

                //  Return text.
                if (pinRef.getVector() != null) {
                    return pinRef.getVector().getLeftExpr() + ":" + pinRef.getVector().getRightExpr();
                } else {
                    return pinRef.getPort().getLeftExpr() + ":" + pinRef.getPort().getRightExpr();
                }
            }
        }

        return "";
    }

    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case COLUMN_PIN:
                return "Interface Pin";
            case COLUMN_PORT_WIDTH:
                return "Port Width";
            default:
                return "ERROR";
        }
    }

    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case COLUMN_PIN:
                return ConnectedInterface.class;
            case COLUMN_PORT_WIDTH:
                return String.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }
}
