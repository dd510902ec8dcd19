package ui.views.packagetable;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.dnd.DropTargetEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPopupMenu;

import ui.actions.CellController;
import ui.actions.DciMenuBuilder;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ListItem;
import ui.data.common.NameSorter;
import ui.data.common.SelectableGroup;
import ui.data.device.ByteGroup;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.collections.IOBIter;
import ui.data.device.collections.PackagePinIterator;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.ActionCommand;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext;

/**
 * Tree panel listing package pins as root, IO banks, byte groups and pins, with a final group for
 * pins outside any bank.
 */
public class PackageTreePanel extends SelectableTreeTableBase {

    /**
     * Parent View
     */
    transient ViewContext parentView;

    /**
     * Object controlling the drag and drop capabilities
     */
    private transient PackagePinsView dragDropHandler;

    /**
     * The root node in the tree (the folder that contains all groups/pins)
     */
    private transient PackageTreeRow rootNode;
    /**
     * Set only by rebuildTree through addBanklessPins; getBanklessItem fails before the first
     * rebuild.
     */
    private transient PackageTreeRow banklessNode;

    /**
     * Creates a new panel within the specified view
     *
     * @param parentView parent view
     * @param dragDropHandler handler for dropping items onto the tree
     */
    public PackageTreePanel(ViewContext parentView, PackagePinsView dragDropHandler) {
        super(parentView, true, PAResourceKey2.PackageTreePanel_PACKAGE_TREE_PANEL);
        // Checked before anything else, since rebuildTree, the popup and the table's hidden-column
        // logic all read the floorplan without null checks.
        if (parentView.getFloorplan() == null) {
            throw new IllegalStateException("PackageTreePanel needs a Floorplan");
        }

        this.parentView = parentView;

        // Setup the Tree Table Model
        List emptyList = Collections.emptyList();
        // The model starts empty; rows appear only once rebuildTree runs.
        setModel(new PackageTreeModel(parentView, emptyList));
        // The table disables automatic column creation, so columns must be created by hand after
        // every model change.
        m_treeTable.createDefaultColumnsFromModel();

        this.dragDropHandler = dragDropHandler;
        setDropEnabled(true);

        setSpreadSheetExportMenuItemDisplayed(false);

        // Column widths are fitted once, at construction, to the initial columns.
        HTableUtils.sizeAllColumns(m_treeTable);
    }

    /**
     * Returns collection of all the leaf (pin) items in the list, sorted by name
     */
    public Collection collectLeafItems() {

        // Only leaf pins are collected; group rows are walked through but never added.
        ArrayList pins = new ArrayList();

        ArrayDeque nodes = new ArrayDeque();

        // Breadth First is going to be used since it does not
        //  use recursive calls

        nodes.add(rootNode);

        // The root itself is never added, only its descendants, and rootNode must already be built
        // by rebuildTree.
        while (nodes.size() > 0) {

            for (Object o : ((PackageTreeRow) nodes.pop()).getChildren()) {

                // Children that are not tree rows are skipped rather than failing the cast.
                if (!(o instanceof PackageTreeRow))
                    continue;

                PackageTreeRow row = (PackageTreeRow) o;
                if (row.isPin()) {
                    pins.add(row.getPin());
                } else if (row.hasChildren()) {
                    // Group rows without children are not queued, so empty banks cost nothing.
                    nodes.add(row);
                }
            }
        }

        // Breadth-first order is lost here anyway, because the result is re-sorted by name.
        return (new NameSorter()).sortByName(pins);
    }

    /**
     * Rebuilds the tree from the floorplan
     */
    public void rebuildTree() {
        // The old rows are cleared first so a rebuild never duplicates banks or pins.
        m_treeTableModel.clear();

        DevicePackage devicePackage = getFloorplan().getDevicePackage();

        SelectableGroup rootGroup = new SelectableGroup(ObjectType.PACKAGE_PINS, "All Pins",
                PAResourceKey2.PackageTreePanel_ALL_PINS);
        // The root count is the package's total pin count, not the number of rows added beneath
        // it.
        rootGroup.setCount(devicePackage.getPinCount());
        rootNode = new PackageTreeRow(parentView, rootGroup);

        // Add the IO Bank groups (hierarchically)
        for (IOBIter iter = devicePackage.createAnyBankIter(); iter.hasNext(); ) {
            IoBank ioBank = iter.nextItem();
            addPortGroup(ioBank);
        }

        // Add the pins that are not in an IO Bank group
        addBanklessPins();
        // The root is attached last, after its whole subtree is built; null marks it as having no
        // parent.
        addRow(null, rootNode);

        // Expand the row nodes
        resetExpansion();
    }

    public ListItem getRootItem() {
        return rootNode.getFolder();
    }

    public ListItem getBanklessItem() {
        return banklessNode.getFolder();
    }

    /**
     * Adds the package's Bankless pins to the Package Tree
     */
    private void addBanklessPins() {
        DevicePackage devicePackage = getFloorplan().getDevicePackage();

        SelectableGroup banklessGroup = new SelectableGroup(ObjectType.PACKAGE_PINS, "Bankless Pins",
                PAResourceKey2.PackageTreePanel_BANKLESS_PINS);
        // Created on every rebuild, so getBanklessItem returns the current group.
        banklessNode = new PackageTreeRow(parentView, banklessGroup);
        addRow(rootNode, banklessNode);

        for (PackagePinIterator iter = devicePackage.getBanklessPinIterator(); iter.hasNext(); ) {
            addRow(banklessNode, new PackageTreeRow(parentView, iter.nextPin()));
        }
        // The iterator is fetched again because the first one was used up by the loop above.
        banklessGroup.setSelectables(devicePackage.getBanklessPinIterator());
    }

