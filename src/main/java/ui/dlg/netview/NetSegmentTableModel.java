/*
 * Table model that lists floorplan items as net segment rows for the segment panel. setRows
 * replaces the rows and notifies listeners. getValueAt reads name, endpoints and net straight from
 * each item. Route status comes from the floorplan route API, with results cached in the panel's
 * shared rowCache keyed by net. The reused flag is read through a property provider on the design.
 * The column set is a fixed identity map whose length depends on whether the floorplan is in
 * incremental flow.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.netlist.Net;
import ui.views.floorplan.FloorplanItem;
import ui.views.objects.PropertyListProvider;

class NetSegmentTableModel extends AbstractTableModel {

    ArrayList rows;
    private PropertyListProvider reusedAccessor;
    final NetSegmentTablePanel owner;

    public final static int COLUMN_NAME = 0,
            COLUMN_SOURCE = 1,
            COLUMN_DESTINATION = 2,
            COLUMN_NET = 3,
            COLUMN_ROUTE_STATUS = 4,
            COLUMN_REUSED = 5,
            COLUMN_EXTRA = 6;
    /**
     * Maps each view index to a model column id; it is filled as the identity map, so view and
     * model indexes match up to its length.
     */
    private int[] columnMap;

    NetSegmentTableModel(NetSegmentTablePanel owner) {
        super();

        rows = new ArrayList(5);
        this.owner = owner;

        // COLUMN_EXTRA is one past the last real column, so six columns (0..5) include Reused;
        // outside the incremental flow the count drops to five and Reused (5) is left out.
        int columns = COLUMN_EXTRA;
        if (!owner.view.getFloorplan().isIncrFlow())
            columns--;
        columnMap = new int[columns];
        for(int i = 0; i < columns; i++)
            columnMap[i] = i;
        reusedAccessor = new PropertyListProvider(owner.view.getFloorplan().getDesign());
    }

    public void setRows(Iterator iter) {

        // The old rows are cleared before refilling, so an empty iterator leaves an empty table;
        // listeners hear of the change only after the whole batch is added.
        rows.clear();
        while (iter.hasNext()) {
            FloorplanItem item = (FloorplanItem) iter.next();
            rows.add(item);
        }
        fireTableDataChanged();
    }

    /*
     * @see TableModel#getColumnCount()
     */
    public int getColumnCount() {
        if (columnMap != null)
            return columnMap.length;
        else
            return 0;
    }

    /*
     * @see TableModel#getRowCount()
     */
    public int getRowCount() {
        return rows.size();
    }

    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case COLUMN_NAME:
                return "Name";
            case COLUMN_SOURCE:
                return "Source";
            case COLUMN_DESTINATION:
                return "Destination";
            case COLUMN_NET:
                return "Net";
            case COLUMN_ROUTE_STATUS:
                return "Route Status";
            case COLUMN_REUSED:
                return "Reused";
            default:
                return "<unknown>";
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        FloorplanItem item = (FloorplanItem) rows.get(rowIndex);
        if (item == null)
            return null;

        // columnIndex is used directly as the model column, which holds because columnMap is the
        // identity map.
        switch (columnIndex) {
            case COLUMN_NAME:
                return item.getName();
            case COLUMN_SOURCE:
                return item.getStartRef();
            case COLUMN_DESTINATION:
                return item.getEndRef();
            case COLUMN_NET:
                return item.getNet();
            case COLUMN_ROUTE_STATUS:
                // Status is looked up only once the route API is ready, otherwise the cell is
                // blank; segments that share a net share one cache entry and one API call, and a
                // segment with no net is never queried and shows null.
                if ((owner.floorplan != null) && owner.floorplan.isRouteApiReady()) {
                    Net net = item.getNet();
                    String aStatus = (String)owner.rowCache.get(net);
                    if (aStatus == null) {
                        if (net != null) {
                            aStatus = owner.floorplan.getRouteApi().getRouteStatus(net);
                            owner.rowCache.put(net, aStatus);
                        }
                    }
                    return aStatus;
                }
                else
                    return "";
            case COLUMN_REUSED:
                // The property value is cast to Boolean, matching the Boolean class that
                // getColumnClass reports for this column.
                return ((Boolean) reusedAccessor.getValue(item, "IS_REUSED")).booleanValue();
            default:
                return null;
        }
    }

    public Class getColumnClass(int columnIndex) {
        Class c;
        switch (columnIndex) {
            case COLUMN_REUSED:
                c = Boolean.class;
                break;
            default:
                c = String.class;
        }

        return c;
    }

    /**
     * Out-of-range view indexes give -1; for example index 5 outside the incremental flow, where
     * only five columns exist.
     */
    public int getModelColumn(int uiColumn) {
        
        if (uiColumn < 0 || uiColumn >= columnMap.length)
            return -1;

        return columnMap[uiColumn];
    }

}
