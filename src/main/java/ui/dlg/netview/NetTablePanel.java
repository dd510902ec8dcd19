/*
 * Dialog panel that lists nets in a sortable table. setData stores the netlist and the per-row
 * cell pin list, then hands the nets to the inherited setObjects; fillTable passes an iterator to
 * the model's initTable together with the stored netlist. The model reads floorplan, netlist,
 * netList, the show flags and routeStatusCache straight from this panel. When location constraints
 * are allowed and a floorplan exists, the panel subscribes to constraint, floorplan and physical
 * block Tcl events and repaints on them; cleanup removes it from the broker.
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.DebugNetMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.Netlist;
import ui.dlg.common.ApiTableDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

/**
 * Renders a table of Network objects in the current design.
 */
public class NetTablePanel extends ApiTableDialog {

    transient Floorplan floorplan;
    NetTableModel model;
    transient Netlist netlist;
    /**
     * Read by the model's createColumns, so they must be set before the model is built.
     */
    boolean showCellPin, showCellPinCounts, showDriver;
    /**
     * Cell pins, one per table row, read by the Cell Pin column by row index; a different field
     * from netlist.
     */
    ArrayList netList;

    /**
     * Route status text per net, filled lazily by the model.
     */
    transient HashMap routeStatusCache = new HashMap(10);

    public NetTablePanel(ViewContext2 context, boolean showCellPin, boolean showCellPinCounts, boolean showDriver, boolean allowLocConstraints) {
        super(context, true, PaResourceKeys.NetTablePanel_NET_TABLE);

        this.showCellPin = showCellPin;
        this.showCellPinCounts = showCellPinCounts;
        this.showDriver = showDriver;

        // The model is created after the flags are assigned, since its constructor builds the
        // column set from them.
        model = new NetTableModel(this);
        setModel(model);

        setDragEnabled(true);

        floorplan = getFloorplan();
        // Listeners are registered only when both a floorplan exists and location constraints are
        // allowed; otherwise no Tcl events trigger repaints.
        if (floorplan != null && allowLocConstraints) {
            floorplan.addEventListener(this);
            HTclEventBroker broker = HTclEventBroker.sharedInstance();
            broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, floorplan, this);
            broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, floorplan, this);
            broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, floorplan, this);
            broker.addListener(RDITclEventType.FLOORPLAN_MODIFY, floorplan, this);

            // tcl planner events
            broker.addListener(RDITclEventType.PHY_BLOCK_NEW, floorplan, this);
            broker.addListener(RDITclEventType.PHY_BLOCK_DELETE, floorplan, this);
            broker.addListener(RDITclEventType.PHY_BLOCK_MODIFY, floorplan, this);
            broker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, floorplan, this);
        }
    }

    // override
    protected ExtendedTable createColumnModel() {
        // Stores the table in the inherited table field as well as returning it.
        table = new NetTableColumnModel(this, getResource());
        return table;
    }

    public void setData(Netlist nl, ArrayList cells, Iterator iter) {
        netlist = nl;
        // cells must line up with the rows produced from iter, because the model indexes it by
        // row.
        netList = cells;
        setObjects(iter);
    }

    protected void fillTable(Iterator it) {
        model.initTable(netlist, it);
    }

    protected void initPopup(JPopupMenu menu_p) {
        DebugNetMenu menu = new DebugNetMenu(view, getSelectedModelObjects());
        menu_p.add(menu.createPropertiesItem());
        menu_p.addSeparator();
        DebugNetMenu.addDebugNetItems(netlist, menu, menu_p);

        //add all of the rest of the debug menuitems which apply to the
        //selected object
        menu_p.add(menu.getSelectDriverItem());
        menu_p.add(menu.getSelectLoadsItem());

        // An RTL netlist gets no primitive, cell, pin, connectivity or fan-in items.
        if (!netlist.isRtl()) {
            menu_p.add(menu.getSelectPrimitivesItem());
            menu_p.add(menu.getSelectCellsItem());
            menu_p.add(menu.getSelectPinsItem());
            menu_p.add(menu.getSelectLeafPinsItem());
            menu_p.add(menu.getShowConnectivityItem());
            menu_p.add(menu.getShowFaninItem());
        }

        //Paste Nets To Floorplan
        menu_p.addSeparator();
        menu_p.add(menu.getPasteNetsItem());
        menu_p.addSeparator();

        // popup for weigh net
        menu.addWeightNetItems(menu_p);

        // floorplan menu
        if (floorplan != null) {
            menu_p.addSeparator();
            menu_p.add(menu.getFloorplanMenu());
        }
    }

    protected String getItemName(Selectable obj) {
        return ((AHNet) obj).describe(netlist);
    }

    public Selectable getObject(int row) {
        // Reads the model's row list directly, so row is a model index, not a sorted view index.
        return (Selectable) model.rows.get(row);
    }

    //repaint the table on constraint, floorplan and block events
    public void handleTclEvent(HTclEvent e) {

        RDITclEventType type = (RDITclEventType) e.getType();
        // Each of the eight subscribed event types only triggers a repaint; all events, matching
        // or not, still go to the base handler.
        if ((type == RDITclEventType.LOC_CONSTRAINT_ADD) || (type == RDITclEventType.LOC_CONSTRAINT_REMOVE) || (type == RDITclEventType.LOC_CONSTRAINT_MODIFY)
                || (type == RDITclEventType.FLOORPLAN_MODIFY)||(type==RDITclEventType.PHY_BLOCK_NEW)||(type==RDITclEventType.PHY_BLOCK_MODIFY)
                ||(type==RDITclEventType.PHY_BLOCK_ADD_INST)||(type==RDITclEventType.PHY_BLOCK_DELETE))
            repaint();

        super.handleTclEvent(e);
    }

    public void clearTable() {
        super.clearTable();
        // Clears the base panel's state and then the model's rows.
        model.clearTable();
    }

    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }

    protected SortableTable createTable() {
        // createColumnModel also stores the table in the table field.
        return createColumnModel();
    }
}
