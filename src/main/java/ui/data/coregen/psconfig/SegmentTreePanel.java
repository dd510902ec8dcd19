/*
 * Tree-table panel that shows each subsystem from the SubsystemManager as a label row with a
 * Masters folder of master items and a Slaves folder of segment groups, and offers the menus and
 * popups that edit them. Model notifications, structure changes and refresh calls all run
 * refreshTree, which clears the table, rebuilds the rows, re-expands, selects the row named by
 * pendingSelection, notifies refresh listeners and re-applies the edit state. Reassigning segments
 * and renaming a subsystem write through model.getConfig(), reload, set pendingSelection and
 * refresh, so the affected row ends up selected. Whether anything may be edited is read from one
 * GUI parameter on every check.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.Selectable;
import ui.data.partition.PairStrStr;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;

public class SegmentTreePanel extends ParameterTreePanel implements SubsystemListener {

    /**
     * Supplies subsystem names, the region map, the registry and the configuration; the
     * constructor registers the panel as its listener.
     */
    SubsystemManager model;
    /**
     * Name or type to select after the next refresh. An empty string means nothing is pending, and
     * selectPendingRow resets it to empty after use. It must never be null, because isEmpty is
     * called on it.
     */
    String pendingSelection = "";
    /**
     * Replaced with a new empty vector each time showPartitionPopup opens the popup.
     */
    Collection selectedPartitions;
    /** The view's add-subsystem button, enabled while the panel may be edited. */
    JComponent addButton;
    public SegmentTreePanel(HACGCJModel m, SubsystemManager mod, HashMap columns, HashMap nameMaps, boolean readOnly, HResource resource) {
        super(m, columns, nameMaps, readOnly, resource);
        this.model = mod;

        // These two fields have no initialiser, so they must be created here before
        // registerToggleComponent below and before any refresh adds to or walks them.
        this.refreshListeners = new Vector();
        toggleComponents = new Vector();

        reloadTable();

        this.model.addListener(this);
        configureTable();
        // The tree table is itself a toggle component, so updateEnabledState disables it whenever
        // editing is off.
        registerToggleComponent(m_treeTable);
    }

/*****************************************************************************
   setAddButton
*****************************************************************************/
    public void setAddButton(JComponent button) {
        addButton = button;
    }

/*****************************************************************************
   updateAddButton
*****************************************************************************/
    /**
     * The add menu is offered only while editing is on, so the button follows the edit state.
     */
    public void updateAddButton() {
        // Does nothing until setAddButton has supplied a button.
        if (addButton != null)
            addButton.setEnabled(isEditEnabled());
    }

/*****************************************************************************
   hasSubsystems
*****************************************************************************/
    public boolean hasSubsystems() {
        // True when the region map has at least one entry; rebuildRows reads that map with one
        // entry per subsystem name.
        return !model.getRegionMap().isEmpty();
    }

/*****************************************************************************
   rebuildRows
*****************************************************************************/
    @Override
    protected void rebuildRows()
    {
        // rowsByName is cleared so lookups cannot return rows from the previous build; refreshTree
        // clears the table rows themselves before calling this.
        rowsByName.clear();

        HashMap map = model.getRegionMap();

        Vector subVector = model.getSubsystemNames();

        Vector vector = null;

        // For each subsystem name, the master cells are built first. Unless the manager reports no
        // regions, a subsystem label row is added with its Masters and Slaves children. When there
        // are no regions, no rows are added for any subsystem.
        for (int i = 0; i < subVector.size(); i++) {
            vector = model.buildRowsFor((String) subVector.get(i));
            if (model.hasNoRegions()) {
            }
            else  {
                // The label row sits at the top level and has no MasterGroup.
                // TreePopupMouseListener shows the subsystem's master menu for a row like this.
                ProtectionTreeRow2 row = (ProtectionTreeRow2) addLabelRow(new ParamFolder((String) subVector.get(i), "SUBSYSTEM"), null, null);
                addMasterRows(row, vector, (String)subVector.get(i) );
                // The region map needs a HashMap of MasterGroup values for every listed subsystem
                // name, since addSlaveRows reads map.values() without a null check.
                addSlaveRows( (HashMap)map.get(subVector.get(i)), row, (String)subVector.get(i) );
            }
        }
    }

