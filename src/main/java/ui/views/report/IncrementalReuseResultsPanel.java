/*
 * Builds a Swing view of an incremental reuse report: it walks the report's sections, builds a
 * flat filterable table for each Cells, Ports or Nets subsection plus a hierarchy tree for Cells,
 * and records which reuse status and reuse type strings occur for each element type. Three combos
 * (element type, reuse status, reuse type) choose which panel sits in the center and how its rows
 * are filtered. The listener classes call back into the package-private methods and fields here,
 * and the group-by-type toolbar toggle swaps between the flat Cells table and the Cells tree
 * through viewMode. Construction order matters: the toolbar and its search button come first, then
 * the panels and value indexes, then combo population, and only then the combo listeners.
 */
package ui.views.report;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.place.riri;
import ui.data.reports.rda.ReportCell;
import ui.data.reports.rda.ReportColumns;
import ui.data.reports.rda.ReportData;
import ui.data.reports.rda.ReportGroup;
import ui.data.reports.model.ReportSection;
import ui.data.reports.rda.ReuseFieldKind;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.tabs.TabCollection;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Panel to display Incremental Reuse results. It displays the results in two
 * ways: 1. Table with columns and rows 2. A tree view where each level of tree
 * denotes a level of hierarchy in design.
 */

public class IncrementalReuseResultsPanel extends JPanel implements ActionListener, TabCollection {
    
    /**
     * Key under which the search button's action stores the WeakHashMap of registered search
     * panels; unregisterSearch clears that map.
     */
    private static final String SEARCH_PANEL_MAP_KEY = "SearchPanelHashMap";
    private static final String CELLS_KEY = "Cells";
    /**
     * Offered as the first combo entry whenever an element type has more than one distinct value,
     * and used as the reuse type of every port row.
     */
    private static final String ALL = "All";
    private static final String PORTS_KEY = "Ports";
    private static final String NETS_KEY = "Nets";
    private static final String NON_REUSED_VALUE = "Non-Reused";
    private static final String FIXED_VALUE = "Fixed";
    private static final String NON_FIXED_VALUE = "Non-Fixed";
    private static final String NAME = "Name";
    private static final String FIXED_STATUS_KEY = "Fixed Status";
    /**
     * Name given to each ReportRowFilter so applyReuseFilter can find and remove only its own
     * filters and leave other filters on the model alone.
     */
    private static final String REUSE_FILTER_NAME = "Reuse Filter";
    
    private ViewContext2 viewContext;
    private HLabel typeLabel;
    private HLabel reuseStatusLabel;
    private HLabel reuseTypeLabel;
    /**
     * The three combos are package-private so the listener classes can read their selections;
     * elementTypeCombo items are the entries of elementTypes.
     */
    HComboBox elementTypeCombo;
    HComboBox reuseStatusCombo;
    HComboBox reuseTypeCombo;
    private String title;
    /**
     * Panel currently placed in the CENTER and registered with the search button; switchTable and
     * actionPerformed replace it, and the listeners filter it.
     */
    AbstractSelectableTablePanel activeTable;
    /**
     * Maps an element type heading to its flat ReportTablePanel; only Cells, Ports and Nets
     * headings get an entry.
     */
    private HashMap panelsByKey;
    /**
     * Holds only the Cells tree panel, keyed by Cells, used when viewMode is 1.
     */
    private HashMap groupedPanelsByKey;
    /**
     * Element type to HashSet of decoded reuse status strings seen in that type's rows; every
     * indexed heading gets a set, empty if it has no rows.
     */
    private HashMap statusValuesByElement;
    private HashMap reuseTypeValuesByElement;
    /**
     * Element type to a HashMap from status string to the set of reuse types seen with that
     * status; an element type gets an entry only once it has at least one row.
     */
    private HashMap reuseTypeValuesByStatus;
    private ReportSummary reportData;
    private List columnNames;
    /**
     * Headings whose group has rows, in report order; they become the element type combo items.
     */
    private ArrayList elementTypes;
    private ToolBar toolBar;
    private JideButton searchButton;
    private AbstractButton expandAllButton;
    private AbstractButton collapseAllButton;
    /**
     * 0 shows the flat table for the selected element type, 1 shows the Cells tree;
     * actionPerformed flips it with XOR and ElementTypeListener resets it to 0.
     */
    int viewMode = 0;
    
    /**
     * The report summary text becomes the title; init builds every panel up front, so all report
     * rows are read during construction.
     */
    public IncrementalReuseResultsPanel(ReportSummary reportSummary, ViewContext2 view) {
        super(new BorderLayout());
        reportData = reportSummary;
        viewContext = view;
        title = reportSummary.getSummary();
        init();
    }

