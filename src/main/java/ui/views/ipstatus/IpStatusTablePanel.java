package ui.views.ipstatus;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.coregen.IpSummaryInstIter;
import ui.data.coregen.IpSummaryResults;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IPSummaryInst;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.data.model.IpInstance;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.ProjectDisplayType;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * IP Status table panel.
 *
 * Shows the IP instances of the project in a tree table, lets the user
 * select instances for upgrade and offers a context menu with the change log,
 * upgrade log and product guide of an instance.
 */
public class IpStatusTablePanel extends SelectableTreeTableBase {

    protected static final String PANEL_KEY = "_ipStatusTablePanel";

    PopupContainer popupOne;
    PopupContainer popupTwo;
    private PopupContainer popupThree;
    PopupContainer popupFour;
    PlanAheadTab m_planAheadTab;

    private static final String OPEN_BLOCK_DESIGN_TITLE = "Open Block Design";

    /**
     * Status flags of the rows that are shown
     */
    private Byte upgradeFlags;

    /**
     * Create the IP Status panel
     * 
     * @param planAheadTab
     *            ProjView that contains the panel
     */
    public IpStatusTablePanel(PlanAheadTab planAheadTab) {
        super(planAheadTab.getActiveProjectTab(), 
                true, 
                PaResourceKeys.IPStatusTablePanel_IP_STATUS_TABLE);
        this.m_planAheadTab = planAheadTab;
        // All three version-change kinds start shown; OTHER is not in the initial mask, so rows
        // whose status maps to OTHER start read-only.
        this.upgradeFlags = (byte) (ChangeCategory.MAJOR.getMask() | ChangeCategory.MINOR.getMask() | ChangeCategory.REVISION.getMask());

        initTreeModel();

        configureTable();

        RolloverTableUtils.install(m_treeTable);

        String tableTitle = "IP Status Table";
    }

    /**
     * Sets or clears a status flag of the rows that are shown
     * 
     * @param flag
     *            Bitmask - major, minor or revision
     * @param state
     */
    protected void setUpgradeFlag(ChangeCategory flag, boolean state) {
        // The int result is narrowed back to a Byte through its decimal text; with masks inside a
        // byte this gives the same bits, and the cleared case keeps only bits already set.
        upgradeFlags = Byte.decode(Integer.toString(state ? upgradeFlags | flag.getMask() : upgradeFlags & ~flag.getMask()));
    }

