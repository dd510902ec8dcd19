/*
 * Shows the current target's address spaces as a hierarchical table with one row per space.
 * AddressSpaceChildFactory builds each expanded row's child tables. A toolbar with collapse-all
 * and expand-all sits above the table or to its left, depending on the look and feel. refreshRows
 * rebuilds every row and expands those with children. handleTclEvent reacts to packager add,
 * change and delete events for the same component. It rebuilds the whole table or collapses and
 * re-expands one space row, so that row's child panel is created again. The popup uses an
 * AddressSpacePopup over the selection at popup time.
 */
package ui.views.packager2;

import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.data.coregen.AddressSpace;
import ui.data.coregen.AddressSpaceFacets;
import ui.data.coregen.AddressSpaceParameter;
import ui.data.coregen.Facet;
import ui.data.coregen.Segment2;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.AddressSpaceTreeModel;
import ui.views.treetable.property.PropertyTreeRow;
import ui.views.treetable.property.SelectableRowWrapper;

/**
 * Facet tables supply the custom display functionality for a specific type of
 * object (core component).
 */
public class AddressSpaceFacetTable extends HierarchicalChildView {

    /**
     * Serves both as the toolbar buttons' key suffix and as the panel title from getPanelTitle.
     */
    private static final String memoryMapKeySuffix = "_memoryMapFacetTable";
    /**
     * Column order follows this list.
     */
    private static final List columns = Arrays.asList(new Facet[]{
        AddressSpaceFacets.getName(), AddressSpaceFacets.getDisplayName(),
        AddressSpaceFacets.getDescription(), AddressSpaceFacets.getRange(),
        AddressSpaceFacets.getWidth(), AddressSpaceFacets.getRangeDependency(),
        AddressSpaceFacets.getRangeFormat(), AddressSpaceFacets.getRangeResolveType(),
        AddressSpaceFacets.getWidthDependency(), AddressSpaceFacets.getWidthFormat(),
        AddressSpaceFacets.getWidthResolveType(), AddressSpaceFacets.getAddressUnitBits(),
        AddressSpaceFacets.getEnablementDependency(), AddressSpaceFacets.getEnablementPresence(),
        AddressSpaceFacets.getEnablementValue(), AddressSpaceFacets.getIpxactId(),
        AddressSpaceFacets.getFacetClass(), AddressSpaceFacets.getOrder()
    });
    private ToolBar m_toolBar;

    public AddressSpaceFacetTable(ViewContext2 view, IpPackagerView owner) {
        super(view, owner, new AddressSpace(), columns, ResourceStrings.AddressSpaceFacetTable_ADDRESS_SPACE);
        String label = "Address Space";
        // The toolbar must exist before it is added, so createToolBar runs first.
        createToolBar();
        // The placement matches createToolBar's orientation: horizontal at the top under
        // Synthetica, vertical at the left otherwise.
        if (HLookAndFeel.isSyntheticaLNF()) {
            add(m_toolBar, "North");
        } else {
            add(m_toolBar, "West");
        }
    }

    public ToolBar getToolBar() {
        return m_toolBar;
    }

////////////////////////////////////////////////////////////////////////////////
    /**
     * *********************** Toolbar Functions ***************************
     */
    private void createToolBar() {
        m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, tab);
        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        } else {
            m_toolBar.setOrientation(SwingConstants.VERTICAL);
        }
        // Both toolbar buttons share this single ExpandCollapseAction instance.
        ExpandCollapseAction example = new ExpandCollapseAction(this);
        m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings.AddressSpaceFacetTable_COLLAPSE_ALL, this,
                example, memoryMapKeySuffix);

        m_toolBar.addButton("expand_all", "Expand All", ResourceStrings.AddressSpaceFacetTable_EXPAND_ALL, this,
                example, memoryMapKeySuffix);

        // Called once, after both buttons are added.
        m_toolBar.updateToolbar();
    }
