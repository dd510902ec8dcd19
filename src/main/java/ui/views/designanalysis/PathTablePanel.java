package ui.views.designanalysis;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.SelectionRuleTable;
import ui.data.reports.rda.PathWrapper;
import ui.data.reports.rda.StaPathWrapper;
import ui.data.timing.TimingPath;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.timing.PathSelectionHandler;

/**  A sortable table of path information */

public class PathTablePanel extends AbstractDesignAnalysisPanel {
    // true if this table is for start points, false for end points
    private boolean useStartPoints;
    // column definitions
    private ColumnModel columns;
    ResourceToggleButton showPercentage;
    Class[] columnTypes;

    private boolean initialized = false;
    
    /** Ctor */
    public PathTablePanel(ViewContext viewContext, DesignAnalysisContext analysisData,
                          String viewID, boolean useStartPoints) {
        super(viewContext, analysisData, viewID);
        this.useStartPoints = useStartPoints;
    }
    
    /** initialize the component */
    protected void initComponent() {
        super.initComponent();
        // Hiding needs the table built by super.initComponent, so it must come after that call.
        if (analysis.getHiddenColumns().size() > 0)
            hideConfiguredColumns();
    }
    
    /** create the table model */
    protected void createModel()  {
        // buildRows fills columnTypes, which buildColumns reads, so rows must be built first.
        tableModel = new PathTableModel(buildRows());
        buildColumns();
        tableModel.setColumnModel(columns);
        setModel(tableModel);
    }

    /** create the table */
    protected ExtendedTable createTableView() {
        table = new PathTable(this, tableModel, getResource());
        table.setSortable(true);

        setTransferHandler(createTransferHandler());
        return table;
    }

    /** Build the rows */
    protected ArrayList buildRows() {
        ArrayList rows = new ArrayList();

        // get the columns and create the TreeRows
        List columns = analysis.getPathColumns();

        // Column types are rewritten for every record, so the type of each column ends up set by
        // the last record's value.
        columnTypes = new Class[columns.size()];

        List records;
        if (useStartPoints)
            records = analysis.getPathEntries();
        else
            records = analysis.getHoldPathEntries();

        HashMap hiddenColumns = new HashMap();

        // Each row holds one String[] per column; index 0 is the raw value and index 1, if
        // present, the percentage.
        for (int i=0; i < records.size(); i++) {
            List values = new ArrayList();
            PathWrapper record = (PathWrapper)records.get(i);
            StaPathWrapper pathData = record.getActualPath();

            for (int colIdx=0; colIdx < columns.size(); colIdx++) {
                // get the values of this column for the path
                String[] pathValues =
                    analysis.getPropertyParts((String)columns.get(colIdx), pathData.getPropertyValuesMapList());
                // set the type of the column from this row's value
                columnTypes[colIdx]= String.class;
                // A value that parses as a float, such as "1.5", marks the column Float; anything
                // else keeps String.
                if (pathValues[0] != null && !pathValues[0].isEmpty()) {
                    try {
                        Float.parseFloat(pathValues[0]);
                        columnTypes[colIdx] = Float.class;
                    } catch (NumberFormatException fe) {
                    }
                }
                // if at least one value is non-zero treat as a valid column
                String colName = (String)columns.get(colIdx);
                // A column stays hidden only while every record's first value is "0" or empty; one
                // other value, including null, makes it visible.
                if (hiddenColumns.containsKey(colName)) {
                    Boolean isHidden = (Boolean)hiddenColumns.get(colName);
                    if (pathValues[0] == null || !(pathValues[0].equals("0") || pathValues[0].isEmpty()))
                        // set false as long as one value is non-zero
                        isHidden = false;
                    hiddenColumns.put(colName, isHidden);
                } else {
                    // The first record seeds the flag; a null value here starts the column as
                    // visible.
                    if (pathValues[0] != null && (pathValues[0].equals("0") || pathValues[0].isEmpty()))
                        // if at least one is non-zero (e.g. after this first instance of the column),
                        // the column will not get hidden
                        hiddenColumns.put(colName, true);
                    else
                        hiddenColumns.put(colName, false);
                }
                values.add(pathValues);
            }
            // determine the row index
            String label = analysis.getPropertyValue((String)columns.get(0), record.getActualPath().getPropertyValuesMapList());
            // A label of exactly two space-separated words ending in a number, such as "Path 7",
            // gives row index 7; a non-number there falls back to the record position plus one,
            // and any other shape leaves 0.
            int rowIdx = 0;
            if (label.split(" ").length == 2) {
                try {
                    rowIdx = Integer.parseInt(label.split(" ")[1]);
                } catch (NumberFormatException fe) {
                    rowIdx = i + 1;
                }
            }
            // The path index is zero-based, so "Path 7" gives index 6 and a label without a number
            // gives -1.
            TimingPath path = new TimingPath(pathData.getPathPtr(), rowIdx-1, floorplan);

            // tableModel may still be unset here when called from createModel, since it is
            // assigned after buildRows returns.
            rows.add(new PathValueCell(tableModel, path, analysis, values));
        }
        // now set the column visibility
        for (Iterator it = hiddenColumns.entrySet().iterator(); it.hasNext();) {
            Map.Entry mapEntry = (Map.Entry)it.next();
            // Columns with only zero or empty values are collected for hiding.
            if ((Boolean)mapEntry.getValue())
                this.hiddenColumns.add((String)mapEntry.getKey());
        }

        return rows;
    }