    /**
     * Adds an IO bank with its byte groups and pins to the Package Tree
     *
     * @param ioBank the IO bank to add
     */
    private void addPortGroup(IoBank ioBank) {

        PackageTreeRow portNode = new PackageTreeRow(parentView, ioBank);
        addRow(rootNode, portNode);

        // Records pins already shown under a byte group so the bank does not list them twice.
        Set added = new HashSet();
        for (ByteGroup byteGroup : (Iterable<ByteGroup>) ioBank.pinGroupIter()) {
            PackageTreeRow byteNode = new PackageTreeRow(parentView, byteGroup);
            addRow(portNode, byteNode);

            // add pins in byte group
            for (PackagePin packagePin : (Iterable<PackagePin>) byteGroup.createPinIter()) {
                added.add(packagePin);
                addRow(byteNode, new PackageTreeRow(parentView, packagePin));
            }
        }

        // Bank pins in no byte group hang directly under the bank row, after all the byte groups.
        for (PackagePin packagePin : (Iterable<PackagePin>) ioBank.getPinIter()) {
            if (!added.contains(packagePin)) {
                addRow(portNode, new PackageTreeRow(parentView, packagePin));
            }
        }
    }

    /**
     * Expands the row nodes to the first level (pin groups or bankless pins/single pins)
     */
    private void resetExpansion() {
        collapseAll();
        expandFirstLevel();
    }

    @Override
    protected void addExportMenuItems(JPopupMenu popup) {
        MenuItem exportItem = null;
        // Building the export item can throw IllegalStateException; in that case the menu simply
        // has no export entry.
        try {
            exportItem = new MenuItem(ActionCommand.EXPORT_PINOUT, parentView);
        } catch (IllegalStateException e) {
            // export pinout is not available
        }
        if (exportItem != null) {
            popup.add(exportItem);
            // The item is added always but shown only in project views.
            exportItem.setVisible(view.isProject()); //project view only
        }
    }

    /**
     * Initialize context menu
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
        // Create DCIs for each selected Objects
        Floorplan floorplan = getFloorplan();
        Set selected = m_selection.getSelectedSet();

        //using HashSet to avoid duplicates
        Collection selectedObjects = new HashSet();
        // Both the items and their related items go into one set, so an object reached both ways
        // appears once.
        selectedObjects.addAll(floorplan.getPackagePins((Object) selected));
        selectedObjects.addAll(floorplan.getSignals((Object) selected));

        DciMenuBuilder dciMenuBuilder = new DciMenuBuilder(parentView, selectedObjects);

        CellController cellController = new CellController(parentView, selectedObjects);

        popup.add(dciMenuBuilder.createPropertiesItem());

        popup.add(new MenuItem(ClipboardUtils.createCopyRowsAction(getTable()),
                PAResourceKey2.PackageTreePanel_COPY_ALL_CONTENT_FROM_SELECTED_ROWS));

        popup.addSeparator();

        popup.add(dciMenuBuilder.createHighlightItem());
        popup.add(dciMenuBuilder.createUnhighlightItem());

        popup.addSeparator();

        popup.add(dciMenuBuilder.createSelectItem(selectedObjects));
        popup.add(dciMenuBuilder.createDeselectItem(selectedObjects));
        // The drag-and-drop handler also supplies the user-column menu item.
        popup.add(dragDropHandler.createSetUserColumnsItem(parentView));
        popup.addSeparator();
        popup.add(cellController.getPlacePortsItem());
        popup.add(cellController.getUnplaceItem());
        popup.add(cellController.createProhibitItem());
        popup.addSeparator();
        cellController.addCellItems(popup);
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        // The view's drop handler is told first, then the base class cleans up its own drag state.
        parentView.getPackagePinsView().dragExit(dte);
        super.dragExit(dte);
    }

    @Override
    protected void drop(Selectable target, Collection payload) {
        dragDropHandler.drop(target, payload);
    }

    @Override
    protected Collection getDroppableItems(Selectable dropTarget) {
        return dragDropHandler.getDropSource(dropTarget);
    }

    @Override
    public void clearTable() {
        this.m_treeTableModel.clear();
    }

    /**
     * Rebuilds the table columns while keeping the saved table settings
     */
    public void resetColumns() {

        // The saved layout is read before the columns are rebuilt, because recreating columns
        // resets widths and order.
        String oldFile = TableUtils.getTablePreferenceByName(m_treeTable);
        // ensure the model has current list of columns
        PackageTreeModel model = (PackageTreeModel) TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel());
        // The unwrapped model may be null, in which case only the columns are recreated.
        if (model != null) {
            model.rebuildColumns();
        }

        // retrieve columns list from model and set columns to the table
        m_treeTable.createDefaultColumnsFromModel();

        // restore saved table settings
        TableUtils.setTablePreferenceByName(m_treeTable, oldFile);
    }

    @Override
    protected SortableTable createTable() {
        // Also kept in m_treeTable, which the rest of the panel uses directly.
        m_treeTable = new PackageTreeTable(this);
        return m_treeTable;
    }
}
