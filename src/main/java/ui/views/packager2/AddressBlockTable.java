/*
 * Hierarchical table listing the address blocks of one memory map, with a nested child panel under
 * each expanded block. Subclasses supply the memory map and the companion memory-map panel.
 * refreshRows rebuilds one plain row per block, and refreshAll then updates this table followed by
 * that panel on the event thread. Packager add, change and delete events for the current target
 * keep the rows current. Block events rebuild or remove rows, while register and block parameter
 * events are mapped to their parent block, whose row is collapsed and expanded again.
 */
package ui.views.packager2;

import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.AddressBlockParameter;
import ui.data.coregen.BaseObject;
import ui.data.coregen.FacetColumnSource;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.Register;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.AddressBlockTreeModel;
import ui.views.treetable.property.PlainSelectableRow;
import ui.views.treetable.property.PropertyTreeRow;

public abstract class AddressBlockTable extends HierarchicalChildView {

    /**
     * Column sources shown for each block, in display order. The list is built once at class load
     * and shared by every instance.
     */
    private static final List facetColumns;

    static {
        facetColumns = Arrays.asList(
                FacetColumnSource.getName(),
                FacetColumnSource.getDisplayName(),
                FacetColumnSource.getDescription(),
                FacetColumnSource.getBaseAddress(),
                FacetColumnSource.getRange(),
                FacetColumnSource.getWidth(),
                FacetColumnSource.getUsage(),
                FacetColumnSource.getAccess(),
                FacetColumnSource.getVolatile(),
                FacetColumnSource.getPresence(),
                FacetColumnSource.getTypeIdentifier(),
                FacetColumnSource.getBaseAddressFormat(),
                FacetColumnSource.getRangeFormat(),
                FacetColumnSource.getWidthFormat(),
                FacetColumnSource.getBaseAddressResolve(),
                FacetColumnSource.getRangeResolve(),
                FacetColumnSource.getWidthResolve(),
                FacetColumnSource.getBaseAddressDependency(),
                FacetColumnSource.getRangeDependency(),
                FacetColumnSource.getWidthDependency(),
                FacetColumnSource.getIsPresentDependency());

    }

    public AddressBlockTable(ViewContext2 context, IpPackagerView view) {
        super(context, view, new AddressBlock(),
                facetColumns,
                ResourceStrings.AddressBlockFacetTable_ADDRESS_BLOCKS);
    }

    /**
     * Memory map whose blocks fill the table. refreshRows does nothing while this returns null.
     */
    protected abstract MemoryMap getBlockSource();

    /**
     * Companion panel that refreshAll refreshes after this table.
     */
    public abstract MemoryMapFacetTable getBlockPanel();

    @Override
    protected void initContent() {
        // The model starts empty, and refreshRows adds the rows later.
        tableModel = new AddressBlockTreeModel(new ArrayList(), visibleColumns, this);
        setTableModel(tableModel);
    }

    @Override
    public Icon getIconForObject(Selectable obj) {
        if (obj instanceof AddressBlock) {
            return HIcon.RSB_ADDR_BLOCK.getSmallIcon();
        } else {
            return super.getIconForObject(obj);
        }
    }

    /**
     * re-read the list of Address Block objects into the table, and initialize
     * the model and view as needed
     */
    @Override
    public void refreshRows() {
        if (getBlockSource() == null) return; // null while the subclass is constructed
        // Expansion state is saved before clearing and restored after the rows are added back, so
        // blocks the user had open stay open.
        saveExpandedRows();

        clearTable();

        // One row is added per block, in the order the memory map returns them.
        Iterator memBlocks = getBlockSource().getAllAddressBlocks().iterator();
        while (memBlocks.hasNext()) {
            AddressBlock block = (AddressBlock) memBlocks.next();

            PlainSelectableRow row = new PlainSelectableRow(tableModel, block);
            addRow(row);
        }

        sizeAllColumns();
        restoreExpandedRows();

        refreshAll();
    }

    @Override
    protected void initTable() {
        super.initTable();
        // Dragging is enabled with drops landing on existing rows. Cut, copy and paste actions are
        // registered in the table's action map, each keyed by its own Name value, so lookups by
        // those names find them.
        table.setDragEnabled(true);
        table.setDropMode(DropMode.ON);
        // register the clipboard actions under their names
        ActionMap actionMap = table.getActionMap();
        Action cutAction = ClipboardUtils.createCutAction();
        actionMap.put(cutAction.getValue("Name"), cutAction);
        Action copyAction = ClipboardUtils.createCopyAction();
        actionMap.put(copyAction.getValue("Name"), copyAction);
        Action pasteAction = ClipboardUtils.createPasteAction();
        actionMap.put(pasteAction.getValue("Name"), pasteAction);
    }

    /**
     * In this implementation, refresh this table first and then the Address
     * Block panel
     */
    @Override
    public void refreshAll() {
        /**
         * all Swing actions occur in the AWT Event Thread ...
         */
        SwingUtilities.invokeLater(() -> {
            // The base refresh must run before the companion panel's refresh. Both are deferred to
            // the event thread, so a call from any thread returns before either one happens.
            AddressBlockTable.super.refreshAll();
            getBlockPanel().refreshAll();
        });
    }