////////////////////////////////////////////////////////////////////////////////
    /**
     **************** Basic AbstractSelectableTablePanel Overrides ***********
     */

    @Override
    protected void initContent() {
        // The model starts empty; refreshRows fills it later from the current target.
        tableModel = new AddressSpaceTreeModel(new ArrayList<>(), visibleColumns, this);
        setTableModel(tableModel);
    }

    @Override
    public Icon getIconForObject(Selectable obj) {
        // Address space rows get the address space icon; any other object falls back to the base
        // icon.
        if (obj instanceof AddressSpace) {
            return HIcon.RSB_ADDR_SPACE.getSmallIcon();
        }
        return super.getIconForObject(obj);
    }

    @Override
    protected String getPanelTitle() {
        return memoryMapKeySuffix;
    }

    @Override
    protected void initTable() {
        super.initTable();
        // DropMode.ON drops onto existing rows, not between them.
        table.setDragEnabled(true);
        table.setDropMode(DropMode.ON);

        final ActionMap actionMap = table.getActionMap();
        // Each clipboard action is stored under its own NAME value, so key bindings that look up
        // that name reach it.
        Action a = ClipboardUtils.createCutAction();
        actionMap.put(a.getValue(Action.NAME), a);
        a = ClipboardUtils.createCopyAction();
        actionMap.put(a.getValue(Action.NAME), a);
        a = ClipboardUtils.createPasteAction();
        actionMap.put(a.getValue(Action.NAME), a);
    }

    /**
     * Has the table read its rows' spaces again, then repaints it.
     */
    private void refreshSpaces() {
        if (tableModel != null) {
            // Skips the data-changed notice while the model is still null but repaints either way.
            tableModel.fireTableDataChanged();
        }
        repaint();
    }

    @Override
    public void refreshRows() {
        SelectableRowWrapper wrapper;
        // Order: notify and repaint, clear, add one wrapper per space, size columns, expand.
        // Sizing after all rows exist lets widths cover every space.
        refreshSpaces();
        clearTable();
        // Unchecked cast: getAllAddressSpace is treated as an Iterable of AddressSpace.
        for (final AddressSpace space : (Iterable<AddressSpace>) getCurrentTarget().getAllAddressSpace()) {
            wrapper = new SelectableRowWrapper(tableModel, space);

            addRow(wrapper);
        }
        sizeAllColumns();
        expandDefaultRows();
    }

    /**
     * Expands every space row that has segments or parameters to show.
     */
    void expandDefaultRows() {
        for (int i = 0; i < getTableSize(); i++) {
            // The model decides which rows have children. Rows it reports as not expandable stay
            // closed.
            if (((AddressSpaceTreeModel) tableModel).isExpandable(i)) {
                table.expandRow(i);
            }
        }
    }

    @Override
    public HierarchicalTableComponentFactory createHierarchicalFactory() {
        return new AddressSpaceChildFactory(this);
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     **************** Basic TCL Event Handlers *******************************
     */
    @Override
    public void handleTclEvent(HTclEvent rdiTclEvent) {
        FileEvent event = new FileEvent(rdiTclEvent);
        // Events that carry no data type are ignored.
        if (event.getDataType() == null) {
            return;
        }
        final ObjectType objectType = event.getDataType();
        int rowIndex;
        PropertyTreeRow row;
        switch ((RDITclEventType) rdiTclEvent.getType()) {
            case PACKAGER_OBJECT_ADD:
                // Reacts only to the after-event, once the object has been added.
                if (event.isSameComponent(getCurrentTarget()) && rdiTclEvent.isAfter()) {
                    // A new space means a new row, so the whole table is rebuilt and expanded.
                    if (objectType == ObjectType.ADDRESS_SPACE) {
                        refreshSpaces();
                        refreshRows();
                        expandDefaultRows();
                    } else {
                        rowIndex = -1;
                        long spaceHandle = 0L;
                        long parentHandle;
                        // For a segment or parameter, the new object's handle is wrapped, its
                        // parent found, and the space handle taken from that parent. Any other
                        // type leaves spaceHandle at 0 and rowIndex at -1, so nothing changes.
                        if (objectType == ObjectType.SEGMENT) {
                            parentHandle = NativePointers.nativePointer(event.getDataObject());
                            spaceHandle = NativePointers.nativePointer(new Segment2(parentHandle, false).getParent());
                        }
                        if (objectType == ObjectType.ADDRESS_SPACE_PARAMETER) {
                            parentHandle = NativePointers.nativePointer(event.getDataObject());
                            spaceHandle = NativePointers.nativePointer(new AddressSpaceParameter(parentHandle, false).getParent());
                        }
                        if (spaceHandle != 0L) {
                            // Rows are matched by space name, not by handle.
                            rowIndex = findRowIndexByName(new AddressSpace(spaceHandle, false).getName());
                        }
                        // Collapsing and re-expanding the space row makes the factory rebuild its
                        // child panel, so the new segment or parameter shows.
                        if (rowIndex > -1 && rowIndex < getTableSize()) {
                            table.collapseRow(rowIndex);
                            table.expandRow(rowIndex);
                        }
                    }
                }
                break;
            case PACKAGER_OBJECT_CHANGE:
                if (event.isSameComponent(getCurrentTarget()) && rdiTclEvent.isAfter()) {
                    rowIndex = -1;
                    long spaceHandle = 0L;
                    long parentHandle;
                    // When the event key is itself an address space, that key names the row.
                    // Otherwise the space is derived from the changed object's type, and other
                    // types leave spaceHandle at 0.
                    if (event.getKeyType() == ObjectType.ADDRESS_SPACE) {
                        spaceHandle = NativePointers.nativePointer(event.getKeyObject());
                    } else {
                        switch (objectType) {
                            case ADDRESS_SPACE:
                                spaceHandle = NativePointers.nativePointer(event.getDataObject());
                                break;
                            case SEGMENT:
                                parentHandle = NativePointers.nativePointer(event.getDataObject());
                                spaceHandle = NativePointers.nativePointer(new Segment2(parentHandle, false).getParent());
                                break;
                            case ADDRESS_SPACE_PARAMETER:
                                parentHandle = NativePointers.nativePointer(event.getDataObject());
                                spaceHandle = NativePointers.nativePointer(new AddressSpaceParameter(parentHandle, false).getParent());
                                break;
                        }
                    }
                    if (spaceHandle != 0L) {
                        rowIndex = findRowIndexByName(new AddressSpace(spaceHandle, false).getName());
                    }
                    // The same bounds check and collapse-then-expand as for additions.
                    if (rowIndex > -1 && rowIndex < getTableSize()) {
                        table.collapseRow(rowIndex);
                        table.expandRow(rowIndex);
                    }
                }
                break;
            case PACKAGER_OBJECT_DELETE:
                if (event.isSameComponent(getCurrentTarget())) {
                    long objectHandle;
                    // Deletions are acted on only from the before-event.
                    if (rdiTclEvent.isBefore()) {
                        row = null;
                        long spaceHandle = 0L;
                        long parentHandle;
                        // dataType is the table's own object type. Deleting that type removes a
                        // whole space row.
                        if (objectType == dataType) {
                            objectHandle = NativePointers.nativePointer(event.getDataObject());
                            // A zero handle leaves row null and falls back to the full rebuild
                            // below.
                            if (objectHandle != 0) {
                                row = findRowByName(new AddressSpace(objectHandle, false).getName());
                            }
                            // Removes just that row through the AddressSpaceTreeModel underneath
                            // any wrapping models that table.getModel returns.
                            if (row != null) {
                                ((AddressSpaceTreeModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), AddressSpaceTreeModel.class))
                                        .removeRowAndCleanup(row);
                            } else {
                                refreshSpaces();
                                // Clears at once. The rebuild is queued with invokeLater so that
                                // it runs after the current event has been handled.
                                clearTable();
                                SwingUtilities.invokeLater(() -> {
                                    refreshRows();
                                    expandDefaultRows();
                                });
                            }
                        } else {
                            if (objectType == ObjectType.ADDRESS_SPACE_PARAMETER) {
                                parentHandle = NativePointers.nativePointer(event.getDataObject());
                                spaceHandle = NativePointers.nativePointer(new AddressSpaceParameter(parentHandle, false).getParent());
                            }
                            if (objectType == ObjectType.SEGMENT) {
                                parentHandle = NativePointers.nativePointer(event.getDataObject());
                                spaceHandle = NativePointers.nativePointer(new Segment2(parentHandle, false).getParent());
                            }
                            if (spaceHandle != 0L) {
                                // Declared final so the deferred lambda below can capture the
                                // index.
                                final int spaceRowIndex = findRowIndexByName(new AddressSpace(spaceHandle, false).getName());
                                if (spaceRowIndex > -1 && spaceRowIndex < getTableSize()) {
                                    // The collapse happens now. The re-expand is queued and runs
                                    // only if the row still has children. For example, removing a
                                    // space's last segment with no parameters leaves the row
                                    // closed.
                                    if (table.isExpanded(spaceRowIndex)) {
                                        table.collapseRow(spaceRowIndex);
                                    }
                                    SwingUtilities.invokeLater(() -> {
                                        if (tableModel.isExpandable(spaceRowIndex)) {
                                            table.expandRow(spaceRowIndex);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

////////////////////////////////////////////////////////////////////////////////
    /**
     * *************************** Popup Support ***************************
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
        // Built per popup from the objects selected at that moment, so enabled states match the
        // current selection.
        AddressSpaceFacetActions asMenu = new AddressSpacePopup(this, tab, selection.getSelectedObjects());

        // Groups are wizard, spaces, segments and parameters, divided by separators, with the base
        // table's items last. Items that are not visible are skipped.
        addMenuItemIfVisible(popup, asMenu.getWizardAction());
        popup.addSeparator();
        addMenuItemIfVisible(popup, asMenu.getAddSpaceAction());
        addMenuItemIfVisible(popup, asMenu.getRemoveSpaceAction());
        popup.addSeparator();
        addMenuItemIfVisible(popup, asMenu.getAddSegmentAction());
        addMenuItemIfVisible(popup, asMenu.getRemoveSegmentAction());
        popup.addSeparator();
        addMenuItemIfVisible(popup, asMenu.getAddParameterAction());
        addMenuItemIfVisible(popup, asMenu.getRemoveParameterAction());
        popup.addSeparator();
        super.initPopup(popup);
    }
}
