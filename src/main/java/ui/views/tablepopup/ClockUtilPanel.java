/*
 * Shows one clock utilization report as a sortable table with optional grouped column headers, a
 * notes pane and a metrics popup that paints per-region usage in a device window. initComponent
 * drives construction: createColumnModel builds one column per report column record, createRows
 * turns each footer row into a SelectableRow wrapping either a ClockRegion or a ClockDistribution,
 * and buildColumnGroups adds nested headers. Rows that resolve to a single clock region also fill
 * the shared metricsModel, whose named flags the metrics popup, applyMetricsState and
 * updateCheckState read and write. createToolBar offers the metrics button only if metricsModel
 * exists when it runs.
 */
package ui.views.tablepopup;

import static ui.data.reports.rda.ObjectType.CELL;
import static ui.data.reports.rda.ObjectType.NET;
import static ui.data.reports.rda.ObjectType.PIN;
import static ui.data.reports.rda.ObjectType.CLOCK_REGION;
import static ui.data.reports.rda.ObjectType.ROUTE_NODE;
import static ui.data.reports.rda.ObjectType.NODE;
import static ui.data.reports.rda.ObjectType.SITE;

import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnGroup;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXPanel;

import ui.actions.SelectionMenu;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.device.ClockDistribution;
import ui.data.device.ClockRegion;
import ui.data.device.ClockReportCategory;
import ui.data.device.ElementUsage;
import ui.data.device.PropertyTable2;
import ui.data.device.site.Site;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.physdb.RouteNode;
import ui.data.reports.rda.ColumnInfo;
import ui.data.reports.rda.ObjectRefs;
import ui.data.reports.rda.PropValTable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.ScrollPanel;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.device.DeviceViewBase;

public class ClockUtilPanel extends SelectablePanel {
    private static final String TABLE_KEY_SUFFIX = "_clock_utilization_table";
    protected ViewContext parent;
    protected PAFloorplan floorplan;
    /**
     * Device view currently showing the metrics; null when none is shown, cleared by
     * resetMetricsState and looked up again by applyMetricsState.
     */
    private DeviceViewBase deviceWindow = null;
    protected ReportResultsModel reportSource;
    /**
     * Region usage model filled by createRows only for rows that resolve to exactly one
     * ClockRegion; it stays null otherwise, which keeps the metrics button off the toolbar.
     */
    private PropertyTable2 metricsModel;
    protected ClockUtilTableModel tableModel;
    /**
     * Maps each column parent name to the list of model column indices under it, as built by
     * buildColumnGroups.
     */
    private HashMap columnGroups;
    protected JideSplitPane splitPane;
    JComponent notesPanel;
    private ColumnModel columnModel;
    private ResourceButton metricsButton;
    protected ResourceToggleButton notesToggle;
    /**
     * True when the report has non-empty entry units text; that text is shown as notes, and both
     * createSplitPane and createToolBar branch on this flag.
     */
    private boolean hasNotes = false;
    private String reportName;

    /**
     * Only the presence of notes is recorded here; createNotesPanel reads the entry units text
     * again when the pane is built.
     */
    protected ClockUtilPanel(ViewContext parent, ReportResultsModel reportResultsModel, String report) {
        super(parent, true, ResourceStrings2.ReportClockUtilTablePanel_TABLE);
        String title = "Table";
        this.parent = parent;
        this.floorplan = parent.getFloorplan();
        this.reportSource = reportResultsModel;
        this.reportName = report;
        String notes = reportResultsModel.getEntryUnits(report);
        if (notes != null && !notes.isEmpty()) {
            hasNotes = true;
        }

        this.setVisible(true);
        this.setDragEnabled(true);
    }

    /**
     * Builds the model before the table is configured, then turns off automatic column creation so
     * later model structure events do not rebuild the columns and drop the identifiers and groups
     * that createModel set.
     */
    protected void initComponent() {
        this.createModel();
        this.table.setAutoCreateColumnsFromModel(false);
        RolloverTableUtils.install(this.table);
        this.sizeAllColumns();
        this.splitPane = this.createSplitPane();
        if (this.splitPane != null) {
            this.add(this.splitPane, "Center");
        }

        // Caps the preferred height at 150 scaled units while keeping the preferred width; e.g. a
        // preferred height of 400 becomes the scaled 150, while 100 stays 100 if that is below the
        // cap.
        int height = Math.min(this.getPreferredSize().height, SwingUtils.scaleSize(150.0F));
        this.setPreferredSize(new Dimension(this.getPreferredSize().width, height));
    }