    @Override
    void resizeTable(boolean preservePosition) {
        // Extra pixels added to the computed size: 2 on Windows, 5 on other systems.
        int fudge;

        if (HSystem.isWindows()) {
            fudge = 2;
        } else {
            fudge = 5;
        }

        int maxWidth = 0, maxHeight = 0;
        // Takes the widest preferred width and sums the preferred heights, counting only the child
        // components of expanded rows. Collapsed rows add nothing.
        for (int row = 0; row < this.getTableSize(); row++) {
            if (table.isExpanded(row)) {
                Component c = table.getChildComponentAt(row);
                int w = c.getPreferredSize().width;

                if (w > maxWidth) {
                    maxWidth = w;
                }
                maxHeight += c.getPreferredSize().height;
            }
        }

        int pw = table.getPreferredSize().width;
        // Width and height beyond the table's own preferred size are added as extras, floored at
        // zero. For example, a table 400 wide whose widest child is 450 gives an extra width of
        // 50, so on Windows the scroll pane becomes 400 + 50 + 2 = 452 wide.
        int ebw = Math.max(0, maxWidth - pw);
        int h = table.getTableHeader().getPreferredSize().height;
        int ebh = Math.max(0, maxHeight - table.getPreferredSize().height);

        // With preservePosition, the scroll pane's preferred size is set, including the header
        // height. Otherwise only the header's minimum width is widened, and the header is
        // repainted.
        if (preservePosition) {
            m_scrollPane.setPreferredSize(new Dimension(
                    pw + ebw + fudge,
                    table.getPreferredSize().height + ebh + h + fudge));
        } else {
            table.getTableHeader().setMinimumSize(new Dimension(
                    pw + ebw + fudge,
                    h));
            table.getTableHeader().resizeAndRepaint();
        }
        revalidate();
    }

    @Override
    public HierarchicalTableComponentFactory createHierarchicalFactory() {
        // Child panels for expanded rows come from this factory, which receives this table.
        return new PanelChildComponentFactory(this);
    }