    /**
     * Gets title
     *
     * @return value of title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Sets title
     *
     * @param title the value to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private void init() {
        elementTypes = new ArrayList<>();
        statusValuesByElement = new HashMap<>();
        reuseTypeValuesByElement = new HashMap<>();
        reuseTypeValuesByStatus = new HashMap<>();
        typeLabel = new HLabel("Type :", ResourceStrings2.RIRResultTab_TYPE);
        reuseStatusLabel = new HLabel("Reuse Status :", ResourceStrings2.RIRResultTab_REUSE_STATUS);
        reuseTypeLabel = new HLabel("Reuse Type :", ResourceStrings2.RIRResultTab_REUSE_TYPE);
        String elementTypeName = "Element type";
        elementTypeCombo = new HComboBox(ResourceStrings2.RIRResultTab_ELEMENT_TYPE);
        String reuseStatusName = "Reuse status";
        reuseStatusCombo = new HComboBox(ResourceStrings2.RIRResultTab_REUSE_STATUS);
        String reuseTypeName = "Reuse type";
        reuseTypeCombo = new HComboBox(ResourceStrings2.RIRResultTab_REUSE_TYPE);
        reuseStatusCombo.setPreferredSize(new Dimension(140, reuseStatusCombo.getPreferredSize().height));
        reuseTypeCombo.setPreferredSize(new Dimension(140, reuseTypeCombo.getPreferredSize().height));
        // Must run before createPanels, which registers the first table with searchButton.
        createToolBar();
        createPanels();
        // Must follow createPanels, because it reads elementTypes and the status and type sets
        // that createPanels fills.
        populateElementTypes();
        JPanel centerPanel = new JPanel(new BorderLayout());
        // Attaches the combo listeners, so the selections made while populating the combos above
        // reach no listener.
        Component filterPanel = buildFilterPanel();
        add(activeTable, BorderLayout.CENTER);
        // Under the Synthetica look and feel the filter controls go into the toolbar's first bar
        // across the top; otherwise the filter panel sits at the top and the vertical toolbar on
        // the west.
        if (HLookAndFeel.isSyntheticaLNF()) {
            toolBar.getFirstBar().add(filterPanel);
            add(toolBar, BorderLayout.NORTH);
        } else {
            centerPanel.add(filterPanel, BorderLayout.WEST);
            add(centerPanel, BorderLayout.NORTH);
            add(toolBar, BorderLayout.WEST);
        }
        viewMode = 0;
        // Shows or hides the Cells-only buttons to match the first element type selected by
        // populateElementTypes.
        updateToolBarState(elementTypeCombo.getSelectedValue());
    }

    /**
     * Refreshes the toolbar's buttons, then updates this panel's look and the GUI so shown or
     * hidden buttons take effect.
     */
    final void updateToolBar() {
        toolBar.updateToolbar();
        updateUI();
        HSystem.updateGui();
    }

    /**
     * The buttons use the command strings collapse_all, expand_all and groupbytype, the same
     * strings that actionPerformed switches on and updateToolBarState shows or hides.
     */
    private ToolBar createToolBar() {
        toolBar = new ToolBar(ViewType.INCREMENTAL_REUSE_RESULTS, this, viewContext);
        toolBar.setOrientation(SwingConstants.VERTICAL);
        searchButton = AbstractSearchablePanel.createSearchButton(toolBar, this, "_incremental_reuse_view");
        toolBar.addButton("collapse_all", HIcon.COLLAPSE, "Collapse All", ResourceStrings2.RIRResultTab_COLLAPSE_ALL);
        toolBar.addButton("expand_all", HIcon.EXPAND, "Expand All", ResourceStrings2.RIRResultTab_EXPAND_ALL);
        toolBar.addToggleButton("groupbytype", ToolBar.getIconFor("groupbytype"), "Change View", ResourceStrings2.RIRResultTab_CHANGE_VIEW);
        toolBar.addActionButton(ActionCommand.SCHEMATIC, this, "");
        toolBar.createMarkButton();
        // Expand and collapse buttons are kept in fields so setExpandCollapseEnabled can toggle
        // them without looking them up again.
        expandAllButton = toolBar.getButton("expand_all");
        collapseAllButton = toolBar.getButton("collapse_all");
        if (HLookAndFeel.isSyntheticaLNF()) {
            // Buttons are added while the bar is vertical, and it turns horizontal only under
            // Synthetica, where the bar spans the top.
            toolBar.setOrientation(SwingConstants.HORIZONTAL);
        }
        updateToolBar();
        return toolBar;
    }

