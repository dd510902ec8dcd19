/*
 * Shows the project's IP cores as a sortable tree table, with rows grouped by repository, by
 * taxonomy path, by both, or listed flat. The groupBits set holds that grouping: it starts from
 * preferences (always empty in compact mode), and the setters change it and write preferences, but
 * rows change only when refreshTable or reloadTable rebuilds them. applyColumnLayout calls
 * buildModel, which picks one of two builders; each filters cores, counts them and hangs their
 * rows under folder rows that ensureGroupPath creates and caches in a map keyed by path. The popup
 * menu is assembled from the current selection, and display defaults are applied on the first
 * addNotify.
 */
package ui.views.actions;

import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.function.Predicate;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.actions.RemoveFromProjectCommand;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataIterator;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.RootFolder;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.CoreContext;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.IPRepositoryVector;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.lnf.HLookAndFeel;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ViewContext2;
import ui.views.repository.RepositoryPanel;

/**
 * Core Tree Panel.
 */
public class CoreTreePanel extends RepositoryPanel {

    /**
     * Bit indexes into groupBits; taxonomy grouping uses bit 0 and repository grouping uses bit 1,
     * and an empty set means a flat list.
     */
    static final int FLAT_GROUP_TAXONOMY = 0;
    static final int FLAT_GROUP_REPOSITORY = 1;
    /**
     * Double-click handler added to the table in the constructor and kept here so the same
     * instance stays reachable after it is registered.
     */
    protected final transient MouseListener mouseListener;
    /**
     * When true, cores that are incompatible with the project are left out of the table:
     * buildFromRepositories tests for a non-empty incompatibility label, and buildFromCores uses
     * isCompatibleWithProject.
     */
    protected boolean showCompatibleOnly;
    /**
     * Core service that buildFromCores iterates when the panel is compact or shows hidden cores.
     */
    private transient CoreGenService coreProject;
    private boolean showProductionOnly;
    /**
     * Compact mode picks buildFromCores, can hide the header, narrows the name column, keeps a
     * separate column-layout key and turns off the popup.
     */
    boolean compactMode;
    /**
     * When true, buildModel uses buildFromCores, and cores hidden by default stay in the table.
     */
    private boolean includeHidden = false;
    /**
     * Catalog filter in which a match removes the core from view: a matching core is still counted
     * in totalCount but not in shownCount. Null filters nothing.
     */
    private CatalogFilterOptions coreFilter;
    /**
     * Eligible and visible core counts. buildFromRepositories resets them to zero and then each
     * addCoresUnder call adds to them; buildFromCores assigns them outright.
     */
    private int totalCount = 0;
    private int shownCount = 0;
    /** Whether the tree may show rows expanded; recorded by setTreeExpanded. */
    protected boolean expandTree = true;
    /**
     * Guards addNotify so applyTreeDefaults runs only on the first call.
     */
    private boolean treeDefaultsApplied = false;

    /**
     * Current grouping, read by every builder while rows are placed and by setShowsRootHandles.
     */
    private BitSet groupBits = new BitSet(0);
    /**
     * Backbone repositories keyed by repository path; findRepository consults this map only when
     * repositoriesByName has no entry.
     */
    transient HashMap coresByName;
    /**
     * Regular repositories keyed by repository path; the popup offers repository actions only for
     * paths found here.
     */
    private transient HashMap repositoriesByName;
    /**
     * Optional search field; when it is set, refreshTable expands all rows and refreshes its row
     * count after a rebuild.
     */
    QuickTableFilterField filterField;
    /**
     * Extra predicate used only by buildFromCores; a core for which it returns true is dropped
     * before counting.
     */
    private Predicate extraFilter;

    /**
     * Full panel: toolbar buttons, no shown toolbar, no compact mode and no extra filter.
     */
    public CoreTreePanel(final ViewContext2 viewContext, final CatalogFilterOptions filter) {
        this(viewContext, filter, true, false, false, null);
    }

    /**
     * One flag drives three settings: compact=true gives toolbarButtons=false, showToolbar=true
     * and compactMode=true, and compact=false gives the reverse.
     */
    public CoreTreePanel(final ViewContext2 viewContext, final CatalogFilterOptions filter, boolean compact, Predicate extraFilter) {
        this(viewContext, filter, !compact, compact, compact, extraFilter);
    }