    @Override
    public void handleTclEvent(final HTclEvent event
    ) {
        // The event is wrapped so its object types can be read. Events that carry no data type are
        // ignored.
        FileEvent fileEvent = new FileEvent(event);
        ObjectType objectType = fileEvent.getDataType();
        if (objectType == null) {
        return;
        }

        switch ((RDITclEventType) event.getType()) {
            case PACKAGER_OBJECT_ADD:
            // Adds are handled only after the change, and only when the event concerns the
            // component this table currently shows.
            if (fileEvent.isSameComponent(getCurrentTarget()) && event.isAfter()) {
                if (fileEvent.getDataType() == ObjectType.ADDRESS_BLOCK) {
                    // A new block changes the set of rows, so all rows are rebuilt and the
                    // expansion state is kept.
                    saveExpandedRows();
                    refreshRows();
                    restoreExpandedRows();
                } else {
                    int treeTableRowNo = -1;
                    long aBlockPtr = 0;
                    // Get the Block name, so I can get the row on which it is ...
                    if (fileEvent.getDataType() == ObjectType.ADDRESS_BLOCK_PARAMETER) {
                        // For a new block parameter or register, the owning block is found through
                        // the parent of the native object, and its row is then looked up by the
                        // block's name.
                        long nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        AddressBlockParameter abp = new AddressBlockParameter(nPtr, false);
                        aBlockPtr = NativePointers.nativePointer(abp.getParentObj());
                    } else if (fileEvent.getDataType() == ObjectType.REGISTER) {
                        long nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        Register register = new Register(nPtr, false);
                        aBlockPtr = NativePointers.nativePointer((BaseObject) register.getParentObj());
                    }
                    // A pointer of zero means the data type was neither of the handled kinds, so
                    // no row is touched.
                    if (aBlockPtr != 0) {
                        treeTableRowNo = findRowIndexByName((new AddressBlock(aBlockPtr, false)).getName());
                    }
                    if ((treeTableRowNo > -1) && treeTableRowNo < this.getTableSize()) {
                        // The owning block's row is collapsed and expanded again only when the
                        // index is not negative and is below the row count.
                        table.collapseRow(treeTableRowNo);
                        table.expandRow(treeTableRowNo);
                    }
                }
            }
            break;
            case PACKAGER_OBJECT_CHANGE:
            if (fileEvent.isSameComponent(getCurrentTarget()) && event.isAfter()) {
                int aBlockTableRow = -1;
                long aBlockPtr = 0;
                // A change keyed by an address block uses the key object directly. Otherwise the
                // block comes from the data object itself or, for a register or block parameter,
                // from its parent.
                if (fileEvent.getKeyType() == ObjectType.ADDRESS_BLOCK) {
                    aBlockPtr = NativePointers.nativePointer(fileEvent.getKeyObject());
                } else {
                    switch (fileEvent.getDataType()) {
                        case ADDRESS_BLOCK:
                        aBlockPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        break;
                        case REGISTER:
                        long nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        Register register = new Register(nPtr, false);
                        aBlockPtr = NativePointers.nativePointer((BaseObject) register.getParentObj());

                        break;
                        case ADDRESS_BLOCK_PARAMETER:
                        nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        AddressBlockParameter abp = new AddressBlockParameter(nPtr, false);
                        aBlockPtr = NativePointers.nativePointer(abp.getParentObj());
                        break;
                        // Other data types leave the pointer at zero, so no row changes.
                        default:

                        break;
                    }
                }
                if (aBlockPtr != 0) {
                    aBlockTableRow = findRowIndexByName((new AddressBlock(aBlockPtr, false)).getName());
                }
                if ((aBlockTableRow > -1) && aBlockTableRow < this.getTableSize()) {
                    table.collapseRow(aBlockTableRow);
                    table.expandRow(aBlockTableRow);
                }
            }
            break;
            case PACKAGER_OBJECT_DELETE:
            PropertyTreeRow deletedRow = null;
            long deletedObjectPtr = 0;
            // Deletes are handled in the before phase, unlike adds and changes, which act after
            // the event.
            if (fileEvent.isSameComponent(getCurrentTarget()) && event.isBefore()) {
                // When the event's data type equals this view's dataType, the block's own row is
                // found by name and removed from the underlying model.
                if (fileEvent.getDataType() == dataType) {
                    // Remove the row from the tree-table ...
                    long nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                    if (nPtr != 0) {
                        AddressBlock addressBlock = new AddressBlock(nPtr, false);
                        deletedRow = this.findRowByName(addressBlock.getName());
                    }
                    if (deletedRow != null) {
                        ((AddressBlockTreeModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), AddressBlockTreeModel.class)).removeRow(deletedRow);
                    } else {
                        saveExpandedRows();
                        this.clearTable();
                        SwingUtilities.invokeLater(() -> {
                            refreshRows();
                            restoreExpandedRows();
                        });
                    }
                } else {
                    // For a register or block parameter being deleted, only its parent block's row
                    // is refreshed.
                    if (fileEvent.getDataType() == ObjectType.ADDRESS_BLOCK_PARAMETER) {
                        long nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        AddressBlockParameter abp = new AddressBlockParameter(nPtr, false);
                        deletedObjectPtr = NativePointers.nativePointer(abp.getParentObj());
                    } else if (fileEvent.getDataType() == ObjectType.REGISTER) {
                        long nPtr = NativePointers.nativePointer(fileEvent.getDataObject());
                        Register register = new Register(nPtr, false);
                        deletedObjectPtr = NativePointers.nativePointer((BaseObject) register.getParentObj());
                    }
                    if (deletedObjectPtr != 0) {
                        AddressBlock deletedObject = new AddressBlock(deletedObjectPtr, false);
                        int treeTableRowNo = findRowIndexByName(deletedObject.getName());
                        if ((treeTableRowNo > -1) && treeTableRowNo < this.getTableSize()) {
                            //Check if the node is expanded
                            if (table.isExpanded(treeTableRowNo)) {
                                table.collapseRow(treeTableRowNo);
                            }
                            SwingUtilities.invokeLater(() -> {
                                if (tableModel.isExpandable(treeTableRowNo)) {
                                    table.expandRow(treeTableRowNo);
                                }
                            });
                        }
                    }
                }
            }
            break;
            default:
            break;
        }
    }

    @Override
    protected void initPopup(JPopupMenu menu
    ) {
        // A temporary interface panel is built only to borrow its add and remove actions for
        // blocks, parameters, memory maps and registers. Each item is added only if visible, in
        // groups split by separators, before the base class's items.
        AbstractMemoryMapFacetTable temp = new InterfaceTablePanel(this, tab, selection.getSelectedObjects());
        addMenuItemIfVisible(menu, temp.getAddAddressBlockButton());
        addMenuItemIfVisible(menu, temp.getRemoveAddressBlockButton());
        menu.addSeparator();
        addMenuItemIfVisible(menu, temp.getAddAddressBlockParameterButton());
        addMenuItemIfVisible(menu, temp.getRemoveAddressBlockParameterButton());
        menu.addSeparator();
        addMenuItemIfVisible(menu, temp.getAddRegisterMapButton());
        addMenuItemIfVisible(menu, temp.getRemoveRegisterMapButton());
        menu.addSeparator();

        addMenuItemIfVisible(menu, temp.getAddMemoryMapButton());
        addMenuItemIfVisible(menu, temp.getRemoveMemoryMapButton());
        menu.addSeparator();
        addMenuItemIfVisible(menu, temp.getAddRegisterMapButton());
        addMenuItemIfVisible(menu, temp.getRemoveRegisterMapButton());
        menu.addSeparator();
        addMenuItemIfVisible(menu, temp.getAddRegisterParameterMapButton());
        addMenuItemIfVisible(menu, temp.getRemoveRegisterParameterMapButton());
        menu.addSeparator();

        super.initPopup(menu);
    }
}