    /**
     * Visits every subsection of every section in order, trims its heading, and hands its group to
     * indexGroupValues, which builds the panel for that heading.
     */
    private void createPanels() {
        ReportData repData;
        ReportGroup repGroup;
        ReportSection subSection;
        ReportSection repSection;
        int secCnt;
        int i2;
        int i3;
        String summary;
        int rcnt;
        panelsByKey = new HashMap();
        groupedPanelsByKey = new HashMap();
        repData = reportData.getReport();
        // The report header's column names are shared by the Cells and Nets table models; Ports
        // uses a fixed header instead.
        columnNames = repData.getHeader().getColumnNamesList();
        secCnt = repData.getSectionCount();
        i2 = 0;
        while (i2 < secCnt) {
            repSection = repData.getSection(i2);
            rcnt = repSection.getSubSectionCount();
            i3 = 0;
            while (i3 < rcnt) {
                subSection = repSection.getSubSection(i3);
                summary = subSection.getHeading().getText().trim();
                // Ports and Nets headings are matched ignoring case and kept under the constant.
                if (summary.equalsIgnoreCase(PORTS_KEY)) {
                    summary = PORTS_KEY;
                } else if (summary.equalsIgnoreCase(NETS_KEY)) {
                    summary = NETS_KEY;
                }
                repGroup = subSection.getGroup();
                // A heading whose group has no rows is kept out of the combo, but it is still
                // indexed, so a panel with zero rows and empty value sets may exist for it.
                if (repGroup.getRowCount() > 0) {
                    elementTypes.add(summary);
                }
                indexGroupValues(summary, repGroup);
        
                i3++;
            }
        i2++;
        }
    
    
        // The first table matches the first element type in the combo, or Cells if there is none.
        // Otherwise any built panel is used, and HashMap order decides which.
        activeTable = (AbstractSelectableTablePanel) panelsByKey.get(elementTypes.isEmpty() ? CELLS_KEY : elementTypes.get(0));
        if (activeTable == null && panelsByKey.size() > 0) {
            activeTable = (AbstractSelectableTablePanel) panelsByKey.get(panelsByKey.keySet().iterator().next());
        }
        // Registers the first table with the search button, even when no table could be found and
        // activeTable is null.
        registerSearch(searchButton, activeTable);
    }

    /**
     * Called once from buildFilterPanel; each call would add another listener.
     */
    private void addElementTypeListener() {
        elementTypeCombo.addItemListener(new ElementTypeListener(this));
    }

    private void addReuseStatusListener() {
        reuseStatusCombo.addItemListener(new ReuseStatusListener(this));
    }

    private void addReuseTypeListener() {
        reuseTypeCombo.addItemListener(new ReuseTypeListener(this));
    }

    /**
     * Clears every Reuse Filter on the active table's model, collecting them first so the model's
     * filter list isn't changed while it is being iterated. With flag true it then adds one new
     * ReportRowFilter and turns on AND mode and filtering; with false the table is left with no
     * reuse filter. A table without a filterable model is skipped.
     */
    public void applyReuseFilter(boolean flag) {
        IFilterableTableModel model;
        List filterItems;
        List selectedItems;
    
        model = activeTable.getFilterableTableModel();
        if (model == null) {
            return;
        }
        filterItems = model.getFilterItems();
        selectedItems = new ArrayList();
        for (IFilterableTableModel.FilterItem filterItem : (List<IFilterableTableModel.FilterItem>) filterItems) {
            if (Strings.isEqual(filterItem.getFilter().getName(), REUSE_FILTER_NAME)) {
                selectedItems.add(filterItem);
            }
        }
        for (IFilterableTableModel.FilterItem filterItem : (List<IFilterableTableModel.FilterItem>) selectedItems) {
            model.removeFilter(filterItem);
        }
        if (flag) {
            model.addFilter(new ReportRowFilter(this, REUSE_FILTER_NAME, activeTable));
            model.setAndMode(true);
            model.setFiltersApplied(true);
        }
    }

    /**
     * Expand, collapse and group-by-type apply only to Cells, matched ignoring case; on switching
     * to Cells, expand and collapse start disabled because the flat table is shown first.
     */
    final void updateToolBarState(String elementType) {
        if (elementType.equalsIgnoreCase(CELLS_KEY)) {
            toolBar.showButton("expand_all");
            toolBar.showButton("collapse_all");
            toolBar.showButton("groupbytype");
            setExpandCollapseEnabled(false);
        } else {
            toolBar.hideButton("expand_all");
            toolBar.hideButton("collapse_all");
            toolBar.hideButton("groupbytype");
        }
    }

    /**
     * Refills the element type combo in report order, selects the first entry, then refreshes the
     * status combo and, through it, the type combo.
     */
    private void populateElementTypes() {
        elementTypeCombo.clear();
        for (String elementType : (ArrayList<String>) elementTypes) {
            elementTypeCombo.addItem(elementType);
        }
        elementTypeCombo.setSelectedIndex(0);
        populateReuseStatuses();
    }