    /**
     * The column model must exist before the table model receives it, and groups are applied to
     * the live table afterwards. Each grouped column gets the identifier group name plus column
     * name, the same identifier createColumnModel gave its ColumnDefinition.
     */
    private void createModel() {
        this.createColumnModel();
        this.tableModel = new ClockUtilTableModel(this.createRows());
        this.tableModel.setColumnModel(this.columnModel);
        this.setModel(this.tableModel);
        this.columnGroups = this.buildColumnGroups();
        if (!this.columnGroups.isEmpty()) {
            // Nested headers must be switched on before the table header can be cast to
            // NestedTableHeader.
            this.table.setNestedTableHeader(true);
            NestedTableHeader header = (NestedTableHeader)this.table.getTableHeader();
            Iterator groupIterator = this.columnGroups.entrySet().iterator();

            while(groupIterator.hasNext()) {
                Map.Entry entry = (Map.Entry)groupIterator.next();
                TableColumnGroup group = new TableColumnGroup((String)entry.getKey());
                Iterator indexIterator = ((ArrayList)entry.getValue()).iterator();

                while(indexIterator.hasNext()) {
                    int columnIndex = (Integer)indexIterator.next();
                    TableColumn column = HTableUtils.getTableColumn(this.table, columnIndex);
                    column.setIdentifier((String)entry.getKey() + this.tableModel.getColumnName(columnIndex));
                    group.add(column);
                }

                header.addColumnGroup(group);
            }
        }

    }

    /**
     * Walks the report's column records in order and collects, for each non-empty parent name, the
     * positions of its columns; e.g. parents "", "A", "A", "B" give A=[1,2] and B=[3]. A position
     * equals the model column index because createColumnModel numbers columns the same way. Groups
     * come back in HashMap order, not report order.
     */
    private HashMap buildColumnGroups() {
        HashMap groups = new HashMap();
        if (this.reportSource != null) {
            List records = this.reportSource.getRecords(this.reportName);

            for(int i = 0; i < records.size(); ++i) {
                String groupName = ((ColumnInfo)records.get(i)).getColumnParentName();
                if (!groupName.isEmpty()) {
                    if (groups.containsKey(groupName)) {
                        ((ArrayList)groups.get(groupName)).add(i);
                    } else {
                        groups.put(groupName, new ArrayList(Arrays.asList(i)));
                    }
                }
            }
        }

        return groups;
    }

    /**
     * Uses ClockUtilTable so the renderer and editor are chosen per cell; String columns fall back
     * to the icon renderer.
     */
    @Override
    protected ExtendedTable createTableView() {
        this.table = new ClockUtilTable(this, this.tableModel, this.getResource());
        this.table.setSortable(true);
        this.table.setDefaultRenderer(String.class, new IconCellRenderer(this));
        this.setTransferHandler(this.createTransferHandler());
        return this.table;
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
        this.getSelection().findObjects(ObjectType.CLOCK_DISTRIBUTION);
        SelectionMenu selectionMenu = new SelectionMenu(this.parent);
        menu.add(selectionMenu.createPropertiesItem());
        menu.addSeparator();
        selectionMenu.addSelectMenus(menu);
    }

    /**
     * Defines one String column per report column record, numbered by record position, with the
     * identifier parent name plus column name; with no report source the model has no columns.
     */
    private void createColumnModel() {
        this.columnModel = new ColumnModel();
        List records = this.reportSource != null ? this.reportSource.getRecords(this.reportName) : new ArrayList();
        int count = records.size();

        for(int i = 0; i < count; ++i) {
            String columnName = ((ColumnInfo)records.get(i)).getColumnName();
            String groupName = ((ColumnInfo)records.get(i)).getColumnParentName();
            String description = "Add column info";
            this.columnModel.addColumn(new ColumnDefinition(i, String.class, columnName, groupName + columnName, description));
        }

    }

