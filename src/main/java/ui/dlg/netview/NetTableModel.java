/*
 * Table model for a flat list of hierarchical nets. Its columns are built once into a ColumnModel
 * from the panel's flags and the floorplan's incremental-flow state, so each view index is turned
 * into a column id before getValueAt switches on it. initTable stores the netlist on the panel,
 * resolves each net through the view and drops the size cache. Cell values are computed on demand
 * from the panel's netlist, its per-row cell pin list, the route API (results kept in the panel's
 * routeStatusCache) and the floorplan API's net bounding boxes, which are cached per row.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.ahier.Netlist;
import ui.data.common.Rectangle2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.utils.collection.couples.Pair;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.objects.PropertyListProvider;

/**
 * Table model of the NetTablePanel.
 */
class NetTableModel extends AbstractTableModel {


    /**
     * Ordered column definitions; position is the view index and each definition carries one of
     * the COLUMN_ ids below.
     */
    private ColumnModel columns;

    ArrayList rows;
    /**
     * Per-row width and height pairs indexed like rows; it is null until the first size request
     * after initTable, and each entry stays null until that row's box is fetched.
     */
    private ArrayList pairCache;
    private PropertyListProvider reusedAccessor;
    final NetTablePanel owner;

    // ids of the columns in the table.
    public final static int COLUMN_NAME = 0,
            COLUMN_CELL_PIN = 1,
            COLUMN_CELL_PINS = 2,
            COLUMN_FLAT_PINS = 3,
            COLUMN_DRIVER = 4,
            COLUMN_ROUTE_STATUS = 5,
            COLUMN_WIDTH = 6,
            COLUMN_HEIGHT = 7,
            COLUMN_REUSED = 8;

    public NetTableModel(NetTablePanel owner) {
        super();
        this.owner = owner;

        createColumns();

        reusedAccessor = new PropertyListProvider(owner.view.getFloorplan().getDesign());
        rows = new ArrayList(100);
    }

    public Netlist getNetlist() {
        return owner.netlist;
    }

    /**
     * Fires only when there were rows, so clearing an already empty table sends no event.
     */
    public void clearTable() {
        if (rows.size() > 0) {
            rows.clear();
            fireTableDataChanged();
        }
    }

    public void initTable(Netlist nl, Iterator iter) {
        // Dropping the size cache forces a rebuild on the next width or height read, since old
        // entries belong to the previous row order.
        pairCache = null;
        // The netlist is stored on the panel because getValueAt and the popup both read
        // owner.netlist.
        this.owner.netlist = nl;
        rows.clear();
        while (iter.hasNext()) {
            // Each element must be an AHNet or the cast throws; the object returned by
            // resolveSelectable, not the original, is what the row holds.
            Selectable o = (AHNet) iter.next();
            o = (AHNet)owner.view.resolveSelectable(o);
            rows.add(o);
        }

        fireTableDataChanged();
    }

    /**
     * The order of addColumn calls sets the view order: Name, optional Cell Pin, optional Cell
     * Pins, Flat Pins, optional Driver, Route Status, Width, Height, optional Reused. With every
     * flag off and no incremental flow there are six columns.
     */
    private void createColumns() {
        columns = new ColumnModel();
        columns.addColumn(new ColumnDefinition(COLUMN_NAME, String.class, "Name"));

        if (owner.showCellPin) {
            columns.addColumn(new ColumnDefinition(COLUMN_CELL_PIN, String.class, "Cell Pin"));
        }
        if (owner.showCellPinCounts)
            columns.addColumn(new ColumnDefinition(COLUMN_CELL_PINS, Integer.class, "Cell Pins"));

        columns.addColumn(new ColumnDefinition(COLUMN_FLAT_PINS, Integer.class, "Flat Pins"));

        if (owner.showDriver) {
            columns.addColumn(new ColumnDefinition(COLUMN_DRIVER, Boolean.class, "Driver"));
        }
        columns.addColumn(new ColumnDefinition(COLUMN_ROUTE_STATUS, String.class, "Route Status"));
        columns.addColumn(new ColumnDefinition(COLUMN_WIDTH, Integer.class, "Width"));
        columns.addColumn(new ColumnDefinition(COLUMN_HEIGHT, Integer.class, "Height"));

        if (owner.view.getFloorplan().isIncrFlow())
            columns.addColumn(new ColumnDefinition(COLUMN_REUSED, Boolean.class, "Reused"));
    }

    // width and height are hidden by default
    public int[] getDefaultHiddenColumns() {
        // Width and height are always added by createColumns, so both ids resolve to view indexes.
        int[] hiddenCols = new int[]{findModelColumn(COLUMN_WIDTH),
                    findModelColumn(COLUMN_HEIGHT)};
        return hiddenCols;
    }

    /*
     * @see TableModel#getRowCount()
     */
    public int getRowCount() {
        return rows.size();
    }