    /**
     * Lists the status strings of the selected element type, with All first only when there are
     * two or more, for example two statuses give three items. HashSet order sets the order of the
     * statuses. The set lookup assumes the selected type was indexed by createPanels.
     */
    final void populateReuseStatuses() {
        HashSet hashSet;
        reuseStatusCombo.clear();
        String elementType = elementTypeCombo.getSelectedValue();
        hashSet = (HashSet) statusValuesByElement.get(elementType);
        if (hashSet.size() > 1) {
            reuseStatusCombo.addItem(ALL);
        }
        for (String status : (HashSet<String>) statusValuesByElement.get(elementType)) {
            reuseStatusCombo.addItem(status);
        }
        if (reuseStatusCombo.getAllItems().size() > 0) {
            reuseStatusCombo.setSelectedIndex(0);
        }
        populateReuseTypes();
    }

    /**
     * Lists every reuse type of the selected element type whatever the selected status; All is
     * added only for two or more types, so Ports, whose only type is All, shows a single All.
     */
    private void populateReuseTypes() {
        reuseTypeCombo.clear();
        String elementType = elementTypeCombo.getSelectedValue();
        if (((HashSet) reuseTypeValuesByElement.get(elementType)).size() > 1) {
            reuseTypeCombo.addItem(ALL);
        }
        for (String type : (HashSet<String>) reuseTypeValuesByElement.get(elementType)) {
            reuseTypeCombo.addItem(type);
        }
        if (reuseTypeCombo.getAllItems().size() > 0) {
            reuseTypeCombo.setSelectedIndex(0);
        }
    }

    /**
     * With status All it lists all of the element type's reuse types; otherwise it lists only the
     * types seen together with the selected status. For example, Cells rows with (S1,T1), (S1,T2)
     * and (S2,T1): S1 gives All, T1, T2, and S2 gives just T1. The first item is then selected,
     * which needs at least one entry; a specific status always has at least one type because rows
     * record status and type together.
     */
    final void refreshReuseTypesForStatus() {
        HashMap hashMap;
        reuseTypeCombo.clear();
        String elementType = elementTypeCombo.getSelectedValue();
        if (reuseStatusCombo.getSelectedValue().equals(ALL)) {
            if (((HashSet) reuseTypeValuesByElement.get(elementType)).size() > 1) {
                reuseTypeCombo.addItem(ALL);
            }
            for (String key : (HashSet<String>) reuseTypeValuesByElement.get(elementType)) {
                reuseTypeCombo.addItem(key);
            }
        } else {
            hashMap = (HashMap) reuseTypeValuesByStatus.get(elementType);
            if (((HashSet) hashMap.get(reuseStatusCombo.getSelectedValue())).size() > 1) {
                reuseTypeCombo.addItem(ALL);
            }
            for (String key : (HashSet<String>) hashMap.get(reuseStatusCombo.getSelectedValue())) {
                reuseTypeCombo.addItem(key);
            }
        }
        reuseTypeCombo.setSelectedIndex(0);
    }
    
    private Component buildFilterPanel() {
        int row = 0;
        int col = 0;
        addElementTypeListener();
        addReuseStatusListener();
        addReuseTypeListener();
    
        // Under Synthetica the vertical insets are dropped so the filter row fits inside the
        // toolbar.
        Insets insets = new Insets(3, 3, 3, 3);
        if (HLookAndFeel.isSyntheticaLNF()) {
            insets = new Insets(0, 3, 0, 3);
        }
        GridPanel filterPanel = new GridPanel(false, insets);
        // Each component takes the next row index with the column fixed at 0, and 10-pixel-wide
        // rigid areas separate the three label and combo pairs.
        filterPanel.addComponent(row++, col, (Component)typeLabel, false);
        filterPanel.addComponent(row++, col, (Component)elementTypeCombo, false);
        filterPanel.addComponent(row++, col, Box.createRigidArea(new Dimension(10, 0)), false);
        filterPanel.addComponent(row++, col, reuseStatusLabel, false);
        filterPanel.addComponent(row++, col, reuseStatusCombo, false);
        filterPanel.addComponent(row++, col, Box.createRigidArea(new Dimension(10, 0)), false);
        filterPanel.addComponent(row++, col, reuseTypeLabel, false);
        filterPanel.addComponent(row++, col, reuseTypeCombo, false);
        return filterPanel;
    }

