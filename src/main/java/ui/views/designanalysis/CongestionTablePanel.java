/*
 * Builds a congestion report table for one CongestionMetric: the metric picks which column-name
 * list and item list are read from the analysis context. buildRows turns each item into a
 * CongestionRegion plus its string values, infers each column's class and hides columns whose
 * every value is "NA". initColumnModel then reads those classes, so it must run after buildRows.
 * createModel ties these steps together and groups the Top Cell columns under a "Cell Names"
 * header. A popup offers tile and leaf-cell selection and highlighting for the selected congestion
 * regions.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.XmlNode;
import ui.data.device.CongestionRegion;
import ui.data.device.Tile;
import ui.data.reports.rda.ConnectionPairItem;
import ui.data.reports.rda.CongestionCharacteristics;
import ui.data.reports.rda.EffectiveRouteCongestionCharacteristics;
import ui.data.reports.rda.InstanceData;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

public class CongestionTablePanel extends AbstractDesignAnalysisPanel {
    private ColumnModel columnModel;
    /**
     * Model indices of the "Top Cell 1", "Top Cell 2" and "Top Cell 3" columns, set by
     * initColumnModel; -1 means the column was not found.
     */
    private int topCell1Index = -1;
    private int topCell2Index = -1;
    private int topCell3Index = -1;
    private CongestionMetric tableType;

    /**
     * Per-column class inferred by buildRows and indexed by model column; read by initColumnModel
     * and by CongestionTable when it picks a renderer.
     */
    Class[] columnClasses;

    //Constructor for congestion metrics
    public CongestionTablePanel(ViewContext viewContext,
                                DesignAnalysisContext analysis, String key, CongestionMetric metric) {
        super(viewContext, analysis, key);
        tableType = metric;
    }

    @Override
    protected void createModel() {
        List tableColumns = null;

        //Collect the original columns names
        if (tableType.equals(CongestionMetric.PLACEDMAXIMUM)) {
            tableColumns = analysis.getPlacedMaximumColumns();
        }

        if (tableType.equals(CongestionMetric.INITIALROUTERMAXIMUM)) {
            tableColumns = analysis.getInitialRouterMaximumColumns();
        } else if (tableType.equals(CongestionMetric.INITIALESTIMATEDCONGESTION)) {
            tableColumns = analysis.getInitialEstimatedCongestionColumns();
        } else if (tableType.equals(CongestionMetric.EFFECTIVEROUTERCONGESTION)) {
            tableColumns = analysis.getEffectiveRouterCongestionColumns();
        } else if (tableType.equals(CongestionMetric.ROUTERMAXIMUM)) {
            tableColumns = analysis.getRouterMaximumColumns();
        }

        // buildRows runs before initColumnModel because it fills columnClasses, which the column
        // definitions read.
        tableModel = new PathTreeTableModel(buildRows());
        initColumnModel();
        tableModel.setColumnModel(columnModel);
        setModel(tableModel);

        table.setNestedTableHeader(true);
        NestedTableHeader numericHeader = (NestedTableHeader) table.getTableHeader();

        if (analysis != null) {
            TableColumn column0 = HTableUtils.getTableColumn(table, topCell1Index);
            TableColumn column1 = null;
            TableColumn column2 = null;

            TableColumnGroup nestGroup = new TableColumnGroup("Cell Names");
            nestGroup.add(column0);
            // A metric that matches no branch leaves tableColumns null, which skips adding Top
            // Cell 2 and 3 to the group.
            if (tableColumns != null) {
                // Top Cell 2 and 3 join the group only when their index was found and lies within
                // the column list.
                if (tableColumns.size() > topCell2Index && topCell2Index >= 0) {
                    column1 = HTableUtils.getTableColumn(table, topCell2Index);
                    nestGroup.add(column1);
                }

                if (tableColumns.size() > topCell3Index && topCell3Index >= 0) {
                    column2 = HTableUtils.getTableColumn(table, topCell3Index);
                    nestGroup.add(column2);
                }
            }

            // The group is shown only when it holds Top Cell 1 and at least one more column; with
            // a single column the nested header is turned off.
            if (nestGroup.getChildCount() > 1) {
                numericHeader.addColumnGroup(nestGroup);
            } else {
                table.setNestedTableHeader(false);
            }
        }
    }

    @Override
    protected ExtendedTable createTableView() {
        // The table keeps a reference to this panel so its renderers can read columnClasses and
        // tableModel.
        table = new CongestionTable(this, tableModel, getResource());
        table.setSortable(true);
        table.setDefaultRenderer(String.class, new IconCellRenderer(this));

        setTransferHandler(createTransferHandler());
        return table;
    }

    /**
     * Builds one StringRowData per item of the current metric and, along the way, replaces
     * columnClasses and adds the names of all-"NA" columns to hiddenColumns. With a null analysis
     * it returns an empty list and leaves columnClasses as it was.
     */
    protected ArrayList buildRows() {

        ArrayList list = new ArrayList();
        List tableColumns = new ArrayList();

        if (analysis != null) {
            List routes = null;

            //Collect the original columns names
            if (tableType.equals(CongestionMetric.PLACEDMAXIMUM)) {
                tableColumns = analysis.getPlacedMaximumColumns();
                routes = analysis.getPlacedMaximumItems();
            }

            if (tableType.equals(CongestionMetric.INITIALROUTERMAXIMUM)) {
                tableColumns = analysis.getInitialRouterMaximumColumns();
                routes = analysis.getInitialRouterMaximumItems();
            } else if (tableType.equals(CongestionMetric.INITIALESTIMATEDCONGESTION)) {
                tableColumns = analysis.getInitialEstimatedCongestionColumns();
                routes = analysis.getInitialEstimatedCongestionItems();
            } else if (tableType.equals(CongestionMetric.EFFECTIVEROUTERCONGESTION)) {
                tableColumns = analysis.getEffectiveRouterCongestionColumns();
                routes = analysis.getEffectiveRouterCongestionItems();
            } else if (tableType.equals(CongestionMetric.ROUTERMAXIMUM)) {
                tableColumns = analysis.getRouterMaximumColumns();
                routes = analysis.getRouterMaximumItems();
            }

            // A fresh array of nulls on each call; buildRow fills entries as non-empty values are
            // seen.
            columnClasses = new Class[tableColumns.size()];
            // Maps a column name to true while every value seen so far in that column is "NA".
            HashMap columnMap = new HashMap();

            if (routes != null) {
                for (int i = 0; i < routes.size(); i++) {
                    ArrayList routeValues = new ArrayList();

                    Object congestionMetricsDataElement =
                            routes.get(i);

                    // Maps a column index to the ModuleItem built for each Top Cell column of this
                    // row.
                    HashMap modules = new HashMap();
                    CongestionRegion row = buildRow(congestionMetricsDataElement, routeValues,
                        tableColumns, columnMap, modules);

                    StringRowData data = new StringRowData(tableModel, row, analysis, routeValues, modules);
                    list.add(data);
                }
            }

            // Columns that never held a value stay text.
            for (int i = 0; i < columnClasses.length; i++) {
                // When no rows were built the entries stay null instead.
                if (columnClasses[i] == null && !list.isEmpty()) {
                    columnClasses[i] = String.class;
                }
            }

            // columns holding only "NA" values are hidden
            for (Iterator itr = columnMap.entrySet().iterator(); itr.hasNext();) {
                Map.Entry entry = (Map.Entry) itr.next();
                if ((Boolean) entry.getValue()) {
                    hiddenColumns.add((String) entry.getKey());
                }
            }

        }

        return list;
    }

    /**
     * Reads each column's value for one item, appends it to values, and returns a region named by
     * the first column's value and tagged with the Level value minus any "%" (for example "45%"
     * gives "45"). On the way it fills modules, updates columnClasses and columnMap, and attaches
     * the item's tiles and parent node.
     */
    private CongestionRegion buildRow(Object tableItem, List values,
                                      List columns, HashMap columnMap, HashMap modules) {
        String colName = "";
        String level = "";
        CongestionRegion region;
        String value;
        for (int i = 0; i < columns.size(); i++) {
            //General data case
            value = analysis.getPropertyValue((String) columns.get(i), analysis.getItemValues(tableItem));

            if (i == 0) {
                colName = value;
            }

            if (((String) columns.get(i)).equals(AbstractRowModel.levelColumn)){
                level = value.replace("%", "");
            }

            //Top Cell data case
            if (((String) columns.get(i)).contains(AbstractRowModel.topCellPrefix)) {
                //Valid top cell
                int size = analysis.getTopCellCount(tableItem);
                ModuleItem mi = new ModuleItem();
                mi.setModuleName(value);
                // The Top Cell number is the text after the last space: "Top Cell 2" yields "2",
                // so the item's top cell at index 1 is read when it has at least 2 top cells. A
                // suffix that is not a number leaves the ModuleItem without a target, but it is
                // still stored.
                int lastIndex = ((String)columns.get(i)).lastIndexOf(" ");
                String sub = ((String)columns.get(i)).substring(lastIndex, ((String)columns.get(i)).length()).trim();
                try {
                    int index = Integer.parseInt(sub);
                    if (size >= index) {
                        InstanceData cell = analysis.getTopCell(tableItem, index - 1);
                        // A target is set only for a cell with a nonzero instance pointer;
                        // otherwise the ModuleItem carries only its name.
                        if (cell != null && cell.getInstPtr() != 0) {
                            HierInstance mie = new HierInstance(cell.getInstPtr());
                            mi.setTarget(mie);
                        }
                    }
                } catch (NumberFormatException exc) {

                }

                modules.put(i, mi);
            }

            //set up column classes
            // A column is Float while every non-empty value is a number such as "3.5" or holds
            // "%" such as "45%"; any other value makes it String. Empty values leave it as is.
            if (!value.isEmpty() && columnClasses[i] != String.class) {
                // The class is set to Float before the parse, so a "%" value that fails parsing
                // still leaves Float; a String result is never undone because the guard skips
                // String columns.
                columnClasses[i] = Float.class;
                try {
                    Float.parseFloat(value);
                } catch (NumberFormatException exc) {
                    if (!value.contains("%")) {
                        columnClasses[i] = String.class;
                    }
                }
            }

            String columnName = (String) columns.get(i);

            // Example: "NA" then "NA" keeps true, so the column is hidden; "NA" then "5" sets
            // false, and later "NA" values cannot set it back.
            if (columnMap.containsKey(columnName)) {
                Boolean naColumn = (Boolean) columnMap.get(columnName);
                if (!value.equals("NA")) {
                    naColumn = false;
                }
                columnMap.put(columnName, naColumn);
            } else if (value.equals("NA")) {
                columnMap.put(columnName, true);
            } else {
                columnMap.put(columnName, false);
            }
            values.add(value);
        }

        region = new CongestionRegion(colName);
        region.setTag(level);
        // Range items need exactly two tiles; any other tile count leaves the region without
        // endpoints or covered tiles.
        if (tableItem instanceof CongestionCharacteristics
                || tableItem instanceof EffectiveRouteCongestionCharacteristics) {
            Tile first = null;
            Tile second = null;
            int size = analysis.getTileCount(tableItem);
            if (size == 2) {
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        first = new Tile(analysis.getTile(tableItem, i));
                        region.setFirstEndpoint(first);
                    } else if (i == 1) {
                        second = new Tile(analysis.getTile(tableItem, i));
                        region.setSecondEndpoint(second);
                    }
                }
                if (first != null && second != null) {
                    addTilesInRange(region, first, second);
                }
            }
        } else if (tableItem instanceof ConnectionPairItem) {
            // Each connection pair adds the tiles of its bounding rectangle and records the pair;
            // the region is marked paired even when it has no pairs.
            ConnectionPairItem pairCon = (ConnectionPairItem) tableItem;
            region.setPaired(true);
            int size = analysis.getConnectionPairCount(pairCon);
            Tile first = null;
            Tile second = null;
            for (int i = 0; i < size; i++) {
                first = new Tile(analysis.getFirstTile(pairCon, i));
                second = new Tile(analysis.getSecondTile(pairCon, i));
                addTilesInRange(region, first, second);
                region.addConnectionPair(first, second);
            }
        }

        if (analysis.hasParent(tableItem)) {
            long parentId = analysis.getParentId(tableItem);
            // A zero parent id means no parent node is attached.
            if (parentId != 0) {
                region.setParent(new XmlNode(parentId, region));
            }
        }

        return region;
    }

    /**
     * Adds every tile in the rectangle spanned by the two tiles, with rows and columns inclusive.
     * Row indices and column indices are sorted separately, so endpoint order does not matter:
     * tiles at (5,2) and (3,4) cover rows 3 to 5 and columns 2 to 4, nine tiles. Tiles already in
     * the region's connections are skipped, so overlapping pairs add each tile once.
     */
    private void addTilesInRange(CongestionRegion region, Tile first, Tile second) {
        int[] size = new int[2];
        size[0] = first.getRowIndex();
        size[1] = second.getRowIndex();
        int[] rings = new int[2];
        rings[0] = first.getColumnIndex();
        rings[1] = second.getColumnIndex();
        Arrays.sort(size);
        Arrays.sort(rings);
        for (int j = size[0]; j <= size[1]; j++) {
            for (int k = rings[0]; k <= rings[1]; k++) {
                // getTileAt takes the row index first, then the column index.
                Tile tile = this.owner.getDeviceModel().getTileAt(j, k);
                if (!region.getConnections().contains(tile)) {
                    region.addConnection(tile);
                }
            }
        }
    }

    @Override
    protected void addToolbarButtons(ToolBar toolBar) {
        addMetricsButton(toolBar);
        toolBar.createMarkButton();
    }

    /**
     * Builds one ColumnDefinition per column name, using the class buildRows inferred for that
     * index, and records where the Top Cell columns sit. It reads columnClasses, so buildRows must
     * already have run for the same metric.
     */
    protected void initColumnModel() {
        columnModel = new ColumnModel();

        List tableColumns = new ArrayList();

        if (tableType.equals(CongestionMetric.PLACEDMAXIMUM)) {
            tableColumns = analysis.getPlacedMaximumColumns();
        }

        if (tableType.equals(CongestionMetric.INITIALROUTERMAXIMUM)) {
            tableColumns = analysis.getInitialRouterMaximumColumns();
        } else if (tableType.equals(CongestionMetric.INITIALESTIMATEDCONGESTION)) {
            tableColumns = analysis.getInitialEstimatedCongestionColumns();
        } else if (tableType.equals(CongestionMetric.EFFECTIVEROUTERCONGESTION)) {
            tableColumns = analysis.getEffectiveRouterCongestionColumns();
        } else if (tableType.equals(CongestionMetric.ROUTERMAXIMUM)) {
            tableColumns = analysis.getRouterMaximumColumns();
        }

        int size = tableColumns.size();

        for (int i = 0; i < size; i++) {
            String column = (String) tableColumns.get(i);
            // Top Cell 1 is matched through the shared constant, while Top Cell 2 and 3 are
            // matched by their literal names.
            if (column.equals(AbstractRowModel.topCell1Column)) {
                topCell1Index = i;
            }

            if (column.equals("Top Cell 2")) {
                topCell2Index = i;
            }

            if (column.equals("Top Cell 3")) {
                topCell3Index = i;
            }
            String unit = "";
            columnModel.addColumn(new ColumnDefinition(i, columnClasses[i], column));
        }
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // The selected congestion regions are captured once, when the popup is built, and each
        // menu listener below acts on this same list.
        ArrayList subset = getSelection().findObjectsOfTypes(new ResourceItem[]{ObjectType.CONGESTION_REGION});
        SelectionMenu selectionMenu = new SelectionMenu(owner);

        popup.add(selectionMenu.createPropertiesItem());
        popup.addSeparator();

        MenuItem selectTiles = new MenuItem("Select Tiles",
            ResourceStrings2.RDAPlacedMaxTablePanel_SELECT_TILES);
        selectTiles.setRequiresTcl(false);
        selectTiles.addActionListener(new SelectTilesListener2(this, subset));

        MenuItem selectLeafCells = new MenuItem("Select Leaf Cells",
            ResourceStrings2.RDAPlacedMaxTablePanel_SELECT_LEAF_CELLS);
        selectLeafCells.setRequiresTcl(false);
        selectLeafCells.addActionListener(new SelectLeafCellsListener2(this, subset));

        popup.add(selectTiles);
        popup.add(selectLeafCells);
        popup.addSeparator();

        addHighlightMenu(popup, subset);

        MenuItem unhighlightLeafCells = new MenuItem("Unhighlight Leaf Cells",
            ResourceStrings2.RDAPlacedMaxTablePanel_UNHIGHLIGHT_LEAF_CELLS);
        unhighlightLeafCells.setRequiresTcl(false);
        unhighlightLeafCells.addActionListener(new UnhighlightLeafCellsListener2(this, subset));
        setHighlightEnabled(unhighlightLeafCells, subset);
        popup.add(unhighlightLeafCells);

        popup.addSeparator();
        selectionMenu.addSelectMenus(popup);
    }

    @Override
    protected void removeObjects(Iterator i) {

    }

    @Override
    public void cleanup() {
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