/*****************************************************************************
   addMasterRows
*****************************************************************************/
    protected void addMasterRows(ProtectionTreeRow2 top, Vector stClictable, String text) {
        // A null or empty vector adds no Masters folder, so such a subsystem shows only its
        // Slaves.
        if ((stClictable == null) || (stClictable.isEmpty())) {
            return;
        }
        else {
            HTreeTableRow parent = addFolderRow(new ParamFolder("Masters", "Masters"), top, text);
            for (int i = 0; i < stClictable.size(); i++) {
                addMasterItemRow((ParamCell)stClictable.get(i), parent);
            }
        }
    }
/*****************************************************************************
   addSlaveRows
*****************************************************************************/
    protected void addSlaveRows(HashMap map, ProtectionTreeRow2 top, String text) {
        // The Slaves folder is created lazily, so a subsystem whose groups are all empty gets no
        // Slaves folder.
        ProtectionTreeRow2 parent = null;
        ProtectionTreeRow2 folder = null;

        Vector rowMaps = null;

        Iterator slvIt = map.values().iterator();

        while(slvIt.hasNext()) {
            MasterGroup caM = (MasterGroup) slvIt.next();
            if (caM.isEmpty()) {
                continue;
            }

            if (parent == null) {
                // The shared Slaves folder takes the first non-empty group in the HashMap's
                // iteration order as its MasterGroup. A right-click on it therefore offers Add
                // Segment for that group's source name.
                parent = (ProtectionTreeRow2) addLabelRow(new ParamFolder("Slaves", "SLAVE"), top, caM);
            };

            folder = (ProtectionTreeRow2) addLabelRow(new ParamFolder(caM.getName(), "SLAVE"), parent, caM);

            rowMaps = caM.getRowMaps();

            HashMap child;

            // Each row map becomes a ProtectionRow carrying the subsystem name and its position in
            // the group; for example, the third map gets index 2.
            for(int i=0; i<rowMaps.size(); i++) {
                child = (HashMap) rowMaps.get(i);
                addSegmentRow(new ProtectionRow(child, text, i), folder, caM);
            }
        }
    }
/*****************************************************************************
   onModelAdded
*****************************************************************************/
    @Override
    public void onModelAdded(HACGCJModel customizer) {
        // Region entries are refreshed before the rebuild so the new rows reflect the added model.
        // Any open cell edit is then cancelled, because refreshTree has replaced the row being
        // edited.
        model.refreshRegionEntries();
        refreshTree();
        if (m_treeTable.isEditing()) {
            m_treeTable.getCellEditor().cancelCellEditing();
        }

        updateUI();
    }

/*****************************************************************************
   isEditEnabled
*****************************************************************************/
    public boolean isEditEnabled() {
        // Editing is on when the current value of the parameter named by
        // PsuParams.protectionEnable is "1". If the parameter is absent, the default "1" keeps
        // editing on. Any other value turns editing off.
        String cx5Enabled = PsuParams.protectionEnable;
        String value = "1";
        HACGCGuiParam guiParam = (HACGCGuiParam) HACGCJModel.downcastGuiParam(parameterModel.getCustomizer().getGuiData().getGuiParam(cx5Enabled, false));
        if (guiParam != null) {
            value = guiParam.getXMLParam().getCurrentValue();
        }
        if (value.equals("1")) {
            return true;
        }
        else return false;
    }
/*****************************************************************************
   refreshTree
*****************************************************************************/
    protected void refreshTree()
    {
        // The order matters. Rows must exist before reExpand and the pending selection, and
        // listeners and the enabled state run last against the finished tree.
        this.clearTable();
        rebuildRows();
        reExpand();
        selectPendingRow();

        fireRefreshListeners();

        updateEnabledState();
    }