    /**
     * Detaches the current panel from the search button and this panel, then installs the flat
     * panel for the selected element type, or the Cells tree when viewMode is 1. A heading without
     * a built panel leaves the center empty.
     */
    final void switchTable() {
	if (activeTable != null) {
	    searchButton.remove(activeTable);
	    remove(activeTable);
	    if (activeTable instanceof AbstractSearchablePanel) {
	        unregisterSearch(searchButton, (AbstractSearchablePanel) activeTable);
	    }
	}
	
        activeTable = (AbstractSelectableTablePanel) panelsByKey.get(elementTypeCombo.getSelectedValue());
        if (viewMode == 1) {
            activeTable = (AbstractSelectableTablePanel) groupedPanelsByKey.get(CELLS_KEY);
        }
        if (activeTable != null) {
           add(activeTable, BorderLayout.CENTER);
	        if (activeTable instanceof AbstractSearchablePanel) {
	            registerSearch(searchButton, (AbstractSearchablePanel) activeTable);
	        }
	    }
        updateUI();
    }
	
	/**
	 * Inserts one cell into the tree by its slash-separated path. For each prefix a row is reused
	 * from rowMap or created under its parent. Intermediate rows get blank texts and an object
	 * found in the netlist and cached in instanceMap, and the last segment gets curr, both texts
	 * and secondaryText in column 1. For example, top/a/b yields rows top, top/a and top/a/b. Rows
	 * already present keep the texts and object they were created with.
	 */
	private void addHierarchyNode(String key, ObjectTreeRow rootrow, HashMap instanceMap, HashMap rowMap,
            Selectable curr, int colCount, String primaryText, String secondaryText) {
        String[] values;
        int i;
        String instancePath;
        Selectable instance;
        Selectable childInstance;
        ObjectTreeRow row;
        ObjectTreeRow parent;
        Netlist netlist  = viewContext.getNetlist();
        instancePath = key;
        // The full path maps to curr before the walk, so the last segment finds curr in the cache
        // without a netlist lookup.
        instanceMap.put(instancePath, curr);
        // An empty path, as for rows whose object id is 0, adds nothing to the tree.
        if (instancePath != null && Strings.isValid(instancePath)) {
            if (instancePath.contains("/")) {
                String[] pathSegid = instancePath.split("/");
               parent = rootrow;
                values = new String[colCount];
                values[0] = pathSegid[0];
                instancePath = pathSegid[0];
                instance = (Selectable) instanceMap.get(instancePath);
                if (instance == null) {
                    instance = netlist.findInstance(instancePath);
                    instanceMap.put(instancePath, instance);
                }
                row = (ObjectTreeRow) rowMap.get(instancePath);
                if (row == null) {
                    row = new ObjectTreeRow(values, instance);
                    row.setPrimaryText(primaryText);
                    row.setSecondaryText(secondaryText);
                    // A first-level row gets the texts of whichever cell created it first.
                    rowMap.put(instancePath, row);
                    parent.addChild(row);
                }
                for (i = 1; i < pathSegid.length; i++) {
                    instancePath += "/" + pathSegid[i];
                    childInstance = (Selectable) instanceMap.get(instancePath);
                    if (childInstance == null) {
                        childInstance = netlist.findInstance(instancePath);
                        instanceMap.put(instancePath, childInstance);
                    }
                    values = new String[colCount];
                    values[0] = pathSegid[i];
                    if (i == pathSegid.length - 1) {
                        values[1] = secondaryText;
                        childInstance = curr;
                    }
                    if (rowMap.get(instancePath) == null) {
                        ObjectTreeRow nextnode = new ObjectTreeRow(values, childInstance);
                        if (i == pathSegid.length - 1) {
                            nextnode.setPrimaryText(primaryText);
                            nextnode.setSecondaryText(secondaryText);
                        } else {
                           nextnode.setPrimaryText("");
                           nextnode.setSecondaryText("");
                        }
                        row.addChild(nextnode);
                        rowMap.put(instancePath, nextnode);
                    }
                    row = (ObjectTreeRow) rowMap.get(instancePath);
                }
            } else {
                // A path without a slash always gets a new row directly under the root, and rowMap
                // keeps only the latest row for a repeated name.
                values = new String[colCount];
                int k = 0;
                values[k++] = instancePath;
                values[k] = secondaryText;
                row = new ObjectTreeRow(values, curr);
                row.setPrimaryText(primaryText);
                row.setSecondaryText(secondaryText);
                rootrow.addChild(row);
                rowMap.put(instancePath, row);
            }
        }
    }