    /**
     * Builds one SelectableRow per footer row; cell j of each row comes from column record j, so
     * cells line up with the columns from createColumnModel. Unlike createColumnModel, this reads
     * reportSource without a null check.
     */
    private List createRows() {
        ArrayList rows = new ArrayList();
        List records = this.reportSource.getRecords(this.reportName);
        List reportRows = this.reportSource.getFooterRows(this.reportName);

        for(int i = 0; i < reportRows.size(); ++i) {
            List cells = new ArrayList();
            PropValTable reportRow = (PropValTable)reportRows.get(i);
            // Looked up by the literal column name "Clock"; its value is read below without a null
            // check on the returned cell.
            ReportCell clockCell = this.reportSource.findValueByName("Clock", reportRow.getPropValDataList());

            for(int j = 0; j < records.size(); ++j) {
                ReportCell cell = this.reportSource.findValueByColumn((ColumnInfo)records.get(j), reportRow.getPropValDataList());
                // Fall back to the first column when the row has no clock name
                if (j == 0 && (clockCell.getValue() == null || clockCell.getValue().isEmpty())) {
                    clockCell = cell;
                }

                cells.add(cell);
            }

            // Resolves every referenced object id into a data object according to its reference
            // type; ids whose type matches none of the branches are dropped.
            List objectRefs = reportRow.getObjectRefsList();
            List objects = new ArrayList();
            Iterator refIterator = objectRefs.iterator();

            while(refIterator.hasNext()) {
                ObjectRefs ref = (ObjectRefs)refIterator.next();
                Iterator idIterator = ref.getObjectPtrsList().iterator();

                while(idIterator.hasNext()) {
                    Long id = (Long)idIterator.next();
                    if (ref.getObjectType().equals(CELL)) {
                        objects.add(new HierInstance(id));
                    } else if (ref.getObjectType().equals(NET)) {
                        objects.add(new Net(id));
                    } else if (ref.getObjectType().equals(PIN)) {
                        objects.add(new InstTerm(id));
                    } else if (ref.getObjectType().equals(CLOCK_REGION)) {
                        objects.add(new ClockRegion(id));
                    } else if (ref.getObjectType().equals(ROUTE_NODE)) {
                        // Route node references are stored as the node returned by getNode, and
                        // NODE references are looked up in the device model, so both end up as
                        // device nodes.
                        objects.add((new RouteNode(id)).getNode());
                    } else if (ref.getObjectType().equals(NODE)) {
                        objects.add(this.floorplan.getDeviceModel().getNode(id));
                    } else if (ref.getObjectType().equals(SITE)) {
                        objects.add(new Site(id));
                    }
                }
            }

            Object rowObject;
            // A row referring to exactly one clock region feeds the region metrics; any other row,
            // including one with no resolved objects, becomes a ClockDistribution named by
            // clockCell and holding all resolved objects.
            if (objects.size() == 1 && objects.get(0) instanceof ClockRegion) {
                ClockRegion region = (ClockRegion)objects.get(0);
                // One metrics model is shared by all region rows: each such row adds its own
                // region entries, and the label is set to the same shortened report name each
                // time.
                if (this.metricsModel == null) {
                    this.metricsModel = new PropertyTable2();
                }

                this.metricsModel.setRegionEntries(region, this.createMetricItems(cells));
                this.metricsModel.setLabel(this.shortenReportName(this.reportName));
                rowObject = region;
            } else {
                ClockDistribution distribution = new ClockDistribution(clockCell.getValue());
                distribution.setNets(objects);
                ClockReportCategory[] categories = ClockReportCategory.values();
                int categoryCount = categories.length;

                // Records a value for every report category, looked up by the category's name in
                // this row's values.
                for(int k = 0; k < categoryCount; ++k) {
                    ClockReportCategory category = categories[k];
                    ReportCell categoryCell = this.reportSource.findValueByName(category.getName(), reportRow.getPropValDataList());
                    distribution.addValue(category, categoryCell);
                }

                rowObject = distribution;
            }

            rows.add(new SelectableRow((Selectable)rowObject, this.reportSource, cells));
        }

        return rows;
    }

    /**
     * Keeps the text after the first " -> " separator, e.g. "run -> clocks" gives "clocks", and a
     * name without the separator is returned unchanged. Only the second piece is kept, so "a -> b
     * -> c" gives "b"; split takes a regular expression, but this separator has no special
     * characters in it.
     */
    private String shortenReportName(String name) {
        String separator = " -> ";
        return name.contains(separator) ? name.split(separator)[1] : name;
    }