/*****************************************************************************
   selectPendingRow
*****************************************************************************/
    private void selectPendingRow() {
    	    List rows;
        rows = m_treeTableModel.getRows(true);

        // With nothing pending, no rows are scanned and selectFolderByType is skipped.
        if (pendingSelection.isEmpty()) return;

        // A row whose MasterGroup columns equal the pending text is expanded and selected without
        // stopping the scan, so the last such row wins. Any other row is selected if it is a
        // ParamFolder whose name contains the text, and the first such hit stops the scan.
        for (int i = 0; i < rows.size(); i++)
        {
            Object o = rows.get(i);
            if (!(o instanceof ProtectionTreeRow2)) {
                continue;
            }

            ProtectionTreeRow2 tr = (ProtectionTreeRow2) o;
            MasterGroup model = tr.getRenderer();

            if (model != null && model.getColumns().equals(pendingSelection)) {
                m_treeTable.expandChildren(tr);
                m_treeTable.setSelectedRow(tr);
            }
            else { //Select the master name
                Selectable sel = tr.getSelectable();
                if ((sel) instanceof ParamFolder && sel != null && ((ParamFolder)sel).getName().contains(pendingSelection)) {
                    m_treeTable.expandChildren(tr);
                    m_treeTable.setSelectedRow(tr);
                    break;
                }
            }
        }

        // This runs after the scan, so a matching folder type replaces any selection made above.
        selectFolderByType(pendingSelection);
        // Cleared so that later refreshes do not select this row again.
        pendingSelection = "";
    }

/*****************************************************************************
   selectFolderByType
*****************************************************************************/

    private void selectFolderByType(String type) {
        // Uses a substring test with the first hit winning; for example, a type "abc" matches a
        // folder type "xabcx". A null or empty type selects nothing.
        if (type == null || type.isEmpty())
            return;

        List<HTreeTableRow> rows = m_treeTableModel.getRows(true);
        for (int i = 0; i < rows.size(); i++) {
            HTreeTableRow row = rows.get(i);
            if (!(row instanceof ProtectionTreeRow))
                continue;
            ProtectionTreeRow tr = (ProtectionTreeRow) row;
            String folderType = tr.getFolderType();

            if (folderType != null && folderType.contains(type)) {
                m_treeTable.expandRow(tr);
                m_treeTable.setSelectedRow(tr);
                break;
            }
        }
    }

/*****************************************************************************
   addSegmentRow
*****************************************************************************/
    protected HTreeTableRow addSegmentRow(ProtectionRow segment, HTreeTableRow parent, MasterGroup caM) {
        // Segment and label rows are ProtectionTreeRow2 objects bound to a MasterGroup. Folder and
        // master item rows below are ProtectionTreeRow objects, and the popup listener tells the
        // two apart by class.
        ProtectionTreeRow2 row = new ProtectionTreeRow2(segment, m_treeTableModel, caM);
        addRow(parent, row);
        return row;
    }
/*****************************************************************************
   addLabelRow
*****************************************************************************/
    protected HTreeTableRow addLabelRow(ParamFolder selectable, HTreeTableRow parent, MasterGroup caM) {
        ProtectionTreeRow2 row = new ProtectionTreeRow2(selectable, m_treeTableModel, caM);
        addRow(parent, row);
        return row;
    }
/*****************************************************************************
   addFolderRow
*****************************************************************************/
    protected HTreeTableRow addFolderRow(ParamFolder selectable, HTreeTableRow parent, String text) {
        ProtectionTreeRow row = new ProtectionTreeRow(selectable, m_treeTableModel, text);
        addRow(parent, row);
        return row;
    }