    /**
     * Registers empty status and type sets for the heading before building, since the builders add
     * to them. colCount is 1 plus the number of non-status columns, for example status in column 1
     * and type in column 2 of three columns give colCount 3, reuseStatusCol 1, reuseTypeCol 2. A
     * missing column stays -1, and if several columns are status or type, the last one wins.
     */
    private void indexGroupValues(String key, ReportGroup group) {
        Netlist netlist = viewContext.getNetlist();
        HashSet statusSet = new HashSet();
        ReportColumns columns = group.getColumns();
        statusValuesByElement.put(key, statusSet);
        HashSet<String> reuseTypes = new HashSet<>();
        reuseTypeValuesByElement.put(key, reuseTypes);
        int colCount = 1;
        int reuseStatusCol = -1;
        int reuseTypeCol = -1;
    
        for (int i = 0; i < columns.getColumnCount(); i++) {
            if (columns.getColumn(i).getKind() != ReuseFieldKind.REUSE_STATUS) {
                colCount++;
                if (columns.getColumn(i).getKind() == ReuseFieldKind.REUSE_TYPE) {
                    reuseTypeCol = i;
                }
            } else {
                reuseStatusCol = i;
            }
        }

        // Cells must match exactly, while Ports and Nets are compared ignoring case; any other
        // heading gets only its empty sets and no panel.
        if (key.equals(CELLS_KEY)) {
            buildCellsTable(group, netlist, reuseStatusCol, reuseTypeCol);
        } else if (key.equalsIgnoreCase(PORTS_KEY)) {
            buildPortsTable(group, netlist, reuseStatusCol);
        } else if (key.equalsIgnoreCase(NETS_KEY)) {
            buildNetsTable(group, colCount, netlist, reuseStatusCol, reuseTypeCol);
        }
    }

    /**
     * Builds the flat Cells table and the Cells tree from the same rows. Each row keeps the label
     * in column 0 and the decoded reuse type in column 1, and its status and type are also
     * recorded in the index maps and stored on the row as subgroup and group. Status and type
     * fields are parsed as integers, so a non-numeric value throws NumberFormatException.
     */
    private void buildCellsTable(ReportGroup group, Netlist netlist, int reuseStatusColumn, int reuseTypeColumn) {
        ReportTablePanel cellsTablePanel = new ReportTablePanel(viewContext, this);
        ReuseObjectTreePanel cellsTreePanel = new ReuseObjectTreePanel(viewContext, this);
        ReportTableModel cellsTableModel = new ReportTableModel(columnNames, group.getColumns());
        ReportTreeTableModel treeModel = new ReportTreeTableModel(columnNames, group.getColumns());
        ReportColumns columns = group.getColumns();
        int totalCellRows = group.getRowCount();
        int colCount = 1;
        for (int i = 0; i < columns.getColumnCount(); i++) {
            if (columns.getColumn(i).getKind() != ReuseFieldKind.REUSE_STATUS) {
                colCount++;
            }
        }
        String rootTitle = netlist.getName();
        // The root tree row is titled with the netlist name and carries the netlist as its object.
        ObjectTreeRow rootRow = new ObjectTreeRow(new String[] {rootTitle}, netlist);
        rootRow.setSecondaryText("");
        rootRow.setPrimaryText("");
        treeModel.addRow(rootRow);
        HashMap rowsMap = new HashMap();
        HashMap instancesMap = new HashMap();
        for (int i = 0; i < totalCellRows; i++) {
            ReportCell cell = group.getRow(i);
            String[] values = new String[colCount];
            int reuseStatus = Integer.parseInt(cell.getField(reuseStatusColumn).getValue());
            String reuseStatusString = riri.RIRApi_getReusedStatusString(reuseStatus);
            String reuseType = riri.RIRApi_getReuseTypeString(8,
                    Integer.parseInt(cell.getField(reuseTypeColumn).getValue()), reuseStatus != 0);
            ((HashSet) statusValuesByElement.get(CELLS_KEY)).add(reuseStatusString);
            ((HashSet) reuseTypeValuesByElement.get(CELLS_KEY)).add(reuseType);
            if (!reuseTypeValuesByStatus.containsKey(CELLS_KEY)) {
                 reuseTypeValuesByStatus.put(CELLS_KEY, new HashMap());
            }
            HashMap rt = (HashMap) reuseTypeValuesByStatus.get(CELLS_KEY);
            rt.putIfAbsent(reuseStatusString, new HashSet<>());
            ((HashSet) rt.get(reuseStatusString)).add(reuseType);
            String nodeName = "";
            Selectable curr = null;
            long instanceID = cell.getObjectId();
            // An object id of 0 leaves the row without an object and with an empty label, so it
            // appears in the table but not in the tree.
            if (instanceID != 0) {
                curr = new HierInstance(instanceID);
                nodeName = ((HierInstance) curr).getLabel(netlist);
            }
            values[0] = nodeName;
            values[1] = reuseType;
            ReportRow tableRow = new ReportRow(values, curr);
            tableRow.setSubgroup(reuseStatusString);
            tableRow.setGroup(reuseType);
            cellsTableModel.addRow(tableRow);
            addHierarchyNode(nodeName, rootRow, instancesMap, rowsMap, curr, colCount, reuseStatusString, reuseType);
        }
        cellsTablePanel.setSourceModel(cellsTableModel);
        cellsTreePanel.setModelAndExpand(treeModel);
        groupedPanelsByKey.put(CELLS_KEY, cellsTreePanel);
        panelsByKey.put(CELLS_KEY, cellsTablePanel);
    }