    /**
     * Pairs each column group's Used and Avail cell values, with column names matched ignoring
     * case, into one ElementUsage per group in first-seen order; e.g. A/Used=3 and A/Avail=10 give
     * usage A with used 3 and total 10. Ungrouped columns are skipped, and a group missing one of
     * the two keeps an empty string for it. Each group's named flag in the metrics model is set to
     * false.
     */
    private ArrayList createMetricItems(List cells) {
        ArrayList items = new ArrayList();
        LinkedHashMap pairs = new LinkedHashMap();
        Iterator cellIterator = cells.iterator();

        // Collect the "Used" and "Avail" values of each column group
        while(cellIterator.hasNext()) {
            ReportCell cell = (ReportCell)cellIterator.next();
            ColumnInfo column = cell.getColumn();
            String groupName = column.getColumnParentName();
            if (Strings.isValid(groupName)) {
                if (!pairs.containsKey(groupName)) {
                    Pair pair = new Pair("", "");
                    if (column.getColumnName().equalsIgnoreCase("Used")) {
                        pair.setObj1(cell.getValue());
                    } else if (column.getColumnName().equalsIgnoreCase("Avail")) {
                        pair.setObj2(cell.getValue());
                    }

                    pairs.put(groupName, pair);
                } else {
                    Pair existing = (Pair)pairs.get(groupName);
                    if (existing != null) {
                        if (column.getColumnName().equalsIgnoreCase("Used")) {
                            existing.setObj1(cell.getValue());
                        } else if (column.getColumnName().equalsIgnoreCase("Avail")) {
                            existing.setObj2(cell.getValue());
                        }
                    }
                }
            }
        }

        Iterator entryIterator = pairs.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            ElementUsage usage = new ElementUsage();
            usage.setElementName((String)entry.getKey());
            usage.setUsed((String)((Pair)entry.getValue()).getObj1());
            usage.setTotal((String)((Pair)entry.getValue()).getObj2());
            items.add(usage);
            if (this.metricsModel != null) {
                this.metricsModel.setNamedFlag((String)entry.getKey(), false);
            }
        }

