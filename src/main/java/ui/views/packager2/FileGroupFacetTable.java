/*
 * Shows the current IP's file groups, their files and sub-core references as a tree table whose
 * columns are file and file group facets. populateRows rebuilds every row from ProjectFiles: in
 * grouped mode each group sits under a Standard or Advanced node by isGuiBasic, and in flat mode
 * files and sub-cores are added at the top level. handleTclEvent keeps the rows in step with
 * packager add, change and delete events for this component. The constructor builds the toolbar;
 * configureTreeTable fills the static type sets that getAddableObjects uses and installs
 * drag-and-drop and clipboard support.
 */
package ui.views.packager2;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TreeTableUtils;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.File2;
import ui.data.coregen.FileFacets;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupFacetsAccessor;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.Subcore;
import ui.data.common.collections.StringVector;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.definition.base.FileEncryptionChecker;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.packaging.tasks.ParameterList;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.packager.IpPackagerView;
import ui.views.facet.action.PopupMenuFactory;
import ui.views.treetable.property.PortTreeModel;
import ui.views.treetable.property.PortTreeRow;

public class FileGroupFacetTable 
    extends BaseTreeTable 
{
    /**
     * Used both as the preference key and as the key for every toolbar button this table creates.
     */
    private static final String facetTableKey = "_fileGroupFacetTable";
    /**
     * Static and shared by all instances, holding both File2 facets and FileGroup facets so each
     * row type finds its own columns.
     */
    private static final List facetColumns = 
        Arrays.asList(new Facet[] {
            FileFacets.getExportedNames(),
            FileFacets.getDependency(),
            FileFacets.getProcessingOrder(),
            FileFacets.getFileClass(),
            FileFacets.getXguiVersion(),
            FileFacets.getUsedIn(),
            FileFacets.getDescription(),
            FileFacets.getScopedToCells(),
            FileFacets.getScopedToRef(),
            FileGroupFacetsAccessor.getDisplayName(),
            FileGroupFacetsAccessor.getComponentSubcores(),
            FileGroupFacetsAccessor.getDependency(),
            FileGroupFacetsAccessor.getDescription(),
            FileGroupFacetsAccessor.getEnvIds(),
            FileGroupFacetsAccessor.getLanguage(),
            FileGroupFacetsAccessor.getFileClass(),
            FileGroupFacetsAccessor.getType()
        });

    private ToolBar m_toolBar;

    /**
     * Set on each right click from rowAtPoint; it is -1 when the click is below the last row.
     */
    int rightClickRow;

    /**
     * Starts false, so the table opens in grouped mode and the group toggle button starts
     * selected.
     */
    boolean flatView;

    ResourceButton expandAllAction;

    ResourceButton collapseAllAction;

    public FileGroupFacetTable( ViewContext2 context, IpPackagerView packagerActionSet ) {
        // Rows may hold files, file groups or sub-cores.
        super(context, packagerActionSet, 
            Arrays.asList( new BaseObject[] {
                new File2(), 
                new FileGroup(), 
                new Subcore()
            }), 
            facetColumns, PAResourceEtoH.FileGroupFacetTable_FILE_GROUP_FACET_TABLE
        );
        String title = "File Group Facet Table";
        initToolBar();
        sizeAllColumns();
    }

    /**
     * Determine if all of the files in a selection are in a given filegroup.
     */
    private static boolean allInGroup(Collection files, FileGroup fileGroup) {
        for (Iterator iter = files.iterator(); iter.hasNext();) {
            Selectable obj = (Selectable) iter.next();
            if (!(obj instanceof File2))
                return false;
            if (!((File2) obj).getParentObj().getName().equals(
                    fileGroup.getName()))
                return false;
        }
        return true;
    }

    /**
     * Relative names are resolved against projectRoot: "src/top.v" with root "/proj" becomes
     * /proj/src/top.v, while an absolute name is used as it is.
     */
    public static File resolveFile( File2 f, String projectRoot ) {
        File file;
        if (HFileUtils.isAbsolutePath(f.getName())) {
            file = new File(f.getName());
        }
        else {
            file = new File(projectRoot, f.getName());
        }
        return file;
    }

    private void initToolBar() {
        m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, view);

        // The toolbar is horizontal under the Synthetica look and feel and vertical under any
        // other.
        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        } else {
            m_toolBar.setOrientation(SwingConstants.VERTICAL);
        }

        createSearchButton(this, m_toolBar, this, facetTableKey);

        // One action instance serves both the collapse and expand buttons.
        TreeExpandCollapseAction action = new TreeExpandCollapseAction(this);

        collapseAllAction = m_toolBar.addButton("collapse_all", 
            "Collapse All", PAResourceEtoH.FileGroupFacetTable_COLLAPSE_ALL, this, action, facetTableKey);
        expandAllAction = m_toolBar.addButton("expand_all", 
            "Expand All", PAResourceEtoH.FileGroupFacetTable_EXPAND_ALL, this, action, facetTableKey);
        m_toolBar.addSeparator();

       // The toggle is selected when grouping is on, the inverse of flatView.
       m_toolBar.createToggleButton(new GroupByFileGroupAction(this), this, facetTableKey).setSelected(!flatView);

        m_toolBar.addSeparator();

        m_toolBar.addCommandButton(ActionCommand.PACKAGER_ADD_FILE_GROUP,this, facetTableKey);

        m_toolBar.addSeparator();

        String tooltip = "Refresh";
        m_toolBar.addButton(
            PopupMenuFactory.createUnnamedRefreshAction(view, this), 
            PAResourceEtoH.FileGroupFacetTable_REFRESH
        );

        m_toolBar.updateToolbar();
    }

    public ToolBar getToolBar() {
        return m_toolBar;
    }

    /**
     * Creates m_treeTableModel and sets the treetable model.
     */
    @Override
    public void initModel() {
        // The model starts empty; rows are added only by populateRows.
        m_treeTableModel = new ColumnRendererModel(new ArrayList(), visibleColumns);
        setModel(m_treeTableModel);     
    }

    @Override
    protected String getPreferenceKey() 
    {
        return facetTableKey;
    }
    

    @Override
    public void collapseAll() {
        // After a full collapse the top level is expanded again, so the Standard and Advanced
        // nodes still show their groups.
        super.collapseAll();
        expandFirstLevel();
    }

    @Override
    protected void configureTreeTable() 
    {
        // Fills the static type sets before the base configuration runs.
        initObjectSets();
        super.configureTreeTable();

        // enable data transfer
        m_treeTable.setDragEnabled(true);
        // ON_OR_INSERT allows drops on a row or between rows; FileTableTransferHandler decides
        // what either one means.
        m_treeTable.setDropMode(DropMode.ON_OR_INSERT);
        m_treeTable.setTransferHandler(
            new FileTableTransferHandler(this));
        ActionMap actionMap = m_treeTable.getActionMap();
        Action action = ClipboardUtils.createCutAction();
        // Each clipboard action is stored under its own NAME value, so any key binding that uses
        // that name reaches it.
        actionMap.put(action.getValue(Action.NAME), action);
        action = ClipboardUtils.createCopyAction();
        actionMap.put(action.getValue(Action.NAME), action);
        action = ClipboardUtils.createPasteAction();
        actionMap.put(action.getValue(Action.NAME), action);
    }
    
    @Override
    public void populateRows() {
        // The table is emptied first, so calling this again does not duplicate rows.
        clearTable();

        IPComponentDefinition project = owner.getCurrentIp();
        // The two bucket nodes are filled during the loop and attached to the root only after it,
        // in grouped mode.
        CheckableTreeRow checkedGroup = 
            new CheckableTreeRow(this, m_treeTableModel, "Standard");
        CheckableTreeRow uncheckedGroup = 
            new CheckableTreeRow(this, m_treeTableModel, "Advanced");
        for(Iterator iter = ProjectFiles.getFilesOfComponent(project).iterator();
            iter.hasNext();) {
            FileGroup group = (FileGroup) iter.next();
            PortTreeRow parent = new PortTreeRow(m_treeTableModel, group);
            StringVector childSubcores = new StringVector();
            group.getComponentSubcores(childSubcores);
            // The Sub-Core References node is added up front and removed if none of the sub-cores
            // is shown; for example, two sub-cores that are both in create mode leave the node
            // removed.
            if (childSubcores.size() > 0) {
                CheckableTreeRow cores = 
                    new CheckableTreeRow(this, m_treeTableModel, "Sub-Core References");
                addRow(parent, cores);
                boolean hideSubcores = true;
                for (Iterator scr = childSubcores.iterator(); scr.hasNext();) {
                    String subcoreName = (String) scr.next();
                    CheckableTreeRow childCore = 
                    new CheckableTreeRow(this, m_treeTableModel, subcoreName);
                    // Sub-cores in create mode are not listed.
                    if (!group.getSubcore(subcoreName).getCreateMode()) {
                        // In flat mode sub-core rows go to the top level instead of under the
                        // references node.
                        addRow(flatView ? null : cores, childCore);
                        hideSubcores = false;
                    }
                }
                if (hideSubcores) {
                    removeRow(cores);
                }
            }
            // In flat mode the group row itself is not attached, so only its files and sub-cores
            // appear.
            if (!flatView) {
                addRow(
                    group.getFileGroupType().isGuiBasic() ? checkedGroup : uncheckedGroup, 
                    parent);
            }
            for(Iterator siter = group.getAllFiles().iterator(); siter.hasNext();) {
                File2 curFile = (File2) siter.next();
                PortTreeRow row = new PortTreeRow(m_treeTableModel, curFile);
                // A null parent adds the file at the top level.
                addRow(flatView ? null : parent, row);
            }
        }
        if (!flatView) {
            addRow(null, checkedGroup);
            addRow(null, uncheckedGroup);
            // Expands the bucket nodes so the groups are visible without a click.
            expandFirstLevel();
        }
    }

    /**
     * Build a list of objects that can be created.
     */
    ArrayList getAddableObjects( boolean basic ) {
        IPComponentDefinition project = owner.getCurrentIp();
        // The assert is checked only when assertions are enabled; otherwise a null project fails
        // at getFileGroup.
        assert(project != null);
        ArrayList addable = new ArrayList();
        long nTypes = FileGroupTypes.size();
        for (int n = 0; n < nTypes; n++) {
            FileGroupType type = FileGroupTypes.getAt(n);
            if (!type.isGuiRecommended()) {
                // Skip the whacky ones.
                continue;
            }
            // With basic true only isGuiBasic types pass; with basic false only the others do.
            if (type.isGuiBasic() ? !basic : basic) {
                // Skip types that don't match the requested level.
                continue;
            }
            // Types in a shared set are mutually exclusive: if the project already has a group of
            // any type in the set, no type from that set is offered. For example, an existing
            // group of one primary language type hides every other shown type.
            if (defaultShownObjects.contains(type)) {
                boolean contained = false;
                for (Iterator siter = defaultShownObjects.iterator(); siter.hasNext();) {
                    FileGroupType curType = (FileGroupType) siter.next();
                    if (project.getFileGroup(curType) != null) {
                        contained = true;
                        break;
                    }
                }
                if (!contained) {
                    addable.add(type);
                }
            }
            else if (defaultHiddenObjects.contains(type)) {
                boolean contained = false;
                for (Iterator siter = defaultHiddenObjects.iterator(); 
                    siter.hasNext();) {
                    FileGroupType curType = (FileGroupType) siter.next();
                    if (project.getFileGroup(curType) != null) {
                        contained = true;
                        break;
                    }
                }
                if (!contained) {
                    addable.add(type);
                }
            }
            else {
                // just test if it's already in the component.
                if (project.getFileGroup(type) == null) {
                    addable.add(type);
                }
            }
        }
        return addable;
    }

    /**
     * Static and shared by every table instance; initObjectSets fills each set on first use and
     * refills it if it is empty.
     */
    private static ParameterList defaultHiddenObjects = null;

    private static ParameterList defaultShownObjects = null;

    private void initObjectSets() {
        // Shown types are the secondary and primary language choices plus the synthesis netlist
        // type.
        if (defaultShownObjects == null || defaultShownObjects.isEmpty()) {
            defaultShownObjects = new ParameterList(Languages.getSecondaryChoices());
            defaultShownObjects.addAll(Languages.getPrimaryChoices());
            defaultShownObjects.add(FileGroupTypes.synthNetlist());
        }
        if (defaultHiddenObjects == null || defaultHiddenObjects.isEmpty()) {
            // Hidden types are the tertiary language choices plus the three simulation types.
            defaultHiddenObjects = 
                new ParameterList(Languages.getTertiaryChoices());
            defaultHiddenObjects.addItems(FileGroupTypes.allSim(), 
                                          FileGroupTypes.vhdlSim(), 
                                          FileGroupTypes.verilogSim());
        }
    }

    /**
     * The row selected in the tree table when it is a file, group or sub-core row, else null.
     */
    PortTreeRow getSelectedRow() {
        // getSelectedRow returns -1 when nothing is selected, and bucket rows that are not
        // PortTreeRow also give null.
        int row = m_treeTable.getSelectedRow();
        Object rowAt = (row < 0) ? null : m_treeTable.getRowAt(row);
        return (rowAt instanceof PortTreeRow) ? (PortTreeRow) rowAt : null;
    }

    PortTreeRow findFileRow( File2 f ) {
        PortTreeRow row = null;
        if (f == null) {
            return null;
        }
        // The group row is found by the language name of the file's parent group, then its
        // children are searched by file name. If either step fails, the result is null.
        PortTreeRow parent = 
            findRowByName(Languages.getLanguageName(f.getParentObj()));
        if (parent == null) {
            return null;
        }
        for (Iterator iter = TreeTableUtils.getChildren(m_treeTableModel, parent).iterator(); 
            iter.hasNext();) {
            Row child = (Row) iter.next();
            if (child instanceof PortTreeRow) {
                row = (PortTreeRow) child;
                String name = row.getName();
                if (name.equals(f.getName())) {
                    break;
                }
                // Cleared after each mismatch so that the last child scanned is not returned when
                // no name matched.
                row = null;
            }
        }
        return row;
    }

    @Override
    public void handleTclEvent(HTclEvent e) {
        // Events tied to another component are ignored; events with no component parent are always
        // handled.
        FileEvent event = new FileEvent(e);
        if (event.hasComponentParent()) {
            if (!event.isSameComponent(getProject())) {
                return;
            }
        }
        switch ((RDITclEventType) e.getType()) {
            case PACKAGER_OBJECT_ADD:
                if (e.isAfter()) {
                    // Adding or changing a file group rebuilds the whole table after the event;
                    // other object types go to the base handler. Before-events of these kinds are
                    // ignored.
                    if (event.getDataType() == ObjectType.FILE_GROUP) {
                        refreshTable();
                        break;
                    }
                    super.handleTclEvent(e);
                }
                break;
            case PACKAGER_OBJECT_CHANGE:
                if (e.isAfter()) {
                    if (event.getDataType() == ObjectType.FILE_GROUP) {
                        refreshTable();
                        break;
                    }
                    super.handleTclEvent(e);
                }
                break;
            case PACKAGER_OBJECT_DELETE:
                // Deletes are handled before they happen, while the object can still be read to
                // find its row.
                if (e.isBefore()) {
                    if (containsObject(event.getDataType())) {
                        PortTreeRow row = null;
                        // With a zero native pointer, no row lookup is tried and the table is
                        // rebuilt below.
                        if (NativePointers.nativePointer(event.getDataObject()) != 0L) {
                            if (event.getDataType() == 
                                    ObjectType.FILE_GROUP) {
                                row = findRowByName(Languages.getLanguageName(
                                    (FileGroup) event.getDataObject()));
                            }
                            else if (event.getDataType() == ObjectType.FILE) {
                                row = findFileRow( (File2) event.getDataObject());
                            }
                            else if (event.getDataType() == ObjectType.SUBCORE) {
                                row = findRowByName(((Subcore) event.getDataObject()).getName());
                            }
                        }
                        // A matched row is removed on its own and the rest of the table is kept.
                        if (row != null) {
                            removeRow(row);
                        }
                        else {
                            // Without a matching row the table is cleared now and rebuilt through
                            // invokeLater, so populateRows runs after this before-delete handler
                            // returns, with the expanded state saved and restored around it.
                            saveExpandedState();
                            clearTable();
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    populateRows();
                                    restoreExpandedState();
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    void applyViewMode( boolean flat ) {
        // flat is only compared here and flatView is not changed, so the caller sets flatView
        // first; the expanded state is saved only when the two agree.
        if ((flat && flatView) || (!flat && !flatView)) {
            saveExpandedState();
        }
        m_treeTable.setShowsRootHandles(!flatView);
        populateRows();
        // The file group name column is shown only in flat mode, where no group rows show which
        // group a file belongs to.
        int columnIndex = ((PortTreeModel) m_treeTableModel).findColumn(FileFacets.getFileGroupName());
        if (flatView) {
            TableColumnChooser.showColumn(m_treeTable, columnIndex, -1);
        }
        else {
            TableColumnChooser.hideColumn(m_treeTable, columnIndex);
        }
        if (!flatView) {
            // Expanded state is restored only in grouped mode, since flat mode has no nodes to
            // expand.
            restoreExpandedState();
        }
        scrollToSelection2();
    }

    void scrollToSelection2() {
        if (!isAutoExpand()) {
            return;
        }
        // Finds the lowest row index among the selected files and groups: selections at rows 12
        // and 4 scroll to row 4. If none is found, the value stays at MAX_VALUE and nothing
        // scrolls.
        int index = Integer.MAX_VALUE;
        ArrayList objects = getSelectedModelObjects();
        for (Iterator iter = objects.iterator(); iter.hasNext();) {
            Selectable selectable = (Selectable) iter.next();
            if (selectable != null) {
                if (selectable instanceof File2 ||
                    selectable instanceof FileGroup) {
                    makeVisible(selectable);
                    int current = getRowIndex(selectable);
                    // Rows that are still not visible give -1 and are skipped.
                    if (current < index && current > -1) {
                        index = current;
                    }
                }
            }
        }
        if (index < Integer.MAX_VALUE) {
            scrollToRow(index);
        }
    }

    @Override
    public void initPopup( JPopupMenu menu ) {
        // A new menu is built for each popup, from the selection current at that moment.
        FacetMenu fm = new FileGroupFacetMenu( this, 
            owner, m_selection.getSelectedObjects()
        );

        addMenuItem(menu, fm.getOpenItem());
        menu.addSeparator();
        addMenuItem(menu, fm.getAddItem());
        addMenuItem(menu, fm.getAddFilesItem());
        addMenuItem(menu, fm.getAddFileGroupItem());
        addMenuItem(menu, fm.getRemoveItem());
        menu.addSeparator();
        addMenuItem(menu, fm.getMoveUpItem());
        addMenuItem(menu, fm.getMoveDownItem());
        addMenuItem(menu, fm.getPropertiesItem());
        menu.addSeparator();
        addMenuItem(menu, fm.getRefreshItem());

        // Items from the base class are added below the file group items.
        super.initPopup(menu);
    }

    @Override
    public void processRightMouseEvent(MouseEvent event) {
        super.processRightMouseEvent(event);
        if (SwingUtilities.isRightMouseButton(event)) {
            // Recorded after the base handling, so it reflects the row under this right click.
            rightClickRow = m_treeTable.rowAtPoint(event.getPoint());
        }
    }

    @Override
    protected void doubleClick() {
        // Only file rows respond to a double click; groups and sub-cores do nothing.
        Selectable s = m_selection.getFirst();
        if (s instanceof File2) {
            File2 file = (File2) s;

            IPComponentDefinition project = owner.getCurrentIp();
            assert(project != null);
           // Relative file names are resolved against the project's root directory.
           File actualFile = resolveFile(file, project.getRootDirectory());

            // An existing, readable regular file opens inside the tool; a name that passes isUrl
            // opens in the browser.
            if (actualFile.exists()
                    && actualFile.isFile()
                    && actualFile.canRead()) {
                new ProjectSettingsAction(view).openFile(
                    actualFile.getAbsolutePath());
            }
            else if (isUrl(file.getName())) {
                openUrl(file.getName());
            }
            // Otherwise report why the file could not be opened
            else {
                // Otherwise a dialog reports the checks that failed: existence, path, expected
                // header and readability.
                ProjectSettingsAction.showCannotOpen(
                    view.getTopLevelFrame(), 
                    actualFile.getName(), 
                    actualFile.exists(), 
                    HFileUtils.pathExists((actualFile)), 
                    FileEncryptionChecker.hasExpectedHeader( actualFile ), 
                    true, 
                    actualFile.canRead(), 
                    actualFile);
            }
        }
    }

    /**
     * Tells whether the transferred objects are all files that already belong to the target
     * group, so that dropping them there only changes their order.
     */
    static boolean isReorderWithinGroup(Collection transferData, FileGroup targetGroup) {
        // Parents are compared by native pointer, not by name, so two groups with the same name
        // are still different. A mix of files from the target group and one from another group
        // returns false.
        for (Object item : transferData) {
            if (!(item instanceof File2)
                    || FileGroup.getCPtr(((File2) item).getParentObj()) != FileGroup.getCPtr(targetGroup)) {
                return false;
            }
        }
        // An empty transfer returns false, so it never counts as a reorder.
        return !transferData.isEmpty();
    }

    final void openUrl(String url) {
        try {
            // Any failure, such as a malformed URI or no desktop browse support, is swallowed and
            // nothing is shown to the user.
            Desktop.getDesktop().browse(new URI(url));
        }
        catch (Exception e) {
            // Silently ignore.
        }
    }


}