    /**
     * All fields that buildModel reads (maps, filter, preferences, groupBits, compactMode) are set
     * before createModel and applyColumnLayout build the first rows, so that order must be kept.
     */
    public CoreTreePanel(final ViewContext2 viewContext, final CatalogFilterOptions filter, boolean toolbarButtons, boolean showToolbar, boolean compactMode, Predicate extraFilter) {
        super(
                viewContext, toolbarButtons, showToolbar,
            ((ui.resource.ResourceStrings) null).CoreTreeTablePanel_CORE_TREE_TABLE);
        String tableName = "Core tree table";
        coreProject = view.getProject().getIpMgr();
        this.extraFilter = extraFilter;
        this.repositoriesByName = IPRepositoryUtils.getRepositoryMap(view.getProject().getRepositoryConfig());
        this.coresByName = IPRepositoryUtils.getBackboneRepositoryMap(view.getProject().getRepositoryConfig());
        this.coreFilter = filter;
        this.showProductionOnly = Preferences.getInstance().getPreference("SHOW_PRODUCTION_IP_ONLY", true);
        // By default only compatible IP is shown, unless the project allows incompatible IP, in
        // which case the default flips to false.
        this.showCompatibleOnly = Preferences.getInstance().getPreference("SHOW_COMPATIBLE_IP_ONLY", !view.getProject().allowsIncompatibleIp());
        // A flat-list preference or compact mode leaves groupBits empty; otherwise each grouping
        // bit is set from its own preference, and both default to on.
        if (Preferences.getInstance().getPreference("SHOW_FLAT_IP_LIST", false) == true || compactMode) {
            groupBits.clear();
        } else {
            groupBits.clear();
            if (Preferences.getInstance().getPreference("GROUP_IP_BY_REPOSITORY", true)) groupBits.set(FLAT_GROUP_REPOSITORY);
            if (Preferences.getInstance().getPreference("GROUP_IP_BY_TAXONOMY", true)) groupBits.set(FLAT_GROUP_TAXONOMY);
        }
        this.compactMode = compactMode;
        // Hides the header by giving it zero size, and gives the stripe provider a single colour,
        // the table background, so rows do not alternate colours.
        if (this.compactMode && ProjectSettings.isEnableIpiPr824820()) {
            m_treeTable.getTableHeader().setVisible(false);
            m_treeTable.getTableHeader().setPreferredSize(new Dimension(0, 0));
            m_treeTable.setTableStyleProvider(new RowStripeTableStyleProvider(new Color[]{m_treeTable.getBackground()}));
        }
        m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Root handles appear only when rows are grouped, because flat rows have no children to
        // expand.
        m_treeTable.setShowsRootHandles(!groupBits.isEmpty());
        m_treeTable.setDragEnabled(true);
        mouseListener = new DoubleClickListener(this);
        m_treeTable.addMouseListener(mouseListener);
        // The model must exist before applyColumnLayout, since buildModel adds rows into
        // m_treeTableModel.
        createModel();
        applyColumnLayout();

        // With repository grouping, the repository rows open at once so their cores or taxonomy
        // folders are visible.
        if (isGroupByRepository()) {
            m_treeTableModel.expandFirstLevel();
        }
        // Installed after the first layout so the name column exists when the renderer is set.
        HTableUtils.getTableColumn(m_treeTable, IpColumn.NAME.getColumnIndex()).setCellRenderer(new SelectableCellRenderer(this, this));
    }

    public void setFilterField(QuickTableFilterField filterField) {
        this.filterField = filterField;
    }

    /**
     * Returns the core's incompatibility message for the given context; callers treat a valid
     * (non-empty) result as "incompatible" and an empty one as "usable here".
     */
    public static String getCoreLabel( IpDataSummary core, final CoreContext coreContext) {
        return core.getIncompatibilityMessage(coreContext, true);
    }

    @Override
    protected SortableTable createTable() {
        // Builds the filtering tree table with a core-specific transfer handler and binds the
        // standard copy action under its own name, so the copy keystroke goes through that
        // handler.
        m_treeTable = new FilterTreeTable(this, getResource());
        m_treeTable.setDragEnabled(true);
        m_treeTable.setTransferHandler(new CoreTransferHandler(this));
        m_treeTable.getActionMap().put(
            TransferHandler.getCopyAction().getValue("Name"),   
            TransferHandler.getCopyAction());
        return m_treeTable;
    }
    
    protected String getColumnsKey() {
       return "IP_TREE_COLUMNS";
    }
    
    /**
     * Rows held as CatalogTreeRow are turned into their text for the column; any other value is
     * returned unchanged.
     */
    public Object getCellValue(int row, int column) {
        final Object v = m_treeTable.getValueAt(row, column);
        if (v instanceof CatalogTreeRow) {
            return (((CatalogTreeRow) v).getColumnText(column));
        }
        return v;
    }
    
    
    @Override
    public void setSearchPanelShowing(boolean appearing) {
        // Saves the search panel's visibility so that it persists in preferences.
        super.setSearchPanelShowing(appearing);
        Preferences.getInstance().setPreference("IP_CATALOG_CORES_SEARCH", appearing);
    }

    /**
     * Starts the model with no column list of its own; the columns then come from the row objects
     * and applyColumnLayout.
     */
    private void createModel() {
        ArrayList cols = new ArrayList();
        m_treeTableModel = new ColumnTreeTableModel(cols);
        setModel(m_treeTableModel);
    }