/*****************************************************************************
   addMasterItemRow
*****************************************************************************/
    protected HTreeTableRow addMasterItemRow(ParamCell selectable, HTreeTableRow parent) {
        ProtectionTreeRow row = new ProtectionTreeRow(selectable, m_treeTableModel);
        addRow(parent, row);
        return row;
    }

    @Override
    protected MouseListener createMouseListener() {
        // Right-clicks on the table go to TreePopupMouseListener, which builds the context menus.
        return new TreePopupMouseListener(this);
    }

    /**
     * Lists every enabled ParamSpec as a display-name/type pair in a MasterSelectionPopup and
     * passes selectedIndex on to the popup. Enter or a double-click runs SelectedPartitionsAction.
     * The popup is placed at the current pointer location.
     */
    void showPartitionPopup(Point popupPoint, String selectedIndex, Component invoker)
    {

        Collection<ParamSpec> collection;
        selectedPartitions = new Vector<SelectableEntry>();
        Vector parts = new Vector();

        collection = model.getConfig().getEntries().values();

        for (ParamSpec ps: collection)
        {
            if (ps.isEnabled())
            {
                PairStrStr pss = new PairStrStr();
                pss.setFirst(ps.getDisplayName());
                pss.setSecond(ps.getType());
                parts.add(pss);
            }
        }

        MasterSelectionPopup popup = new MasterSelectionPopup(parts, selectedIndex);
        ActionListener actionListener = new SelectedPartitionsAction(this, popup);
        KeyListener enterListener = new PopupEnterKeyListener(this, actionListener);
        popup.getTreePanel().getTreeTable().addKeyListener(enterListener);
        popup.getTreePanel().getTreeTable().addMouseListener(new PartitionDoubleClickListener(this, actionListener));
        Point point = getPointerLocation();
        popup.showPopup(point.x, point.y, invoker);
    }

    /**
     * createAddMenu returns null when editing is off; the one caller shown,
     * TreePopupMouseListener, checks isEditEnabled before getting here.
     */
    void showAddMenu(MouseEvent e) {
        ContextMenu m;
        m = createAddMenu(true, m_treeTable);
        SwingUtils.showPopup(m, e);
    }

    private Action createAddSegmentAction(SortableTable table,
                                          MasterGroup caModel,
                                          int rowIndex)
    {
        ActionWithId action = new ActionWithId(this, "Add", caModel.getSourceName(), rowIndex, m_treeTable);

        action.putValue("ShortDescription", "Add Segment");
        action.putValue("LongDescription", HResourceUtils.getDescription(PAResourceKey.PSSXMPUTreeTablePanel_ADD_SEGMENT));
        // The action is disabled while the table has no rows.
        action.setEnabled( table.getRowCount() > 0 );
        return action;
    }

    /**
     * The label is "Delete Segment" when a group is given and "Delete Master" when it is null.
     * Both labels use RemoveSelectedAction, and both are disabled for an empty table.
     */
    Action createDeleteAction(Component parent, SortableTable table,
                                      MasterGroup caModel)
    {
        Action action = null;
        if (caModel != null)
            action = createAction("Delete Segment");
        else
            action = createAction("Delete Master");
        action.putValue("ShortDescription", "Delete Segment");
        action.putValue("LongDescription", HResourceUtils.getDescription(PAResourceKey.PSSXMPUTreeTablePanel_DELETE_SEGMENT));
        action.setEnabled(table.getRowCount() > 0);
        return action;
    }

    private boolean isReadOnly()
    {
        return false;
    }

    public Action createAction(String name)
    {
        return new RemoveSelectedAction(this, name);
    }

    @Override
    public void onStructureChanged()
    {
        // Refresh the tree table
        refreshTree();
    }

    @Override
    public void refresh()
    {
        refreshTree();
    }

    /**
     * Opens the new-subsystem popup at the pointer. Enter or a double-click in its text field runs
     * TextInputActionListener, which adds the typed name to the manager.
     */
    void showTextInputPopup(Point popupPoint, Component invoker)
    {
        NewSubsystemPopup popup = new NewSubsystemPopup();
        ActionListener actionListener = new TextInputActionListener(this, popup);
        KeyListener enterListener = new TextInputEnterKeyListener(this, actionListener);
        popup.getTextField().addKeyListener(enterListener);
        popup.getTextField().addMouseListener(new PopupDoubleClickListener(this, actionListener));
        Point point = getPointerLocation();
        popup.showPopup(point.x, point.y, invoker);
    }

    /**
     * Screen coordinates of the mouse, used to place the partition, text-input and chooser popups.
     */
    private Point getPointerLocation() {
        return MouseInfo.getPointerInfo().getLocation();
    }


    /**
     * Offers the registry's enabled partitions. Enter or a double-click runs AddSelectedAction
     * with the folder type that searchSegments was given.
     */
    private void showPartitionChooser(Point popupPoint, Component invoker, String selectedName)
    {
        Vector parts = model.getRegistry().getEnabledPartitions();
        MasterSelectionPopup popup = new MasterSelectionPopup(parts, selectedName);
        ActionListener actionListener = new AddSelectedAction(this, popup, selectedName);
        KeyListener enterListener = new TextInputEnterKeyListener(this, actionListener);
        popup.getTreePanel().getTreeTable().addKeyListener(enterListener);
        MouseListener doubleClickListener = new PopupDoubleClickListener(this, actionListener);
        popup.getTreePanel().getTreeTable().addMouseListener(doubleClickListener);
        Point point = getPointerLocation();
        popup.showPopup(point.x, point.y, invoker);
    }


    /**
     * Returns null when editing is off, so callers must allow for no menu. Otherwise it builds one
     * submenu per subsystem with Master and Add Slaves entries, followed by Add New Subsystem at
     * the bottom.
     */
    public ContextMenu createAddMenu(Boolean hasIcon, JComponent treeTable) {
        if (!isEditEnabled()) return null;
        ContextMenu menu = new ContextMenu();

        ImageIcon icon = HIcon.ADD.getSmallIcon();
        AddSubsystemAction addSubsystemAction = new AddSubsystemAction(this, "Add New Subsystem", treeTable, icon);
        Vector masterTypes = null;
        masterTypes = model.getSubsystemNames();

        for (int i = 0; i < masterTypes.size(); i++) {
            SubMenu subMenu = new SubMenu((String)masterTypes.get(i), (HResource) null);
            // hasIcon is a Boolean and is unboxed here, so it must not be null.
            if (hasIcon) {
                subMenu.setIcon(HIcon.ADD.getSmallIcon());
            }

            icon = HIcon.ADD.getSmallIcon();
            AddMasterMenuAction addMaster = new AddMasterMenuAction(this, "Master", (String)masterTypes.get(i), treeTable, icon);
            subMenu.addSeparator();
            subMenu.add(addMaster);

            // Add Slaves Action
            subMenu.addSeparator();
            MenuItem addSegmentItem = new MenuItem(new ActionWithId(this, "Add Slaves", (String)masterTypes.get(i), 0, treeTable), PAResourceKey.PSSXMPUTreeTablePanel_ADD_SLAVES);
            subMenu.add(addSegmentItem);
            addSegmentItem.setIcon(icon);
            addSegmentItem.setCheckable(false);
            menu.add(subMenu);
        }
        menu.addSeparator();
        menu.add(addSubsystemAction);
        menu.addSeparator();
        return menu;
    }

    /**
     * Builds one unchecked item per formatter subsystem name, each with a SelectTabAction for that
     * name; an empty list yields a menu with no items.
     */
    public ContextMenu createSubsystemMenu(String invocationTarget) {
        Vector formatMap = model.formatter.getSubsystemNames();
        ContextMenu menu = new ContextMenu(invocationTarget);
        if (formatMap.size() > 0) {
            for (int i = 0; i < formatMap.size(); i++) {
                MenuItem item = new MenuItem(new SelectTabAction(this, (String)formatMap.get(i)), (HResource) null);
                menu.add(item);
                item.setCheckable(false);
            }
        }
        return menu;
    }

    /**
     * Shown for subsystem label rows. It holds Add Master at the click point, Add Slaves for that
     * subsystem, and Delete.
     */
    void showMasterMenu(String title, MouseEvent e) {
        ContextMenu menu = new ContextMenu();
        Vector masterTypes = null;
        masterTypes = model.getSubsystemNames();
        int i;
        for (i = 0; i < masterTypes.size(); i++) {
            if(((String)masterTypes.get(i)).equals(title)) {
                break;
            }
        }
        // i reaches the size only when no subsystem name equals title; in that case no menu is
        // shown.
        if (i>=masterTypes.size()) return;
        ImageIcon icon = HIcon.ADD.getSmallIcon();
        AddMasterAtPointAction addMaster = new AddMasterAtPointAction(this, "Add Master", (String)masterTypes.get(i), m_treeTable, icon, e);
        MenuItem addMasterItem = new MenuItem(addMaster, (HResource) null);
        addMasterItem.setIcon(HIcon.ADD.getSmallIcon());
        addMasterItem.setCheckable(false);
        menu.addSeparator();
        menu.add(addMasterItem);
        menu.addSeparator();
        // Add Slaves Action
        MenuItem addSegmentItem = new MenuItem(new ActionWithId(this, "Add Slaves", title, 0, m_treeTable), PAResourceKey.PSSXMPUTreeTablePanel_ADD_SLAVES);
        addSegmentItem.setIcon(HIcon.ADD.getSmallIcon());
        addSegmentItem.setCheckable(false);
        menu.add(addSegmentItem);
        menu.addSeparator();

        // Add Delete Action
        MenuItem deleteItem = new MenuItem(new RemoveSelectedAction(this, "Delete"), PAResourceKey.PSSXMPUTreeTablePanel_DELETE);
        deleteItem.setIcon(HIcon.REMOVE.getSmallIcon());
        menu.add(deleteItem);
        menu.addSeparator();
        deleteItem.setCheckable(false);
        SwingUtils.showPopup(menu, e);
    }