    /*
     * @see TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    public String getColumnName(int col) {
        return columns.getColumnName(col);
    }

    public Class getColumnClass(int columnIndex) {
        return columns.getColumnClass(columnIndex);
    }

    /**
     * Turns a view index into the column id used by the renderer choice in NetTableColumnModel.
     */
    public int getModelColumn(int col) {
        return columns.getColumnId(col);
    }

    public int findModelColumn(int col) {
        return columns.findColumnIndex(col);
    }

    public Object getValueAt(int row, int col) {
        AHNet net = (AHNet)rows.get(row);

        // width and height are cached per row as a pair
        int colId = columns.getColumnId(col);
        switch (colId) {
            case COLUMN_NAME:
                return owner.netlist.getHierName(net);
            case COLUMN_CELL_PIN:
                String name = "";
                // The cell pin is taken from the panel's netList at the same index as the row, so
                // that list must line up with rows; without it the cell shows an empty string, and
                // hidden pins show as <hidden>.
                if (owner.netList != null) {
                    InstTerm netPin = (InstTerm) owner.netList.get(row);
                    if (netPin != null)
                        name = owner.netlist.isHidden(netPin) ? "<hidden>" : netPin.getName();
                }
                return name;
            case COLUMN_CELL_PINS:
                return net.getInstTermCountOfNet();
            case COLUMN_FLAT_PINS:
                return owner.netlist.getFlatPinCount(net);
            case COLUMN_DRIVER:
                // With a root in this netlist, driver means this net is the root; otherwise the
                // first connected InstTerm or TerminalObject in the floorplan netlist decides by
                // whether its net equals this one, and with neither the answer is false.
                if (net.getRoot(owner.netlist) != null) {
                    return net.isRoot(owner.netlist);
                } else {
                    //look at the floorplan netlist if the driver can't be found in this netlist
                    for (Element2 element : (Collection<Element2>) ((Net) net).getConnectedElement(owner.floorplan.getNetlist())) {
                        if (element instanceof InstTerm) {
                            InstTerm term = (InstTerm)element;
                            return term.getNet().equals(net) ? true : false;
                        } else if (element instanceof TerminalObject) {
                            return ((TerminalObject) element).getNet2().equals(net) ? true : false;
                        }
                    }
                    return false;
                }
            case COLUMN_ROUTE_STATUS:
                if ((owner.floorplan != null) && owner.floorplan.hasRouteApi()) {
                    String aStatus = null;
                    // While route updates are blocked the cell shows Unknown without reading or
                    // filling the cache; otherwise the text is fetched once per net and reused.
                    if(owner.floorplan.getRouteApi().isUpdateBlocked())
                        aStatus = "Unknown";
                    else{
                        aStatus = (String)owner.routeStatusCache.get(net);
                        if (aStatus == null) {
                            aStatus = owner.floorplan.getRouteApi().getNetRoutingStateText(net);
                            owner.routeStatusCache.put(net, aStatus);
                        }
                    }
                    return aStatus;
                } else {
                    return "";
                }
            case COLUMN_WIDTH: {
                if (pairCache == null)
                    resetPairCache();
                // Rows past the cache's size give null rather than an index error.
                if (pairCache != null && pairCache.size() > row) {
                    Pair rectDim = (Pair) pairCache.get(row);
                    if (rectDim == null) {
                        Rectangle2 r = owner.floorplan.getFloorplanApi().getNetBoundingBox((Net) net);
                        // One getNetBoundingBox call fills both width and height, truncated to int. For
                        // example, 12.7 x 3.2 becomes 12 x 3.
                        rectDim = new Pair((int) r.getWidth(), (int) r.getHeight());
                        pairCache.set(row, rectDim);
                    }
                    // The first pair element is the width; the height case below shares the same
                    // pair, so whichever column is drawn first makes the only bounding-box call
                    // for that row.
                    return rectDim.getObj1();
                }
                return null;
            }
            case COLUMN_HEIGHT: {
                if (pairCache == null)
                    resetPairCache();
                if (pairCache != null && pairCache.size() > row) {
                    Pair rectDim = (Pair) pairCache.get(row);
                    if (rectDim == null) {
                        Rectangle2 r = owner.floorplan.getFloorplanApi().getNetBoundingBox((Net) net);
                        rectDim = new Pair((int) r.getWidth(), (int) r.getHeight());
                        pairCache.set(row, rectDim);
                    }
                    return rectDim.getObj2();
                }
                return null;
            }
            case COLUMN_REUSED: {
                // Returned as stored by the property provider; the column class for this id is
                // Boolean.
                return reusedAccessor.getValue(net, "IS_REUSED");
            }

            default:
                return "";
        }
    }

    //fills the size cache with one empty entry per row
    private void resetPairCache() {
        // The list is filled to exactly rows.size() entries because getValueAt replaces entries
        // with set(), which needs the index to exist.
        pairCache = new ArrayList(rows.size());
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object o = it.next();
            pairCache.add(null);
        }
    }
}