    @Override
    public boolean hasPopup() {
        return !compactMode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getShownCount() {
        return shownCount;
    }

    @Override
    protected void initPopup(JPopupMenu popupMenu) {
        boolean synthetica = HLookAndFeel.isSyntheticaLNF();
        boolean aiUnavailable = false;
        boolean incompatibleIp = false;
        Selectable selectedObject = m_selection.getFirstOfType(ObjectType.CORE);
        if ( (selectedObject instanceof IpDataSummary) && ((IpDataSummary)selectedObject).isUnavailable())
            aiUnavailable = true;
        if ( (selectedObject instanceof IpDataSummary) && ((IpDataSummary)selectedObject).isManuallyDisabled())
            incompatibleIp = true;
        boolean blankLabel = false;
        if ( (selectedObject instanceof IpDataSummary) ) 
            blankLabel = !Strings.isValid(getCoreLabel((IpDataSummary)selectedObject, getCoreContext()));
        
        // Properties, IP settings, add-repository and remove items are added for every selection;
        // their enablement comes from the view's command handlers.
        MenuItem propertiesItem = this.createMenuItem(WorkspaceCommand.PROPERTIES);
            propertiesItem.setMnemonic('P');
            popupMenu.add(propertiesItem);
            popupMenu.addSeparator();

            MenuItem ipSettingsItem = createMenuItem(ActionCommand.IP_SETTINGS);
        
            ipSettingsItem.setMnemonic('S');
            if (synthetica) {
                ipSettingsItem.setIcon(null);
            }
            popupMenu.add(ipSettingsItem);
        
            MenuItem addItem = createAddRepositoryItem(this.view);
            addItem.setMnemonic('A');
            if (synthetica) {
                addItem.setIcon(null);
            }
            popupMenu.add(addItem);
        
            MenuItem removeItem = createRemoveFromProjectItem(this.view);
            if (synthetica) {
                removeItem.setIcon(null);
            }
            removeItem.setMnemonic('R');
            popupMenu.add(removeItem);
            popupMenu.addSeparator();
            // The core-specific section is built only when the first selected object is a core
            // summary.
            if ((selectedObject instanceof IpDataSummary)) {
                MenuItem customizeCoreItem = createMenuItem(ActionCommand.CUSTOMIZE_CORE);
                customizeCoreItem.setMnemonic('C');
                customizeCoreItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
                popupMenu.add(customizeCoreItem);
        
            MenuItem editInIpiItem = createMenuItem(ActionCommand.EDIT_IN_IP_PACKAGER);
            // Edit in packager is added only if its handler can run, and then it is disabled again
            // for an unavailable or manually disabled core.
            if (editInIpiItem.isEnabled()) {
                editInIpiItem.setMnemonic('E');
                editInIpiItem.setEnabled(!aiUnavailable && !incompatibleIp);
                popupMenu.add(editInIpiItem);
            }
        // The metadata-editing item exists only under the advanced IP GUI setting.
        if (ProjectSettings.isIpsGuiAdvanced()) {
            IpDataSummary core = (IpDataSummary) selectedObject;
            MenuItem editMetadataItem = new MenuItem(new PackagerAction(this, "Edit IP Meta Data", core),
                ((ui.resource.ResourceStrings) null).CoreTreeTablePanel_EDIT_IP_META_DATA);
            editMetadataItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
            editMetadataItem.setMnemonic('M');
            popupMenu.add(editMetadataItem);
        }            
        // A core that is not built in gets a toggle: Enable if it is manually disabled (which
        // needs only availability), otherwise Disable (which also needs an empty incompatibility
        // label).
        if (!((IpDataSummary)selectedObject).isBuiltIn()) {
            IpDataSummary core = (IpDataSummary) selectedObject;
            if (core.isManuallyDisabled()) {
                MenuItem enableIPItem = new MenuItem(new EnableCoreAction(this, "Enable IP", core),
                    ((ui.resource.ResourceStrings) null).CoreTreeTablePanel_ENABLE_IP);
                enableIPItem.setEnabled(!aiUnavailable);
                enableIPItem.setMnemonic('E');
                popupMenu.add(enableIPItem);
            } else {
                MenuItem disableIPItem = new MenuItem(new DisableCoreAction(this, "Disable IP", core),
                    ((ui.resource.ResourceStrings) null).CoreTreeTablePanel_DISABLE_IP);
                disableIPItem.setEnabled(!aiUnavailable && blankLabel);
                disableIPItem.setMnemonic('E');
                popupMenu.add(disableIPItem);
            }
        }
        // Delete appears when the advanced setting is on or the core is not built in, and only for
        // an available core with no incompatibility message.
        if ((ProjectSettings.isIpsGuiAdvanced() || !((IpDataSummary)selectedObject).isBuiltIn())
                && !((IpDataSummary)selectedObject).isUnavailable()
                && !Strings.isValid(getCoreLabel((IpDataSummary) selectedObject, getCoreContext())) 
               ) {
            MenuItem deleteIPItem = new RemoveFromProjectCommand(view).createMenuItem();
            deleteIPItem.setText("Delete IP", ((ui.resource.ResourceStrings) null).CoreTreeTablePanel_DELETE_IP);
            popupMenu.add(deleteIPItem);
        }
       popupMenu.addSeparator();
       MenuItem showLicenseStatusItem = createMenuItem(ActionCommand.SHOW_LICENSE_STATUS);
        showLicenseStatusItem.setMnemonic('L');
        popupMenu.add(showLicenseStatusItem);
       
       MenuItem showCompatibleFamiliesItem = createMenuItem(ActionCommand.SHOW_COMPATIBLE_FAMILIES);
        showCompatibleFamiliesItem.setMnemonic('F');
        popupMenu.add(showCompatibleFamiliesItem);

       MenuItem showCompatibleSimsItem = createMenuItem(ActionCommand.SHOW_COMPATIBLE_SIMULATORS);
        showCompatibleSimsItem.setMnemonic('S');
        popupMenu.add(showCompatibleSimsItem);

        popupMenu.addSeparator();
        MenuItem showDataSheetItem = createMenuItem(ActionCommand.SHOW_DATA_SHEET);
        showDataSheetItem.setMnemonic('D');
        showDataSheetItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
        popupMenu.add(showDataSheetItem);

        MenuItem showProductGuideItem = createMenuItem(ActionCommand.SHOW_PRODUCT_GUIDE);
        showProductGuideItem.setMnemonic('G');
        showProductGuideItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
        popupMenu.add(showProductGuideItem);

        MenuItem showChangeLogItem = createMenuItem(ActionCommand.SHOW_CHANGE_LOG);
        showChangeLogItem.setMnemonic('V');
        showChangeLogItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
        popupMenu.add(showChangeLogItem);

        MenuItem showWebpageItem = createMenuItem(ActionCommand.SHOW_PRODUCT_WEBPAGE);
        showWebpageItem.setMnemonic('W');
        // The web page item ignores aiUnavailable, unlike the other documentation items, so it
        // stays usable for an unavailable core.
        showWebpageItem.setEnabled(!incompatibleIp && blankLabel);
        popupMenu.add(showWebpageItem);

        MenuItem showAnswerRecordItem = createMenuItem(ActionCommand.SHOW_ANSWER_RECORD);
        showAnswerRecordItem.setMnemonic('A');
        showAnswerRecordItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
        popupMenu.add(showAnswerRecordItem);

        MenuItem showReadMeItem = createMenuItem(ActionCommand.SHOW_READ_ME);
        showReadMeItem.setMnemonic('R');
        showReadMeItem.setEnabled(!aiUnavailable && !incompatibleIp && blankLabel);
        popupMenu.add(showReadMeItem);
            }
        // **************************************** 
        // Repository level popup menu contributions
        // **************************************** 
        Selectable repoObject = m_selection.getFirstOfType(ObjectType.CORE_IP_REPOSITORY);
        // Repository actions are offered only for regular repositories, meaning those whose path
        // is a key of repositoriesByName; backbone repositories get none.
        if (repoObject instanceof IPRepository && repositoriesByName.containsKey(((IPRepository)repoObject).getRepositoryPath())) {
            IPRepository repo = (IPRepository) repoObject;
            popupMenu.addSeparator();

            MenuItem addIpFromFile = new MenuItem(new AddRepositoryAction(this, "Add IP to Repository...", repo), 
                ((ui.resource.ResourceStrings) null).CoreTreeTablePanel_ADD_IP_TO_REPOSITORY);
            addIpFromFile.setMnemonic('I');
            popupMenu.add(addIpFromFile);
            popupMenu.add(createAddRepositoryItem(this.view));
            MenuItem refreshItem = createRefreshItem(view, repo);
            refreshItem.setMnemonic('f');
            popupMenu.add(refreshItem);
        }
    }

    /**
     * Each item runs its command through CommandActionListener, and its enabled and visible state
     * is read from the view's handler. With no handler the item is disabled and hidden.
     */
    private MenuItem createMenuItem(Command cmd) {
        MenuItem item = new MenuItem(cmd);
        item.addActionListener(new CommandActionListener(this, cmd));
        item.setEnabled(isCommandEnabled(cmd));
        item.setVisible(isCommandVisible(cmd));
        return item;
    }

    private boolean isCommandEnabled(Command cmd) {
        CommandHandler handler = view.findCommand(cmd);
        return handler != null && handler.canRunCommand();
    }

    private boolean isCommandVisible(Command cmd) {
        CommandHandler handler = view.findCommand(cmd);
        return handler != null && handler.canShow();
    }
    public boolean isShowProductionOnly() {
        return showProductionOnly;
    }

    /**
     * Changes the flag and the preference only; callers must call refreshTable or reloadTable to
     * rebuild the rows.
     */
    public void setShowProductionOnly(boolean show) {
        this.showProductionOnly = show;
        Preferences.getInstance().setPreference("SHOW_PRODUCTION_IP_ONLY", showProductionOnly);
    }

    public boolean isShowCompatibleOnly() {
        return showCompatibleOnly;
    }

    /**
     * Stores the flag and its preference; the rows are filtered by it only on the next rebuild.
     */
    public void setShowCompatibleOnly(boolean show) {
        this.showCompatibleOnly = show;
        Preferences.getInstance().setPreference("SHOW_COMPATIBLE_IP_ONLY", showCompatibleOnly);
    }

    public boolean isFlatList() {
        return (groupBits.isEmpty());
    }

    /**
     * The key the table's column layout is kept under; the compact search list hides other
     * columns, so it keeps its own.
     */
    String getPreferenceKey() {
        return compactMode ? "IP_CATALOG_COMPACT_CORE_TREE_TABLE" : "IP_CATALOG_CORE_TREE_TABLE";
    }

    /**
     * Whether clearing the filter folds the tree back to its first level; a flat list has no
     * groups to fold.
     */
    boolean shouldCollapseOnClear() {
        return !isFlatList();
    }

    /**
     * Turning the flat list off restores grouping from the two grouping preferences rather than
     * from the last in-memory bits; either way, the flat-list preference is written.
     */
    public void setFlatList(boolean isFlatList) {
        if (isFlatList) {
            groupBits.clear();
        } else {
            groupBits.clear();
            if (Preferences.getInstance().getPreference("GROUP_IP_BY_REPOSITORY", true)) {
                groupBits.set(FLAT_GROUP_REPOSITORY);
            }
            if (Preferences.getInstance().getPreference("GROUP_IP_BY_TAXONOMY", true)) {
                groupBits.set(FLAT_GROUP_TAXONOMY);
            }
        }
        Preferences.getInstance().setPreference("SHOW_FLAT_IP_LIST", isFlatList);
    }
    
    public boolean isGroupByRepository() {
        return groupBits.get(FLAT_GROUP_REPOSITORY);
    }

    /**
     * Enabling or disabling taxonomy grouping also records the flat-list preference as false. If
     * both grouping bits end up cleared, the list is still flat in practice, because groupBits is
     * empty.
     */
    public void setGroupByTaxonomy(boolean enableGroup) {
        groupBits.set(FLAT_GROUP_TAXONOMY, enableGroup);
        Preferences.getInstance().setPreference("GROUP_IP_BY_TAXONOMY", enableGroup);
        Preferences.getInstance().setPreference("SHOW_FLAT_IP_LIST", false);
    }

    /**
     * Mirrors setGroupByTaxonomy for the repository bit; rows change only on the next rebuild.
     */
    public void setGroupByRepository(boolean enableGroup) {
        groupBits.set(FLAT_GROUP_REPOSITORY, enableGroup);
        Preferences.getInstance().setPreference("GROUP_IP_BY_REPOSITORY", enableGroup);
        Preferences.getInstance().setPreference("SHOW_FLAT_IP_LIST", false);
    }

     /**
      * Takes effect on the next rebuild, when buildModel switches to buildFromCores.
      */
     public void setIncludeHidden(boolean includeHidden) {
        this.includeHidden = includeHidden;
    }
    
    /**
     * Rebuilds the rows and then lays out the columns. Preference loading is paused and the model
     * is marked as adjusting while rows are added, so that partial states are not saved or
     * redrawn. Default widths, sorting and the hidden vendor and repository columns are applied
     * first, and saved column and sort preferences load after them, so a user's layout overrides
     * the defaults. The final refresh publishes the finished model.
     */
    protected void applyColumnLayout() {
        final TablePreferenceSupport preferenceKeeper = m_treeTable.getTableColumnPreferenceKeeper();

        // Suspend column preference loading while the model is rebuilt
        if (preferenceKeeper != null) {
            preferenceKeeper.setPrefLoading(true);
        }
        getTreeTable().getTreeTableModel().setAdjusting(true);
        buildModel();
        sizeColumns();
        sort();
        TableColumnChooser.hideColumn(getTable(), IpColumn.VENDOR.getColumnIndex());
        TableColumnChooser.hideColumn(getTable(), IpColumn.REPOSITORY.getColumnIndex());

        if (preferenceKeeper != null) {
            preferenceKeeper.setPrefLoading(false);
        }
        if (m_treeTable.hasTableColumnPreference()) {
            m_treeTable.loadTableColumnPreference();
        }
        m_treeTable.applySortingPreference();
        getTreeTable().getTreeTableModel().setAdjusting(false);
       getTreeTable().getTreeTableModel().refresh();
    }

    private void sort() {
        // Sorts on column 0, then on column 1 with the two flags set to false.
        m_treeTable.sortColumn(0);
        m_treeTable.sortColumn(1, false, false);
        
    }

    /**
     * Rebuilds the rows without re-reading the repository maps, keeping the expanded state and the
     * scroll position on the selection. When a search field is attached, it fires a property
     * change named "searchText" and expands everything, so that matches inside groups are visible
     * and the count is current.
     */
    public void refreshTable() {
        m_treeTable.setShowsRootHandles(!groupBits.isEmpty());

        // Must run before clearTable empties the model, or there would be no expanded rows left to
        // record.
        saveExpandedState();

        clearTable();

        applyColumnLayout();
        
        restoreExpandedState();
        scrollToSelection();
        
        if( isGroupByRepository() ) {
            m_treeTableModel.expandFirstLevel();
        }
        if(filterField != null) {
            m_treeTable.firePropertyChange("searchText", false, true);
            expandAll();
            ((TableFilterField)filterField).refreshRowCount();
        }
    }

    
    /**
     * Reload completely
     */
    public void reloadTable() {        
        // get rid of existing rows
        clearTable();
        this.repositoriesByName.clear();
        this.repositoriesByName = IPRepositoryUtils.getRepositoryMap(view.getProject().getRepositoryConfig());
        this.coresByName.clear();
        this.coresByName = IPRepositoryUtils.getBackboneRepositoryMap(view.getProject().getRepositoryConfig());
        // build table anew
        applyColumnLayout();
        scrollToSelection();
        m_treeTableModel.reExpand();        
        if( isGroupByRepository() ) {
            m_treeTableModel.expandFirstLevel();
        }
    }

    /**
     * Scrolls to the topmost visible selected core: for example, selected cores at rows 12 and 5
     * scroll to row 5. If no selected core has a row, minimumRow stays at Integer.MAX_VALUE and
     * the view does not move. Nothing happens when auto-expand is off.
     */
    void scrollToSelection() {
        if (!isAutoExpand()) {
            return;
        }
        int minimumRow = Integer.MAX_VALUE;
        ArrayList selected = getSelectedModelObjects();
        for (int i = 0; i < selected.size(); i++) {
            Selectable selectable = (Selectable) selected.get(i);
            if (selectable == null)
                continue;
            if (selectable instanceof IpDataSummary) {
                makeVisible(selectable);
                int rowIndex = getRowIndex(selectable);
                if ( (rowIndex < minimumRow) && (rowIndex > -1) ) {
                    minimumRow = rowIndex;
                }
            }
        }
        if ( minimumRow < Integer.MAX_VALUE) {
            scrollToRow(minimumRow);
        }
    }

    @Override
    public ArrayList getSelectedModelObjects() {
        ArrayList list = new ArrayList();
        ArrayList selectables = new ArrayList(getSelection().getSelectedObjects());
        for (int i = 0; i < selectables.size(); i++) {
            Selectable sel = (Selectable) selectables.get(i);
            if (getRow(sel) != null) {
                list.add(sel);
            } else {
                if (sel instanceof IpData) {
                    // no longer shown in the table, so drop it from the selection
                    getSelection().remove(sel, this);                
                }
            }
        }
        return list;
    }
    /**
     * Reveals a core or folder row and scrolls to it. Returns true only when auto-expand is on and
     * the object ends up with a row index of 0 or more.
     */
    boolean revealSelectable(Selectable ep) {
        if (!isAutoExpand()) {
            return false;
        }
        if ( (ep != null)&&( (ep instanceof IpDataSummary) || (ep instanceof RootFolder) ) ) {
            makeVisible(ep);
            int rowIndex = getRowIndex(ep);
            if (rowIndex > -1) {
                scrollToRow(rowIndex);
                return true;
            }
        }
        return false;
    }
   
    /**
     * Sizes every column to fit, then sets preferred widths: 185 for the name column in compact
     * mode, 300 in full mode, and 120 for the AXI column. The null check guards the whole
     * compact/full choice.
     */
    protected void sizeColumns() {
        sizeAllColumns();
        TableColumn column = HTableUtils.getTableColumn(m_treeTable, IpColumn.NAME.getColumnIndex());
        if (column != null)
            if (compactMode) {
                column.setPreferredWidth(185);

            } else {
                column.setPreferredWidth(300);

            }
        column = HTableUtils.getTableColumn(m_treeTable, IpColumn.AXI.getColumnIndex());
        if (column != null)
            column.setPreferredWidth(120);
    }


    /**
     * Regular repositories take precedence over backbone ones with the same path; an unknown path
     * gives null, which then becomes the row's object.
     */
    private IPRepository findRepository(String uri) {
       IPRepository repo = null;

        if (repositoriesByName.size() != 0 && repositoriesByName.containsKey(uri)) {
           repo = (IPRepository) repositoriesByName.get(uri);
       } else if (coresByName.size() != 0 && coresByName.containsKey(uri)) {
           repo = (IPRepository) coresByName.get(uri);
       }
        return repo;
    }

    /**
     * Compact panels and panels that show hidden cores build from the core service; all others
     * build per repository.
     */
    private void buildModel() {
        if (this.includeHidden || compactMode) {
            buildFromCores();
        }
        else {
            buildFromRepositories();
        }
    }

    /**
     * Creates at most one top-level row per repository path, using the plain path as its key in
     * groups; later calls for the same path reuse it.
     */
    private void addRepositoryRow( HashMap groups,  String repoURI) {
        if (!groups.containsKey(repoURI)) {
            CatalogTreeRow row1 = new CatalogTreeRow(findRepository(repoURI), m_treeTableModel, view);
            addRow(null, row1);
            groups.put(repoURI, row1);
        }
    }

    /**
     * The groups map is shared by regular and backbone repositories, so a path that appears in
     * both lists gets a single repository row. The counts are reset here and accumulated by each
     * addCoresUnder call, and the repository vector is cleared so it can be reused for the
     * backbone list.
     */
    private void buildFromRepositories() { 
        shownCount = 0;
        totalCount = 0;       
        HashMap groups = new HashMap();
        IPRepositoryConfiguration repoConfig = view.getProject().getRepositoryConfig();        
        IPRepositoryVector repos = new IPRepositoryVector();       
        repoConfig.getRepositories(repos);
        for (IPRepository repo: repos) {
            if (this.groupBits.get(FLAT_GROUP_REPOSITORY)) {
                addRepositoryRow(groups, repo.getRepositoryPath());
            }
            addCoresUnder(repo.createDataIterator(), groups, repo.getRepositoryPath()); 
        }
        repos.clear();            
        repoConfig.getBackboneRepositories(repos);
        for (IPRepository repo: repos) {
            if (this.groupBits.get(FLAT_GROUP_REPOSITORY)) {
                addRepositoryRow(groups, repo.getRepositoryPath());
            }
            addCoresUnder(repo.createDataIterator(), groups, repo.getRepositoryPath());            
        }        
    }

    /**
     * The filters run in this order: phy cores by name, cores excluded for the part, cores not
     * installed or internal, retired built-in cores, and incompatible cores when
     * showCompatibleOnly is set. Only then is a core counted in totals, and it is counted in shown
     * only if coreFilter does not match. For example, 10 eligible cores with 3 filter matches add
     * 10 and 7.
     */
    private void addCoresUnder(  IpDataIterator rep, HashMap groups,  String rootPath) {
        IpDataSummary core;
        String group;
        CatalogTreeRow targetRow;
        int totals = 0, shown = 0;

        while (rep.hasNext()) {
            IpData i = rep.nextIp();
            core = new IpDataSummary(i);

            String vlnv_n = core.getVlnv().getName();
            // Skip mig/ddr phy cores
            if ( (vlnv_n.startsWith("mig") && vlnv_n.endsWith("phy")) || (
                    vlnv_n.startsWith("ddr") && vlnv_n.endsWith("phy")) || vlnv_n.contentEquals(
                    "qdriip_phy") || vlnv_n.contentEquals("rld3_phy") || vlnv_n.contentEquals(
                    "lpddr3_phy") || vlnv_n.contentEquals("qdriv_phy")) {
                continue;
            }

            // Excluded, retired and compatibility checks all use a new CoreContext built from the
            // project's current part.
            if (core.isExcludedFor(getCoreContext())) {
                continue;
            }

            if (!core.isInstalled() || core.isInternal()) {
                continue;
            }

            if (core.isRetiredFor(getCoreContext()) && core.isBuiltIn() ) {
                continue;
            }

            // don't show incompatible IPs
            if (showCompatibleOnly && Strings.isValid(getCoreLabel(core, getCoreContext()))) {
                continue;
            }

            // Follow catalog filters for counting.
            totals++;
            
            if (coreFilter != null && coreFilter.matchesFilter(core)) {
                continue;
            }
            
            // count the core in the currently shown set
            shown++;

            // In a flat list, every core becomes a top-level row.
            if (groupBits.isEmpty()) {
                addRow(null, new CatalogTreeRow(core, m_treeTableModel, view));
                continue;
            } else if(groupBits.get(FLAT_GROUP_TAXONOMY)&& groupBits.get(FLAT_GROUP_REPOSITORY)) {
                StringVector toks = new StringVector();
                CatalogTreeRow parentRow = null;
                if (groups.containsKey(rootPath)) {
                    parentRow = (CatalogTreeRow) groups.get(rootPath);
                }
                assert(parentRow!=null);
                core.getTaxonomy(toks);
                if (Strings.isValid( (toks))) {
                    for (String iterator: toks) {
                        group = iterator;
                        // Underscores in taxonomy names are shown as spaces, and the converted
                        // name is also the one used as the group key.
                        group = group.replace("_", " ");
                        if (groups.containsKey(rootPath + group)) {
                            targetRow = (CatalogTreeRow) groups.get(rootPath + group);
                        } else {
                            targetRow = ensureGroupPath(group, parentRow, rootPath, groups);
                        }
                        if (targetRow != null) {
                            addRow(targetRow, new CatalogTreeRow(core, m_treeTableModel, view));
                        }
                    }

                } else {
                    addRow(parentRow, new CatalogTreeRow(core, m_treeTableModel, view));
                }
            } else if (groupBits.get(FLAT_GROUP_TAXONOMY)) {
                StringVector v = new StringVector();
                core.getTaxonomy(v);
                if (Strings.isValid( v)) {                    
                    for (String iterator: v) {
                        group = iterator;
                        group = group.replace("_", " ");
                        if (groups.containsKey(group)) {
                            targetRow = (CatalogTreeRow) groups.get(group);
                        } else {
                            targetRow = ensureGroup(group, null, groups);
                        }
                        if (targetRow != null) {
                            addRow(targetRow, new CatalogTreeRow(core, m_treeTableModel, view));
                        }
                    }

                } else {
                    addRow(null, new CatalogTreeRow(core, m_treeTableModel, view));
                }
            } else {
                 // With repository grouping only, the core goes straight under its repository row;
                 // if that row is missing, the core gets no row but stays counted.
                 CatalogTreeRow parentRow = null;
                if (groups.containsKey(rootPath)) {
                    parentRow = (CatalogTreeRow) groups.get(rootPath);
                }
                 assert(parentRow!=null);
                if (parentRow != null) {
                    addRow(parentRow, new CatalogTreeRow(core, m_treeTableModel, view));
                }
            }
        }
        // Adds to the running counts rather than replacing them, because this method runs once per
        // repository.
        totalCount += totals;
        shownCount += shown;
    }
    /**
     * Builds from the core service alone, with no repository rows. Besides installed, not
     * internal, not manually disabled and not obsolete, a core must pass the hidden, retired,
     * compatibility, extra-filter, block-design, compact-support and full-view checks before it is
     * counted. The counts are assigned rather than accumulated.
     */
    private void buildFromCores() {
        HashMap groups = new HashMap();
        IpDataIterator rep = coreProject.createDataIterator();
        IpDataSummary core;
        String group;
        int totals = 0;
        int shown = 0;
        while (rep.hasNext()) {
            core = new IpDataSummary(rep.nextIp());
                       String vlnv_n = core.getVlnv().getName();
            // Skip mig/ddr phy cores
            if ( (vlnv_n.startsWith("mig") && vlnv_n.endsWith("phy")) || (vlnv_n.startsWith("ddr") && vlnv_n.endsWith("phy")) || vlnv_n.contentEquals("qdriip_phy") || vlnv_n.contentEquals("rld3_phy") || vlnv_n.contentEquals("qdriv_phy")) {
                continue;
            }
            if( core.isInstalled() && !core.isInternal() && !core.isManuallyDisabled() && !core.isObsolete() ) {
                // Cores hidden by default are skipped unless includeHidden is set.
                if (!includeHidden && core.isHiddenByDefault() && !core.isRetiredFor(getCoreContext())) {
                    continue;
                }
                if (core.isRetiredFor(getCoreContext()))
                    continue;
                // don't show incompatible IPs
                if (showCompatibleOnly && !isCompatibleWithProject(core) && !core.isRetiredFor(getCoreContext())) {
                    continue;
                }
                if (extraFilter != null && extraFilter.test(core)) {
                    continue;
                }
                // In a compact panel inside a block design window, the design must also support
                // the IP.
                if (view instanceof BlockDesignWindow) {
                    if (compactMode && !((BlockDesignWindow) view).getBlockDesign().isSupportedIp(core)) {
                            continue;
                    }
                }
               
                if( compactMode && !core.supportsCompactView() ) {
                    continue;
                }

                // The full view drops cores that are compact-only or marked as hidden in the full
                // view.
                if( !compactMode && (core.isCompactOnly() || core.isHiddenInFullView()) ) {
                    continue;
                }

                // In compact mode, a conditional core that is currently suppressed is left out.
                if( compactMode && core.isConditional() && core.isSuppressed()) {
                    continue;
                }
                
                totals++;

                // A null filter shows every counted core; otherwise a filter match hides the core,
                // which stays counted in totals.
                if (coreFilter == null || !coreFilter.matchesFilter(core)) {

                    shown++;
                    if (groupBits.isEmpty()) {
                        addRow(null, new CatalogTreeRow(core, m_treeTableModel, view));
                    } else {
                        // When grouped, rows are placed only through taxonomy entries, so a core
                        // with none gets no row here even though it is counted as shown.
                        StringVector v = new StringVector();
                        core.getTaxonomy(v);
                        for (String iterator: v) {
                            group = iterator;
                            group = group.replace("_", " ");
                            CatalogTreeRow row1 = null;
                            if (groups.containsKey(group)) {
                                row1 = (CatalogTreeRow) groups.get(group);
                            } else {
                                row1 = ensureGroup(group, null, groups);
                            }
                            if (row1 != null) {
                                addRow(row1, new CatalogTreeRow(core, m_treeTableModel, view));
                            }

                        }
                    }
                }
            }
        }
        totalCount = totals;
        shownCount = shown;
    }

    /**
     * Creates or reuses a top-level folder path, using keys that start with "/".
     */
    private CatalogTreeRow ensureGroup(String label, CatalogTreeRow parent, HashMap groups) {
        return ensureGroupPath(label, parent, "", groups);
    }
    /**
     * Splits the label on "/" and walks down, reusing or creating one folder row per level, each
     * keyed by rootPath plus "/"-joined tokens. For example, "A/B" with root "" uses the keys "/A"
     * and "/A/B" and returns B's row. A label with no tokens returns parent unchanged.
     */
    private CatalogTreeRow ensureGroupPath(String label, CatalogTreeRow parent, String rootPath, HashMap groups) {
        CatalogTreeRow tmpGroup = parent;
        StringTokenizer tokenizer = new StringTokenizer(label, "/");
        String path = rootPath;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            path = path + "/" + token;
            if (groups.containsKey(path)) {
                tmpGroup = (CatalogTreeRow) groups.get(path);
            } else {
                CatalogTreeRow row = new CatalogTreeRow(new RootFolder(token), m_treeTableModel, view);
                addRow(tmpGroup, row);
                groups.put(path, row);
                tmpGroup = row;
            }
        }
        return tmpGroup;
    }
    