        return items;
    }

    /**
     * Puts the scrollable table into a split pane with the varying share and, only when the report
     * has notes, the notes panel with the flexible share.
     */
    protected JideSplitPane createSplitPane() {
        ThemedSplitPane pane = new ThemedSplitPane(0);
        ((JideBoxLayout)pane.getLayout()).setResetWhenInvalidate(true);
        HScrollPane scrollPane = new HScrollPane(this.table);
        SwingUtils.setEmptyBorder(scrollPane);
        // After the scroll pane wraps the table, the table's parent is the viewport; giving it the
        // table's background makes empty space below the rows match the table.
        this.table.getParent().setBackground(this.table.getBackground());
        pane.add(scrollPane, "vary");
        if (this.hasNotes()) {
            this.notesPanel = this.createNotesPanel();
            pane.add(this.notesPanel, "flexible");
        }

        return pane;
    }

    protected boolean hasNotes() {
        return this.hasNotes;
    }

    /**
     * Called only when hasNotes is true, so the entry units text is known to be non-empty before
     * it is trimmed.
     */
    protected JPanel createNotesPanel() {
        String notes = this.reportSource.getEntryUnits(this.reportName).trim();
        return new ScrollPanel(notes);
    }

    public Color getBorderColor() {
        return HColorUtils.DEFAULT_BORDER_COLOR;
    }

    /**
     * Builds the vertical toolbar: search, the metrics button only when region metrics exist, the
     * mark button, and a notes toggle that starts selected. Showing notesPanel here expects
     * createSplitPane to have created it already, since both steps depend on hasNotes.
     */
    protected ToolBar createToolBar() {
        ToolBar toolBar = new ToolBar(ViewType.CLOCK_UTILIZATION_RESULTS, super.view);
        toolBar.setOrientation(SwingConstants.VERTICAL);
        this.createSearchButton(this, toolBar, this, "_clock_utilization_table");
        this.metricsButton = new ResourceButton("Show metrics in Device Window", ResourceStrings2.ReportClockUtilTablePanel_SHOW_METRICS_IN_DEVICE_WINDOW);
        this.metricsButton.setAction(new SelectTargetAction(this, toolBar));
        this.metricsButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.METRIC.getIcon()));
        if (this.metricsModel != null) {
            toolBar.add(this.metricsButton);
        }

        toolBar.createMarkButton();
        if (this.hasNotes()) {
            this.notesToggle = new ResourceToggleButton("Show notes", ResourceStrings2.ReportClockUtilTablePanel_SHOW_NOTES);
            toolBar.add(this.notesToggle);
            this.notesToggle.setAction(new ToggleVisibilityAction(this));
            this.notesToggle.setIcon(HIcon.INFORMATION.getIcon());
            this.notesToggle.setSelected(true);
            this.notesPanel.setVisible(true);
        }

        return toolBar;
    }

    /**
     * Opens a popup with one check box per named metric flag and a tri-state toggle-all box. The
     * flags map from getNamedFlags and the checkBoxes list are shared with the listeners, so the
     * list can still be filled after SelectAllMetricsListener receives it. Needs a non-null
     * metricsModel.
     */
    void showMetricsDialog(ToolBar toolBar) {
        JXPanel content = new JXPanel(new BorderLayout(0, 0));
        LinkedHashMap flags = this.metricsModel.getNamedFlags();
        ArrayList checkBoxes = new ArrayList();
        ToggleAllBox toggleAll = new ToggleAllBox("", (HResource)null);
        // Sets the toggle-all state from the current flags before the popup is shown.
        this.updateCheckState(toggleAll);
        toggleAll.addActionListener(new SelectAllMetricsListener(this, toggleAll, flags, checkBoxes));
        String title = "Metrics";
        PopupContainer popup = new PopupEditorDialogAction(this, new MetricsSection(this, content, title), this.metricsButton, toggleAll, title);
        GridPanel grid = new GridPanel();
        int row = 0;
        Iterator entryIterator = flags.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            // Check boxes are placed one per grid row in the map's iteration order, each starting
            // at its flag's current value.
            ResourceCheckBox checkBox = grid.createCheckBox(0, row++, (String)entry.getKey(), (Boolean)entry.getValue(), (HResource)null, true, true);
            checkBoxes.add(checkBox);
            checkBox.addActionListener(new CheckBoxValueListener(this, flags, checkBox, toggleAll));
        }

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton button = new ResourceButton2("Show Metrics", ResourceStrings2.ReportClockUtilTablePanel_SHOW_METRICS);
        button.addActionListener(new HidePopupListener(this, popup, toggleAll));
        buttonPanel.add(button);
        content.add(grid, "Center");
        content.add(buttonPanel, "South");
        content.setBackgroundPainter(HColorUtils.createGrayGradientPainter());
        popup.setExcludedComponent(toggleAll);
        popup.show();
    }

    /**
     * Clears the toggle-all box and removes the metrics from the device view that shows them, then
     * forgets that view. Nothing happens before createToolBar has created the metrics button.
     */
    public void resetMetricsState(ToggleAllBox toggleAll) {
        if (this.metricsButton != null) {
            toggleAll.setState(0);
            if (this.deviceWindow != null && this.deviceWindow.getCanvas() != null) {
                this.deviceWindow.setSelectedDeviceNode(null);
                this.deviceWindow.getCanvas().repaintAll();
                this.deviceWindow = null;
            }
        }

    }

    /**
     * Shows the metrics model in a device view when any flag is on, otherwise clears it, and then
     * brings the toggle-all box in line with the flags. A cached view is reused while it still has
     * a canvas; if no active view is found, the floorplan workspace is asked to activate one and
     * the lookup is repeated.
     */
    public void applyMetricsState(ToggleAllBox toggleAll) {
        boolean anySelected = false;
        Iterator entryIterator = this.metricsModel.getNamedFlags().entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            anySelected = anySelected || (Boolean)entry.getValue();
        }

        // Metrics are shown in the device window only while at least one is enabled
        if (anySelected) {
            if (this.deviceWindow == null || this.deviceWindow.getCanvas() == null) {
                this.deviceWindow = this.parent.getActiveDeviceView(true);
            }

            if (this.deviceWindow == null) {
                this.parent.getFloorplanWorkspace().ensureDeviceViewActive();
                this.deviceWindow = this.parent.getActiveDeviceView(true);
            }

            this.deviceWindow.setSelectedDeviceNode(this.metricsModel);
            this.deviceWindow.getCanvas().repaintAll();
        } else {
            this.resetMetricsState(toggleAll);
        }

        this.updateCheckState(toggleAll);
    }

    /**
     * Maps the count of selected flags to the toggle-all state: all selected gives 1, none gives
     * 0, some gives 2; e.g. 2 of 5 gives 2. With no flags at all, a count of 0 equals the size, so
     * the first branch applies and the state is 1.
     */
    private void updateCheckState(ToggleAllBox toggleAll) {
        LinkedHashMap flags = this.metricsModel.getNamedFlags();
        int selectedCount = 0;
        Iterator entryIterator = flags.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            if ((Boolean)entry.getValue()) {
                ++selectedCount;
            }
        }

        if (selectedCount == flags.size()) {
            toggleAll.setState(1);
        } else if (selectedCount == 0) {
            toggleAll.setState(0);
        } else if (selectedCount < flags.size()) {
            toggleAll.setState(2);
        }

    }

    /**
     * Removal requests leave the rows built from the report unchanged.
     */
    @Override
    protected void removeObjects(Iterator iterator) {
    }

    /**
     * Indexes the model's row list directly, so the caller must pass a model row rather than a
     * sorted view row.
     */
    @Override
    public Selectable getObject(int row) {
        return this.tableModel.getSelectable(row);
    }

    public PropertyTable2 getMetricsModel() {
        return this.metricsModel;
    }

    /**
     * The base panel's table factory goes through createTableView, so both paths build the same
     * ClockUtilTable.
     */
    @Override
    protected SortableTable createTable() {
        return this.createTableView();
    }
}