/*****************************************************************************
  Tree Refresh
*****************************************************************************/
    private Vector refreshListeners;

    /**
     * Listeners are notified at the end of every refreshTree, in the order they were added.
     */
    public void addRefreshListener(ChangeNotifier l) {
        refreshListeners.add(l);
    }

    private void fireRefreshListeners() {
        Enumeration e = refreshListeners.elements();
        while (e.hasMoreElements())
            ((ChangeNotifier) e.nextElement()).notifyChanged();
    }

/*****************************************************************************
 * Code for table toggling
 */
    private Vector toggleComponents;

    /**
     * Registered components are enabled or disabled together by updateEnabledState on each
     * refresh.
     */
    public void registerToggleComponent(JComponent component) {
        toggleComponents.add(component);
    }

    public void updateEnabledState() {
        // The edit flag is read once so that every component gets the same state.
        boolean mode = isEditEnabled();
        for (int i = 0; i < toggleComponents.size(); i++) {
            JComponent comp = (JComponent) toggleComponents.get(i);
            comp.setEnabled(mode);
        }
    }

    /**
     * Stores selectedName so the next refresh selects it. With exactly one enabled name, the
     * region parameters are written without asking the user. With zero or several names, the
     * chooser popup opens instead.
     */
    void searchSegments(Point popupPoint, String selectedName, JComponent invoker) {
        pendingSelection = selectedName;
        if ( model.getRegistry().getEnabledNames().size() == 1 )
            model.writeRegionParams(model.getRegistry().getEnabledNames(), selectedName);
        else
        {
            showPartitionChooser(popupPoint, invoker, selectedName);
        }
    }

    /**
     * indexes and values are parallel: entry i of values is the new type for entry i of indexes.
     * An empty indexes vector changes nothing. The first value becomes the pending selection; for
     * example, reassigning two entries to "A" and "B" selects a row matching "A" after the
     * refresh.
     */
    public void reassignSegments(Vector indexes, Vector values) {
        if (indexes.size() > 0) {
            model.getConfig().setTypesOf(indexes, values);
            model.reloadAll();
            pendingSelection = (String)values.get(0);
            model.refreshRegionEntries();
            refreshTree();
        }
    }

    /**
     * Renames the subsystem in the configuration, reloads, and makes the new name the pending
     * selection so the rebuilt tree selects it.
     */
    public void renameSubsystem(String oldName, String newName) {
        model.getConfig().rename(oldName, newName);
        model.reloadAll();
        pendingSelection = newName;
        model.refreshRegionEntries();
        refreshTree();
        refreshTree();

    }

    /**
     * Only the configuration and the region entries change here; the panel does not reload or
     * rebuild the tree in this method.
     */
    public void updateSegment(String partitionName, String newValue){
        model.getConfig().update(partitionName, newValue);
        model.refreshRegionEntries();
    }

    /**
     * Reloads and refreshes the region entries. Unlike reassignSegments, it neither sets a pending
     * selection nor rebuilds the tree itself.
     */
    public void relinkSegments(Vector indexes, Vector values) {
        model.getConfig().relink(indexes, values);
        model.reloadAll();
        model.refreshRegionEntries();
    }
}