    /*
     * Initialize this treeTable's model and comparator settings.
     */
    private void initTreeModel() {
        // The model starts empty; rows are added later by rebuildTree.
        m_treeTableModel = new IpStatusTableModel(this, new ArrayList<>(), m_planAheadTab.getProject().isReadOnly());
        setModel(m_treeTableModel);
        // The sortable layer may sit anywhere in the wrapper chain, so it is looked up rather than
        // cast; if none is found the comparator provider is skipped but the status sort still
        // applies.
        SortableTableModel sortableModel = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(),
                SortableTableModel.class);
        if (sortableModel != null) {
            boolean readOnly = m_planAheadTab.getProject().isReadOnly();
            sortableModel.setColumnComparatorContextProvider(new StatusColumnComparatorProvider(this, readOnly));
        }
        m_treeTable.sortColumn(UpgradeColumn.STATUS.getColumnNumber());
    }

    @Override
    public ViewContext2 getView() {
        // The view is refreshed lazily: when the active project tab differs from the cached view,
        // it is replaced and the model is told so it can react.
        if ((m_planAheadTab != null) && ((view == null) || !view.equals(m_planAheadTab.getActiveProjectTab()))) {
            setView(m_planAheadTab.getActiveProjectTab());
            if ((m_treeTableModel != null) && (m_treeTableModel instanceof IpStatusTableModel)) {
                ((IpStatusTableModel) m_treeTableModel).refreshAll();
            }
        }
        return m_planAheadTab != null ? m_planAheadTab.getActiveProjectTab() : view;
    }

    /**
     * Rebuild the tree nodes based on results
     */
    protected void rebuildTree(IpSummaryResults results) {
        // Expanded state is saved before clearing so restoreExpandedState can reapply it after the
        // rows are rebuilt; an empty table has nothing worth saving.
        if (!isEmpty()) {
            // Cache tree expanded state
            saveExpandedState();
        }

        clearTable();

        // Map each instance name to its tree node
        HashMap<String, DefaultMutableTreeNode> moduleNodemap = new HashMap<String, DefaultMutableTreeNode>();
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
        IpSummaryInstIter iter = results.createIPSummaryInstIter();
        while (iter.hasNext()) {
            IPSummaryInst m = iter.next();
    
            // Populate module objects list
            String instName = m.getInstFilename();
            // Partition BD cell references and dummy references are keyed by instance name, all
            // others by canonical file path, so parent-scope lookups must use the same form.
            if (m.isPartitionBdCellRef()) {
                instName = m.getInstName();
            } else if (m.isDummyRef()) {
                instName = m.getInstName();
            } else {
                instName = HFileUtils.getCanonicalPath(instName);
            }

            // Create mapping for instance name/module pair
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(m);
            moduleNodemap.put(instName, node);
            // On Windows also add a lower case mapping so names differing only by case match
            if (HSystem.isWindows()) {
                moduleNodemap.put(instName.toLowerCase(), node);
            }

            // Instances without a scope go directly under the root node.
            if (!m.isScoped()) {
                rootNode.add(node);
            }
        }

        // Iterate over module table to find sub-modules
        iter = results.createIPSummaryInstIter();
        while (iter.hasNext()) {
            IPSummaryInst m = iter.next();
    
            // Create placeholder node if the parent scope has no instance
            String parentScope = HFileUtils.getCanonicalPath(m.getParentScope());
            
            DefaultMutableTreeNode parent = moduleNodemap.get(parentScope);
            if (parent == null) {
                // If on Windows and no match found, then try to match value to analagous mismatch by case only
                if (!parentScope.isEmpty() && HSystem.isWindows()) {
                    parent = moduleNodemap.get(parentScope.toLowerCase());
                    if (parent != null) {
                        // Still need to insert exact match into module table for it to be used later
                        moduleNodemap.put(parentScope, parent);
                    }
                }
                
                // If still unable to find instance then create dummy instance as placeholder
                if ((parent == null) && !parentScope.isEmpty()) {
                    DefaultMutableTreeNode node = new DefaultMutableTreeNode(parentScope);
                    moduleNodemap.put(parentScope, node);
    
                    // Get parent of placeholder and add to tree
                    String grandparentScope = HFileUtils.getCanonicalPath(m.getGrandParentScope());
                    // The grandparent must already be in the map for the placeholder to be
                    // attached; otherwise it is left out of the tree unless the grandparent scope
                    // is empty.
                    parent = moduleNodemap.get(grandparentScope);
                    if (parent != null) {
                        parent.add(node);
                    }
                    // If instance is top-level then add to root node
                    if (grandparentScope.isEmpty()) {
                        rootNode.add(node);
                    }
                }
            }
        }

        // Populate tree with children ips
        Collection<DefaultMutableTreeNode> nodes = moduleNodemap.values();
        // Third pass: only instance nodes are attached here; placeholders were attached in the
        // second pass.
        for (DefaultMutableTreeNode node : nodes) {
            // Get instance object if populated. Otherwise
            // ignore this node.
            Object object = node.getUserObject();
            IPSummaryInst m = (object instanceof IPSummaryInst ? (IPSummaryInst) object : null);
            if (m != null) {
                // Get parent node
                DefaultMutableTreeNode parent = moduleNodemap.get(HFileUtils.getCanonicalPath(m.getParentScope()));
                if (parent != null) {
                    try {
                        parent.add(node);
                    } catch (IllegalArgumentException e) {
                        // The node map can hold the same node under several keys, so a node
                        // may not be addable to its parent again; it is skipped.
                    }
                }
            }
        }

        // Rows are added with the model adjusting, then refreshed once, instead of firing an
        // update per row.
        getTreeTable().getTreeTableModel().setAdjusting(true);
        Enumeration<?> rootChildren = rootNode.children();
        while (rootChildren.hasMoreElements()) {
            DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode) rootChildren.nextElement();
            buildRow(rootChild, null);
        }
        getTreeTable().getTreeTableModel().setAdjusting(false);
        getTreeTable().getTreeTableModel().refresh();

        // restore the expand state
        restoreExpandedState();
        // Columns are sized after the expand state is restored so expanded rows are measured.
        sizeAllColumns();

    }

    /**
     * Recursively build the rows of this table, keeping track of how the rows
     * should be nested in the tree.
     * 
     * @param node
     * @param parent
     */
    private HTreeTableRow buildRow(DefaultMutableTreeNode node, HTreeTableRow parent) {
        IPSummaryInst m = null;
        IpTreeTableRow row = null;
        Object object = node.getUserObject();
        m = (object instanceof IPSummaryInst ? (IPSummaryInst) object : null);

        boolean isReadOnly = false;

        // Only leaf rows are inserted directly and filtered by the upgrade flags; an inner row
        // enters the model through insertRow when its first child is inserted.
        if (node.getChildCount() == 0) {
            if (m != null) {
                ChangeCategory flag = ChangeCategory.fromChangeType(m.getIpStatus());
                flag = (flag != null ? flag : ChangeCategory.OTHER);
                // The row is read-only when its flag bit is cleared in upgradeFlags, e.g. flags
                // without MINOR make a MINOR row read-only.
                isReadOnly = ((~upgradeFlags & flag.getMask()) == flag.getMask());
                row = new IpTreeTableRow(m_treeTableModel, this, m, (IpTreeTableRow) parent, isReadOnly);
                insertRow((IpTreeTableRow) parent, row);
            } else {
                row = new IpTreeTableRow(m_treeTableModel, this, (String) object, (IpTreeTableRow) parent);
                insertRow((IpTreeTableRow) parent, row);
            }
        } else {
            if (m != null) {
                row = new IpTreeTableRow(m_treeTableModel, this, m, (IpTreeTableRow) parent);
            } else {
                row = new IpTreeTableRow(m_treeTableModel, this, (String) object, (IpTreeTableRow) parent);
            }

            // Iterate over the children and parent row objects passing them
            // into child nodes.
            Enumeration<?> children = node.children();
            while (children.hasMoreElements()) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
                buildRow(child, row);
            }

            // If all child rows are hidden then remove parent row
            if (row != null) {
                final IpTreeTableRow thisRow = row;
                boolean showRow = false;
                // Children are built first, so their hidden state is final here; a parent with no
                // visible child is hidden and detached.
                for (IpTreeTableRow childRow : (ArrayList<IpTreeTableRow>) thisRow.getChildRows()) {
                    if (!childRow.isHidden()) {
                        showRow = true;
                    }
                }

                // If hiding row then remove from table
                if (!showRow) {
                    row.setHidden(true);
                    if (thisRow.getParentRow() != null) {
                        thisRow.getParentRow().removeChild(thisRow);
                    } else {
                        removeRow(thisRow);
                    }
                }
            }
        }

        // Expand the parent of an opened BD
        if (m != null && m.isBdOpened() && parent != null) {
            // Force expansion
            parent.setExpanded(true);
        }

        if (parent != null) {
            // Root handles are turned on once any nested row exists; configureTable starts with
            // them off.
            m_treeTable.setShowsRootHandles(true);
        }

        return row;
    }

    /**
     * Insert row
     */
    private void insertRow(IpTreeTableRow parent, IpTreeTableRow row) {
        // Inserting a child forces its ancestors into the model first, recursing up to the root,
        // so a parent row appears only if some descendant is inserted.
        if (m_treeTableModel.getRows(true).contains(parent)) {
            if (!m_treeTableModel.getRows(true).contains(row)) {
                // If the parent is in the model and the row isn't, then
                // insert the row in the model
                addRow(parent, row);
            }
        } else if (parent == null) {
            // Insert a visible row at root level
            if (!row.isHidden()) {
                // Hidden rows are never added at root level.
                addRow(parent, row);
            }
        } else {
            // Make sure the parent is inserted first
            insertRow(parent.getParentRow(), parent);
            // Add row as child of parent
            addRow(parent, row);
        }

    }

    /**
     * Get icon for object
     * 
     * @param object
     * @return icon Icon for object (the customized IP icon if none is found)
     */
    @Override
    public Icon getIconForObject(Selectable object) {
        SourceFile fileLink = null;
        if (object instanceof SourceFile) {
            fileLink = (SourceFile) object;
        }
        if (object instanceof Block) {
            CoreGenModule ipInstance = m_planAheadTab.getProject().getIpMgr().findIPInstByName(
                    ((Block)object).getName());
            if (ipInstance != null) {
                fileLink = ipInstance.getSrcFile();
            }
        }
        if (object instanceof HierBlock) {
          IpInstance ipInstance = ((HierBlock)object).getIpInst();
            if (ipInstance != null) {
                fileLink = ipInstance.getSrcFile();
            }
        }
        // Blocks and hierarchical blocks use the icon of their IP source file when one is found;
        // otherwise the object itself is asked, and the customized IP icon is the final fallback.
        Icon icon = fileLink != null ? super.getIconForObject(fileLink) : super.getIconForObject(object);
        if (icon == null) {
            icon = HIcon.IP_CUSTOMIZED.getSmallIcon();
        }
        return icon;
    }

    /**
     * Configure the table
     */
    private void configureTable() {
        m_treeTable.setShowsRootHandles(false);
        // The checkbox column drives upgrade selection; hasUpgradeSelected and performUpgrade read
        // its value per row.
        m_treeTable.setCheckBoxColumnIndex(UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber());
        m_treeTable.setCheckBoxColumnEnabled(true);
        // Each comparator is bound to a context that StatusColumnComparatorProvider maps from the
        // column.
        ObjectComparatorManager.registerComparator(IpTreeTableRow.class, new NameComparator(this),
                IpStatusTableModel.NAME_COLUMN_CONTEXT);
        ObjectComparatorManager.registerComparator(IpTreeTableRow.class, new StringComparator(this),
                IpStatusTableModel.RECOMMENDATION_COLUMN_CONTEXT);
        ObjectComparatorManager.registerComparator(IPSummaryInst.class, new RowTextComparator(this),
                IpStatusTableModel.STATUS_COLUMN_CONTEXT);
    }

    /**
     * Create the table to be used.
     */
    @Override
    protected SortableTable createTable() {
        m_treeTable = new IPStatusTreeTable(this, getResource());
        setTransferHandler(createTransferHandler());
        return m_treeTable;

    }
    

    /**
     * Checks for upgrade rows selected
     */
    public boolean hasUpgradeSelected() {
        // A read-only project never reports selected or upgradeable rows.
        if (m_planAheadTab.getProject().isReadOnly()) {
            return false;
        }
        for (int i = 0; i < m_treeTable.getModel().getRowCount(); i++) {
            IpTreeTableRow row = (IpTreeTableRow) m_treeTable.getRowAt(i);
            if ((Boolean) row.getRowValueAt(UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether any row can be upgraded
     */
    public boolean hasUpgradeable() {
        if (m_planAheadTab.getProject().isReadOnly()) {
            return false;
        }
        for (int i = 0; i < m_treeTable.getModel().getRowCount(); i++) {
            IpTreeTableRow row = (IpTreeTableRow) m_treeTable.getRowAt(i);
            if (canUpgradeRow(row, i)) {
              return true;
            }
        }
        return false;
    }
    
    private boolean canUpgradeRow(IpTreeTableRow row, int i) {
      if (m_planAheadTab.getProject().isReadOnly()) {
        return false;
      }
      final IpStatusTableModel model = (IpStatusTableModel) m_treeTableModel;
      IPSummaryInst m = row.getIpSummaryInst();
      // The model decides upgradeability first; the checkbox/lock comparison only narrows it
      // further.
      if (!model.isRowUpgradable(m, i)) {
        return false;
      }
      if (m != null) {
        // The row counts when its checkbox state equals the instance's lock state
        boolean isReadOnly = m.isLockedByUserOrLockedByOrderedUpgradeDisabled();
        if (((Boolean) row.getRowValueAt(UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber())).equals(isReadOnly)) {
          return true;
        }
      }
      return false;
    }

    /**
     * Perform upgrade on selected rows.
     */
    protected void performUpgrade() {
        ArrayList coregensList = new ArrayList();
        ArrayList currentlyExpandedCoregensList = new ArrayList();

        for (int i = 0; i < m_treeTableModel.getRowCount(); i++) {
            IpTreeTableRow row = (IpTreeTableRow) m_treeTableModel.getRowAt(i);
            if ((Boolean) row.getRowValueAt(UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber())) {
                IPSummaryInst m = row.getIpSummaryInst();
                // Only checked top blocks that are not dummy references start collection; scoped
                // children are not collected here.
                if (m != null && m.isTopBlock() && !m.isDummyRef()) {
                    collectInstances(row, coregensList);
                }
            }
            // With selective BD upgrade, upgradeable rows are also collected, checked or not.
            if (HSystem.isBdSelectiveUpgrade()) {
                collectSelectedInstances(row, i, currentlyExpandedCoregensList);
            }
        }

        UpgradeIpTask upgradeTask = new UpgradeIpTask(this,
                new UpgradeCommandTask(this, coregensList, currentlyExpandedCoregensList));
        TaskDialog dlg = new TaskDialog(view.getTopLevelFrame(), upgradeTask);
        dlg.showDialog();
    }

    /**
     * Update list with instances to be processed for upgrade
     */
    private void collectInstances(IpTreeTableRow row, ArrayList coregensList) {

        IPSummaryInst m = row.getIpSummaryInst();

        // Skip partition BD cell references
        if ((m != null) && !m.isPartitionBdCellRef()) {
            // Try to find the source file of the instance
            SourceFile sourceFile = m_planAheadTab.getProject().findSourceFile(new File(m.getInstFilename()));

            if (sourceFile == null) {
                // If file link isn't found try to find coregen instance that
                // matches the name
                CoreGenModule coregeninst = m_planAheadTab.getProject().getIpMgr().findIPInstByName(m.getInstName());

                // The list holds either source files or CoreGen modules, each at most once.
                if ((coregeninst != null) && !coregensList.contains(coregeninst)) {
                    coregensList.add(coregeninst);
                }
            } else {
                if (!coregensList.contains(sourceFile)) {
                    coregensList.add(sourceFile);
                }
            }
        }
    }

    /**
     * Adds instances which are selected to be upgraded in the table when doing selective IP upgrade
     */
    private void collectSelectedInstances(IpTreeTableRow row, int rowNum, ArrayList coregensList) {
        if (canUpgradeRow(row, rowNum)) {
            IPSummaryInst m = row.getIpSummaryInst();
            if ((m != null) && !m.isPartitionBdCellRef()) {
                CoreGenModule coregeninst = m_planAheadTab.getProject().getIpMgr().findIPInstByName(m.getInstName());
                if (coregeninst != null) {
                    // Unlike collectInstances, this list is not deduplicated.
                    coregensList.add(coregeninst);
                }
            }
        }

    }

    @Override
    public void clearTable() {
        cleanupPopups();
        if (m_objectMap != null) {
            m_objectMap.clear();
        }
        if (m_treeTableModel != null) {
            m_treeTableModel.clear();
        }
    }

    /**
     * Clean up any popups associated with the table
     */
    public void cleanupPopups() {
        // Each popup is hidden before cleanup and the field is nulled so a second call does
        // nothing.
        if (popupFour != null) {
            popupFour.hidePopup();
            popupFour.cleanup();
            popupFour = null;
        }
        if (popupThree != null) {
            popupThree.hidePopup();
            popupThree.cleanup();
            popupThree = null;
        }
        if (popupTwo != null) {
            popupTwo.hidePopup();
            popupTwo.cleanup();
            popupTwo = null;
        }
        if (popupOne != null) {
            popupOne.hidePopup();
            popupOne.cleanup();
            popupOne = null;
        }
    }

    /**
     * Intentionally blank; the context menu is built in
     * processRightMouseEvent.
     */
    @Override
    protected void initPopup(JPopupMenu popup) {

    }

    /**
     * Returns false since the IP status tree table panel has a context
     * menu that's manually created within processRightMouseEvent
     */
    @Override
    public boolean hasPopup() {

        return false;
    }

    /*
     * In response to a right-mouse-click event, the context-sensitive menu
     * should be initialized and displayed.
     * 
     * @param event The mouse event.
     */
    @Override
    public void processRightMouseEvent(MouseEvent event) {
        ContextMenu menu = new ContextMenu("IPStatusTablePanel");
        int rowIndex = m_treeTable.rowAtPoint(event.getPoint());
        // A click below the last row is treated as a click on the last row; in an empty table the
        // index stays -1.
        if (rowIndex == -1) {
            rowIndex = m_treeTable.getRowCount() - 1;
        }
        Row row = m_treeTable.getRowAt(rowIndex);

        // Rows without an instance are placeholders; they can only offer opening a block design.
        if ((row != null) && (row instanceof IpTreeTableRow) && (((IpTreeTableRow) row).getIpSummaryInst() == null)) {
            Selectable selectable = ((IpTreeTableRow) row).getSelectable();
            IPSummaryInst m = ((IpTreeTableRow) row).getIpSummaryInst();

            if ((selectable instanceof SourceFile) && (((SourceFile) selectable).getFileType().isBlockDesigns())
                    && (m == null || m.isScopedBdViewable())) {

                OpenDesignAction ac = new OpenDesignAction(this, OPEN_BLOCK_DESIGN_TITLE, selectable);
                String actionTitle = OPEN_BLOCK_DESIGN_TITLE;
                MenuItem mitem = new MenuItem(ac, PaResourceKeys.IPStatusTablePanel_OPEN_BLOCK_DESIGN);
                menu.add(mitem);
            }
        } else if ((row != null) && (row instanceof IpTreeTableRow) && (((IpTreeTableRow) row).getIpSummaryInst() != null)) {
            boolean checked = false;

            // Add all menu items
            if (!(((IpTreeTableRow) row).getIpSummaryInst().isScoped())) {
                menu.add(new MenuItem(ActionCommand.UPGRADE_IP, view));
            }

            // Add view change log
            checked = ((IpTreeTableRow) row).getIpSummaryInst().hasChangelog();
            AbstractAction pga = new ViewChangeLogAction(this, "View Change Log", row);
            pga.setEnabled(checked);
            menu.add(new MenuItem(pga, PaResourceKeys.IPStatusTablePanel_VIEW_CHANGE_LOG));

            // Add view upgrade log
            checked = ((IpTreeTableRow) row).getIpSummaryInst().hasUpgradeLog();
            pga = new ViewUpgradeLogAction(this, "View Upgrade Log", row);
            pga.setEnabled(checked);
            menu.add(new MenuItem(pga, PaResourceKeys.IPStatusTablePanel_VIEW_UPGRADE_LOG));

            // Add view product guide
            checked = ((IpTreeTableRow) row).getIpSummaryInst().hasProductGuide();
            pga = new ProductGuideAction(this, "View Product Guide", row);
            pga.setEnabled(checked);
            menu.add(new MenuItem(pga, PaResourceKeys.IPStatusTablePanel_VIEW_PRODUCT_GUIDE));
        }

        // Separators are tidied once all items are added, before the menu is shown.
        SwingUtils.hideDuplicateSeparators(menu);

        SwingUtils.showPopup(menu, event);
    }

    /**
     * Returns RSB file of matching name
     */
    protected RsbDiagramTree findFileByName(String name) {
        Collection<Design> designs = getView().getProject().getDesignSessionsOfType(ProjectDisplayType.IP_INTEGRATOR);
        for (Design d : designs) {
            RsbDiagramTree file = d.getDesignSource();
            // Only file names are compared, so designs in different directories with the same name
            // match the first one found.
            if (file.getFileName().equals(HFileUtils.getFileName(name))) {
                return file;
            }
        }
        return null;
    }

    /**
     * Cleanup IP status panel
     */
    @Override
    public void cleanup() {
        // Clear and destroy table and model if created
        clearTable();
        // The object map is dropped after clearing so later calls to clearTable skip it.
        m_objectMap = null;
        if (m_treeTableModel != null) {
            m_treeTableModel.cleanup();
        }
        m_treeTableModel = null;

        // Perform remaining cleanup
        super.cleanup();
    }

}