    /** add buttons to the toolbar */
    protected void addToolbarButtons(ToolBar toolbar) {
        // add the schematic button
        toolbar.addButton(ActionCommand.SCHEMATIC, this, "");
        toolbar.addSeparator();
        showPercentage = new ResourceToggleButton("Show Percentage", ResourceStrings.RDAPathTablePanel_SHOW_PERCENTAGE);
        showPercentage.setAction(new ShowPercentageAction(this));
        showPercentage.setIcon(HIcon.PERCENT.getIcon());

        toolbar.add(showPercentage);

        // add the clock path button
        String baseLabel = SelectionRuleTable.getRuleName(9);
        // The clock path button takes its label from selection rule 9.
        toolbar.addCommandButton(ActionCommand.SELECT_CLOCK_PATH, baseLabel);
    }

    /** Update the toolbar buttons that require messaging */
    public void updateToolbar() {
        // The toggle exists only once the toolbar is built, so earlier calls skip it.
        if (showPercentage != null)
            showPercentage.setSelected(analysis.isShowPercentage());
        super.updateToolbar();
    }

    /** build the columns group */
    protected void buildColumns() {
        columns = new ColumnModel();

        List analysisColumns = analysis.getPathColumns();

        int numColumns = analysisColumns.size();

        // Relies on columnTypes having been filled by buildRows with the same column list; a
        // longer list throws.
        for (int i=0; i < numColumns; i++) {
            String pathColName = (String)analysisColumns.get(i);

            ColumnDefinition column =
                new ColumnDefinition(i, columnTypes[i], pathColName);
            columns.addColumn(column);
        }
    }

    /** create the popup for this table */
    protected void initPopup(JPopupMenu popup) {
        // get the selection
        ArrayList selectedPaths = getSelectedObjectsOfType(ObjectType.PATH);

        // initialize the path and netlist menu items
        PathMenuBuilder popupSetup =
            new PathMenuBuilder(floorplan, view, selectedPaths);
        // Netlist items work on the instances in the current selection, not on the selected paths.
        NetlistMenuItems netlistSetup =
            new NetlistMenuItems(view, floorplan.getNetlist(),
                m_selection.findObjects(ObjectType.INSTANCE));

        popup.add(popupSetup.createPropertiesItem());
        addElideItem(popup);
        popup.addSeparator();

        popup.add(popupSetup.getHighlightPathItem());
        popup.add(popupSetup.getFixCellsItem());
        popup.add(popupSetup.getUnfixCellsItem());
        popup.addSeparator();

        popup.add(
            new SubMenu("Floorplanning", ResourceStrings.RDAPathTablePanel_FLOORPLANNING,
                popupSetup.getAssignToPblockItem(), popupSetup.getUnassignItem(),
                popupSetup.getDeletePblockItem()));
        popup.addSeparator();

        popup.add(popupSetup.getSelectLeafCellsItem());
        popup.add(netlistSetup.getSelectLeafCellParentsItem());
        popup.addSeparator();

        // add the select popup menus
        popupSetup.addSelectMenus(popup);

        popup.addSeparator();
        popup.add(popupSetup.createCopyItem());
        addViewPathReportItem(popup);

        // The report timing item is added only when at least one path is selected.
        if (selectedPaths.size()  > 0) {
            popup.add(createReportTimingItem(popupSetup, analysis.getAnalysisKind()));
        }
        popup.addSeparator();

        // create the False Path, etc. Menu items
        popup.add(popupSetup.falsePathMenu(selectedPaths.size() > 1));
        popup.add(popupSetup.multicycleMenu(selectedPaths.size() > 1));
        popup.add(popupSetup.maxDelayMenu(selectedPaths.size() > 1));
    }

