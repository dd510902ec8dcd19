/*
 * Panel that shows nets as a tree: bit nets sit under their bus, buses and plain nets under their
 * parent instance, and instances under their own parents up to the top level. initTable walks the
 * given objects, keeps only those of kind NET, and for each adds any missing ancestor rows before
 * the net row, with the root held in adjusting mode for the batch. Each kept net is also stored in
 * items, which backs getNumItems and getItem2. The tree model has no extra columns, and the name
 * renderer calls countLeafRows to label parent rows.
 */
package ui.dlg.netview;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.DebugNetMenu;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.ahier.Netlist;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class NetTreeTablePanel extends SelectableTreeTableBase {

    transient Floorplan floorplan;
    transient Netlist netlist;
    /**
     * The nets passed to initTable, in the order given; only NET-kind objects are added.
     */
    private ArrayList items;
    transient HashMap routeStatusCache = new HashMap(10);

    /**
     * Creates a new table
     */
    public NetTreeTablePanel(ViewContext2 context, boolean allowIncludeToggle) {
        super(context, allowIncludeToggle, PaResourceKeys.NetTreeTablePanel_NET_TREE_TABLE);
        // The model is installed before the columns are sized.
        createModel();

        HTableUtils.sizeAllColumns(m_treeTable);
        floorplan = getFloorplan();
        // Starts as the floorplan's netlist and is replaced by the one passed to initTable.
        netlist = floorplan != null ? floorplan.getNetlist() : null;

        items = new ArrayList(100);
    }

    // installs a tree table model without extra columns
    private void createModel() {
        ArrayList columnModels = new ArrayList();

        SelectableTreeModel treeTableModel = new SelectableTreeModel(this, columnModels);
        setModel(treeTableModel);
    }

    /**
     * Counts net rows below a row recursively: a net counts 1, a bus net or instance sums its
     * children, any other kind counts 0. For example, an instance holding one plain net and a
     * 4-bit bus gives 1 + 4 = 5.
     */
    final int countLeafRows(SelectableRow rowParent) {
        int count = 0;
        if (rowParent.isNet()) {
            count = 1;
        } else if (rowParent.isBusNet() || rowParent.isInstance()) {
            int rowCount = rowParent.getChildrenCount();
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                Object child = rowParent.getChildAt(rowIndex);
                // Null children are skipped rather than counted.
                if (child != null) {
                    count += countLeafRows((SelectableRow) child);
                }
            }
        }
        return count;
    }

    // override
    protected SortableTable createTable() {
        m_treeTable = new NetTreeTable(this, getResource());
        return m_treeTable;
    }

    public void clearTable() {
        // Empties the tree model and the item list together so getNumItems matches the now empty
        // tree.
        m_treeTableModel.clear();
        if (items.size() > 0)
            items.clear();
    }

    public void sizeAllColumns() {
        super.sizeAllColumns();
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

        // popup for weigh net.
        menu.addWeightNetItems(menu_p);

        // floorplan menu
        if (floorplan != null) {
            menu_p.addSeparator();
            menu_p.add(menu.getFloorplanMenu());
        }
    }

    public void initTable(Netlist netlist, Iterator nets) {
        this.netlist = netlist;

        AbstractExpandable root = (AbstractExpandable) m_treeTableModel.getRoot();
        // Adjusting mode wraps the batch of inserts and is switched off once the loop ends.
        root.setAdjusting(true);

        while (nets.hasNext()) {
            Selectable o = (Selectable) nets.next();
            // Only NET-kind objects are taken; bus nets enter the tree only as parents of their
            // bit nets.
            if (o.getKind() == ObjectType.NET) {
                addSelectableRow(o);
                items.add(o);
            }
        }
        root.setAdjusting(false);

        // Columns are resized after all rows are in so widths fit the new content.
        HTableUtils.sizeAllColumns(m_treeTable);
    }

    private SelectableRow findRowNode(Object o) {
        // The table's model may be wrapped for sorting or filtering, so it is unwrapped to the
        // SelectableTreeModel that creates rows for objects.
        return ((SelectableTreeModel) TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel())).createRow(o);
    }

    public int getNumItems() {
        return items.size();
    }

    public Selectable getItem2(int i) {
        return (Selectable) items.get(i);
    }

    /**
     * Adds the row for an instance and, by recursion, for each missing ancestor first, so every
     * parent row exists before its child is attached; a top-level instance goes at the root.
     */
    private void ensureRowFor(AHInstance inst) {
        // hierarchical
        AHInstance parentInst = netlist.getParentInstance(inst);
        SelectableRow instRow = findRowNode(inst);
        if (parentInst == null) {
            HTreeTableRow row = getRow(inst);
            if (row == null)
                addRow(null, instRow, true);
        } else {

            // know that parent row is there, if not then we have an implementation error
            ensureRowFor(parentInst);
            HTreeTableRow parent = getRow(parentInst);
            // After the recursive call the parent row must exist; if it does not, construction
            // stops with an IllegalStateException.
            if (parent == null)
                throw new IllegalStateException("InstanceTreeTablePanel was expecting an existing parent");

            // Checked so that instances shared by many nets get only one row.
            if (getRow(inst) == null)
                addRow(parent, instRow, true);
        }
    }

    private void addSelectableRow(Selectable o) {
        SelectableRow row = findRowNode(o);

        // get the parent object and add to the parent accordingly
        if (o.getKind() == ObjectType.BUS_NET) {
            BusNet bnet = (BusNet) o;
            AHInstance parent = null;

            parent = netlist.getParentInstance(bnet);
            if (parent != null)
                ensureRowFor(parent);

            if (getRow(bnet) == null) {
                HTreeTableRow parentRow = getRow(parent);
                if (parentRow == null)
                    addRow(null, row, true);
                else
                    addRow(parentRow, row, true);
            }
        } else if (o.getKind() == ObjectType.NET) {
            AHNet net = (AHNet) o;

            // if this object is a bus bit, then show the object as the busBit under its busNet
            if (AHNet.isBusBit(net)) {
                BusNet bnet = AHNet.getBusNet(net);
                addSelectableRow(bnet);

                HTreeTableRow busBitRow = getRow(bnet);
                if (busBitRow == null) {
                    SelectableRow busBitNetNode = findRowNode(bnet);
                    addRow(null, busBitNetNode, true);
                    if (getRow(net) == null)
                        addRow(busBitNetNode, row, true);
                } else {
                    if (getRow(net) == null)
                        addRow(busBitRow, row, true);
                }
            } else {
                // hierarchical
                AHInstance parent = null;
                // A plain net goes under its parent instance, or at the root when it has none.
                parent = netlist.getParentInstance((Element2) net);
                if (parent != null)
                    ensureRowFor(parent);

                // Skips nets that already have a row, so an object repeated in the input is shown
                // once in the tree but still added to items each time.
                if (getRow(net) == null) {
                    HTreeTableRow parentRow = getRow(parent);
                    if (parentRow == null)
                        addRow(null, row, true);
                    else
                        addRow(parentRow, row, true);
                }
            }
        }
    }
}