    /**
     * Ports use a fixed Name and Fixed Status header. Report field 1 is read as the fixed flag, 0
     * giving Non-Fixed and anything else Fixed. The reuse type is always All, so the type filter
     * never splits ports.
     */
    private void buildPortsTable(ReportGroup group, Netlist netlist, int reuseStatusColumn) {
        ReportTablePanel portTablePanel = new ReportTablePanel(viewContext, this);
        ReportTableModel portTableModel = new ReportTableModel(new String[] {NAME, FIXED_STATUS_KEY});
        int totalRows = group.getRowCount();
        int colCount = 2;
        for (int i = 0; i < totalRows; i++) {
            ReportCell cell = group.getRow(i);
            String[] rowValues = new String[colCount];
            int reuseStatus = Integer.parseInt(cell.getField(reuseStatusColumn).getValue());
            String reuseStatusString = riri.RIRApi_getReusedStatusString(reuseStatus);
            String reuseType = ALL;
            String fixedStatusString = "";
            int fixedStatus = Integer.parseInt(cell.getField(1).getValue());
            fixedStatusString = fixedStatus == 0 ? NON_FIXED_VALUE : FIXED_VALUE;
            rowValues[1] = fixedStatusString;
            ((HashSet) statusValuesByElement.get(PORTS_KEY)).add(reuseStatusString);
            ((HashSet) reuseTypeValuesByElement.get(PORTS_KEY)).add(reuseType);
            if (!reuseTypeValuesByStatus.containsKey(PORTS_KEY)) {
                 reuseTypeValuesByStatus.put(PORTS_KEY, new HashMap());
            }
            HashMap rt = (HashMap) reuseTypeValuesByStatus.get(PORTS_KEY);    
            rt.putIfAbsent(reuseStatusString, new HashSet<>());    
            ((HashSet) rt.get(reuseStatusString)).add(reuseType);    
            long instanceID = cell.getObjectId();
            String nodeName = "";
            Selectable curr = null;
            if (instanceID != 0) {
                curr = new TerminalObject(instanceID);
                nodeName = ((TerminalObject)curr).getLabel(netlist);
            }
            rowValues[0] = nodeName;
            ReportRow portsTableRow = new ReportRow(rowValues, curr);
            portsTableRow.setSubgroup(reuseStatusString);
            portsTableRow.setGroup(reuseType);
            portTableModel.addRow(portsTableRow);
        }
        portTablePanel.setSourceModel(portTableModel);
        panelsByKey.put(PORTS_KEY, portTablePanel);
    }

    /**
     * Copies every report column after column 0, except reuse status, into consecutive slots from
     * index 1, and column 0 holds the net label. For example, four columns with status at 2 and
     * type at 3 fill slot 1 from column 1 and slot 2 from column 3, with rIndx 2. The raw type
     * value in that slot is then replaced by its decoded string.
     */
    private void buildNetsTable(ReportGroup group, int colCount, Netlist netlist, int reuseStatusColumn,
                                int reuseTypeColumn) {
        ReportTablePanel netsTablePanel = new ReportTablePanel(viewContext, this);
        ReportTableModel netsTableModel = new ReportTableModel(columnNames, group.getColumns());
        int totalColumns = group.getColumns().getColumnCount();
        int totalRows = group.getRowCount();
        for (int i = 0; i < totalRows; i++) {
            ReportCell cell = group.getRow(i);
            String[] rowValues = new String[colCount];
            int indx = 1;
            int rIndx = -1;
            // the reuse status column is not shown as a table column
            for (int j = 1; j < totalColumns; j++) {
                if (reuseStatusColumn != j) {
                    if (reuseTypeColumn == j) {
                        rIndx = indx;
                    }
                    rowValues[indx] = cell.getField(j).getValue();
                    indx++;
                }
            }
            int reuseStatus = Integer.parseInt(cell.getField(reuseStatusColumn).getValue());
            String reuseStatusString = riri.RIRApi_getReusedStatusString(reuseStatus);
            // Without a reuse type column every net is given the Non-Reused type.
            String reuseType = reuseTypeColumn > -1
                    ? riri.RIRApi_getReuseTypeString(0, Integer.parseInt(cell.getField(reuseTypeColumn).getValue()), false)
                    : NON_REUSED_VALUE;
            ((HashSet) statusValuesByElement.get(NETS_KEY)).add(reuseStatusString);
            ((HashSet) reuseTypeValuesByElement.get(NETS_KEY)).add(reuseType);
            if (!reuseTypeValuesByStatus.containsKey(NETS_KEY)) {
                 reuseTypeValuesByStatus.put(NETS_KEY, new HashMap());
            }
            HashMap rt = (HashMap) reuseTypeValuesByStatus.get(NETS_KEY);    
            rt.putIfAbsent(reuseStatusString, new HashSet<>());    
            ((HashSet) rt.get(reuseStatusString)).add(reuseType);    
            String nodeName = "";
            Selectable curr = null;
            long id = cell.getObjectId();
            if (id != 0) {
                curr = new Net(id);
                nodeName = ((Net)curr).getLabel(netlist);
            }
            rowValues[0] = nodeName;
            if (rIndx > -1) {
                rowValues[rIndx] = reuseType;
            }
            ReportRow netsTableRow = new ReportRow(rowValues, curr);
            netsTableRow.setSubgroup(reuseStatusString);
            netsTableRow.setGroup(reuseType);
            netsTableModel.addRow(netsTableRow);
        }
        netsTablePanel.setSourceModel(netsTableModel);
        panelsByKey.put(NETS_KEY, netsTablePanel);
    }