    /** create a report timing menu item */
    private MenuItem createReportTimingItem(PathMenuBuilder menuSetup, String reportLabel) {
        MenuItem reportTiming = new MenuItem("Report Timing on Source to Destination...", (HResource) null);
        reportTiming.addActionListener(new ReportTimingListener(this, menuSetup, reportLabel));
        Collection selectedPaths = menuSetup.getData();
        // Disabled when the builder reports no selected paths, even if the panel had some.
        reportTiming.setEnabled(selectedPaths != null && selectedPaths.size() > 0);
        return reportTiming;
    }

    /** report timing on a selected path */
    final void reportTiming(PathMenuBuilder menuSetup, String reportLabel) {
        CommandHandler command = view.findCommand(ActionCommand.REPORT_TIMING);
        // Nothing happens if the view has no report timing command or it is of another type.
        if (command == null || !(command instanceof ReportTimingAction))
            return;
        // get the source and destination arguments from the builder
        String[] pathArgs = menuSetup.selectionArgs();
        ((ReportTimingAction)command).runWithStart(
            false, pathArgs[0], pathArgs[1], reportLabel);
    }

    /** add the "View Path Report" menu item */
    private void addViewPathReportItem(JPopupMenu popup) {
        // Display the path report
        MenuItem viewPathReport = new MenuItem(
            "View Path Report", ResourceStrings.RDAPathTablePanel_VIEW_PATH_REPORT);

        // disable this item if nothing is selected
        viewPathReport.setEnabled(getSelectedModelObjects().size() > 0);

        viewPathReport.addActionListener(new ViewPathReportListener(this));
        popup.add(viewPathReport);
    }

    /** Add an item to the popup for  eliding values */
    private void addElideItem(JPopupMenu popup) {
        popup.add(new ElideSettingMenu(table, "RDA_PATH_TABLE_ELIDE_SETTING"));
    }

    /** hide user-specified columns */
    private void hideConfiguredColumns() {
        List hiddenColumns = analysis.getHiddenColumns();
        // start at one so the first column, which holds the row objects, stays visible
        HIntArrayList columnsToHide = new HIntArrayList();

        // Column 0 holds the row objects and is never hidden even if its name is configured.
        for (int i=1; i < table.getColumnCount(); i++) {
            if (hiddenColumns.contains(tableModel.getColumnName(i)))
                columnsToHide.add(i);
        }

        // now hide the columns
        for (int colToHide : columnsToHide.toArray())
            TableColumnChooser.hideColumn(table, colToHide);
    }

    /** respond to a double-click */
    public void onDoubleClick(MouseEvent e) {
        super.onDoubleClick(e);

        // The theme name joins the selected row name with the timing suffix, as in the path report
        // title.
        String themeName = getSelectedObject().getName() + " - " + analysis.getName();
        PathSelectionHandler.selectPathWithText(view, m_selection, themeName);
    }

    /** process the selection */
    protected void processSelection(Iterator selIt) {
        // not used
    }

    protected void removeObjects(Iterator it) {
    }

    /** Handle Tcl events */
    public void handleTclEvent(HTclEvent event) {
        super.handleTclEvent(event);
    }

    /** clean up before closing the window */
    public void cleanup() {
        // Selection is cleared only when one exists, before the base class releases its resources.
        if (getSelection() != null)
            clearAll();
        super.cleanup();
    }

    @Override
    protected List createRows() {
        return buildRows();
    }

    @Override
    protected SortableTable createTable() {
        return createTableView();
    }
}