    /**
     * A new context is made on every call, so it always reflects the project's current part.
     */
    protected CoreContext getCoreContext() {
        return new CoreContext(view.getProject().getPart());        
    }

    /** True when the project has no part chosen, so no IP is judged against one. */
    boolean isNoPartSelected() {
        return !view.getProject().hasPart();
    }

    protected boolean isCompatibleWithProject(final IpDataSummary core){
        return core.isCompatible(this.getCoreContext());
    }

    @Override
    public void clearTable() {
        if (m_treeTableModel.getRowCount() > 0) {
            m_treeTableModel.saveExpandedRows();
            m_treeTableModel.clear();
            clearObjectMap();
        }
    }

    /**
     * Applies the tree's display settings once, when the panel is first shown, so a subclass's
     * own fields are set by then.
     */
    @Override
    public void addNotify() {
        // The parent's notification runs first, so the panel is attached before the rows are
        // rebuilt.
        super.addNotify();
        if (!treeDefaultsApplied) {
            treeDefaultsApplied = true;
            applyTreeDefaults();
        }
    }

    /**
     * Rebuilds the rows for the current grouping, which keeps the rows' expanded state, and
     * collapses them when setTreeExpanded recorded false.
     */
    protected void applyTreeDefaults() {
        refreshTable();
        // A collapse recorded by setTreeExpanded wins over the expansions that refreshTable
        // restores.
        if (!expandTree) {
            collapseAll();
        }
    }

    /**
     * Records the choice for applyTreeDefaults and applies it to the current rows at once.
     */
    public void setTreeExpanded(boolean expand) {
        expandTree = expand;
        if (expand) {
            expandAll();
        } else {
            collapseAll();
        }
    }

}