    private void registerSearch(JideButton search, AbstractSearchablePanel table) {
        AbstractSearchablePanel.registerSearchPanel(search, table);
    }

    /**
     * Clears the whole panel map stored on the button's action, so every registered panel is
     * dropped, not only the one passed in.
     */
    private void unregisterSearch(JideButton search, AbstractSearchablePanel table) {
        WeakHashMap whm = (WeakHashMap) search.getAction().getValue(SEARCH_PANEL_MAP_KEY);
        if (whm != null) {
            whm.clear();
        }
    }

    @Override
    public boolean isEmpty() {
        // Always reports content, even when the report had no rows.
        return false;
    }

    @Override
    public void cleanup() {
        // Only the report reference is released; built panels and value indexes stay in place.
        reportData = null;
    }
    
    /**
     * Expand and collapse act only while the Cells tree is shown; with a flat table they do
     * nothing.
     */
    private void collapseAll(){
        if (activeTable instanceof ReuseObjectTreePanel) {
            ((ReuseObjectTreePanel) activeTable).collapseAll();
        }
    }

    private void expandAll(){
        if (activeTable instanceof ReuseObjectTreePanel) {
            ((ReuseObjectTreePanel) activeTable).expandAll();
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Group-by-type flips viewMode and swaps between the Cells tree and the flat Cells table,
        // whatever element type is selected. Expand and collapse are enabled only when a tree
        // panel was found. The current status and type selections are then applied again: a
        // ReportTablePanel gets them through applyFilter, and any other panel gets a fresh
        // ReuseFilter.
        switch (e.getActionCommand()) {
            case "collapse_all":
                collapseAll();
            break;
            case "expand_all":
                expandAll();
            break;
             case "groupbytype":
                viewMode ^= 1;
		if (activeTable != null) {
                    searchButton.remove(activeTable);
                    remove(activeTable);
                    if (activeTable instanceof AbstractSearchablePanel) {
                        unregisterSearch(searchButton, (AbstractSearchablePanel) activeTable);
                    }
		}

                if (viewMode == 1) {
                    activeTable = (AbstractSelectableTablePanel) groupedPanelsByKey.get(CELLS_KEY);
		    if (activeTable instanceof AbstractSearchablePanel) {
                        setExpandCollapseEnabled(true);
                    } else {
                        setExpandCollapseEnabled(false);
                    }
                } else {
		    activeTable = (AbstractSelectableTablePanel) panelsByKey.get(CELLS_KEY);
                    setExpandCollapseEnabled(false);
                }
                registerSearch(searchButton, activeTable);
                if (activeTable != null) {
		    add(activeTable, BorderLayout.CENTER);
                }

                if (activeTable instanceof ReportTablePanel) {
                    ((ReportTablePanel) activeTable).applyFilter(reuseStatusCombo.getSelectedValue(), reuseTypeCombo.getSelectedValue());
                } else {
                    applyReuseFilter(true);
                }
                updateUI();
            break;
            default:
            break;
        }
    }

     /**
      * Keeps the two buttons in step; callers decide on the state from viewMode and the selected
      * element type.
      */
     private void setExpandCollapseEnabled(boolean enable) {
        collapseAllButton.setEnabled(enable);
        expandAllButton.setEnabled(enable);
    }
}
