/*
 * Builds a table of per-window placement metrics from the design analysis, keeping only the
 * windows whose direction fits the panel's orientation. buildRows turns each metric record into a
 * ReportRow and fills several structures as it goes: the per-column class in columnClasses, the
 * columns to hide because every value is "NA", ModuleItem links for top-cell columns, and a
 * CellHighlight per tile. createModel must call buildRows before buildColumnModel, because the
 * column model reads columnClasses. buildColumnModel records the top-cell column indexes that
 * createModel then groups under a nested "Cell Names" header. ReportJTable reads columnClasses and
 * tableModel to choose its cell renderers.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.SelectionMenu;
import ui.data.HierInstance;
import ui.data.device.Tile;
import ui.data.reports.rda.InstanceData;
import ui.data.reports.rda.PlaceMetricCharacteristics;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

public class ReportPanel extends AbstractDesignAnalysisPanel
{
    /** False if horizontal, true for vertical **/
    private boolean horizontal = true;
    /**
     * Rebuilt on each buildColumnModel call and handed to the table model in createModel.
     */
    private ColumnModel columnModel;
    /**
     * One class per report column, indexed like the analysis column list. Index 0 is always
     * String, and ReportJTable reads the array when choosing renderers.
     */
    Class[] columnClasses;
    /**
     * These three stay -1 until buildColumnModel finds a column with the matching name. They are
     * only ever set, never reset, so a later model without that column keeps the old index.
     */
    private int moduleColumn = -1;
    private int topCell2Column = -1;
    private int topCell3Column = -1;

    /**
     * Constructs a new ReportPanel.
     * @param context
     * @param context2
     * @param title
     * @param horizontal
     * 
     */
    public ReportPanel(ViewContext context, DesignAnalysisContext context2, String title, boolean horizontal)
    {
        super(context, context2, title);
        
        this.horizontal = horizontal;
    }

    /* (non-Javadoc)
     * @see ui.views.designanalysis.AbstractDesignAnalysisPanel#createModel()
     */
    protected void createModel()
    {
        // Used only for the bounds checks on the top-cell 2 and 3 columns further down.
        List createdColumns = null;
        if (analysis != null)
            createdColumns = analysis.getPlacedTileColumns();
        
        // buildRows runs first so that columnClasses is filled before buildColumnModel reads it.
        tableModel = new ReportTableModel(buildRows());
        buildColumnModel();
        tableModel.setColumnModel(columnModel);
        setModel(tableModel);
        // Set the nested header
        table.setNestedTableHeader(true);
        // Create column groups
        NestedTableHeader tableHeader = (NestedTableHeader) table.getTableHeader();
        if (analysis != null)
        {
            // Grouping is skipped without an analysis, since no module columns exist then.
            TableColumn tc;
            // Now create group for module columns
            tc = HTableUtils.getTableColumn(table, moduleColumn);
            TableColumn tc2 = null;
            TableColumn tc3 = null;
            TableColumnGroup moduleName = new TableColumnGroup("Cell Names");
            moduleName.add(tc);
            // The column joins the group only when it was found at an index above 0 and inside the
            // column list. With 10 columns, an index of 5 is added, while -1 leaves it out.
            if (createdColumns != null && createdColumns.size() > topCell2Column && topCell2Column > 0)
            {
                tc2 = HTableUtils.getTableColumn(table, topCell2Column);
                moduleName.add(tc2);
            }
            if (createdColumns != null && createdColumns.size() > topCell3Column && topCell3Column > 0)
            {
                tc3 = HTableUtils.getTableColumn(table, topCell3Column);
                moduleName.add(tc3);
            }
            // A group holding only the first module column would be a one-column group, so the
            // nested header is switched off instead.
            if (moduleName.getChildCount() > 1)
                tableHeader.addColumnGroup(moduleName);
            else
                table.setNestedTableHeader(false);
        }
    }

    /* (non-Javadoc)
     * @see ui.views.designanalysis.AbstractDesignAnalysisPanel#createTableView()
     */
    protected ExtendedTable createTableView()
    {
        // ReportJTable reads this panel's columnClasses and tableModel on every renderer lookup.
        table = new ReportJTable(this, tableModel, getResource());
        table.setSortable(true);
        table.setDefaultRenderer(String.class, new IconCellRenderer(this));
        setTransferHandler(createTransferHandler());

        return table;
    }

    /**
     * Builds the table rows from the region data.
     */
    protected ArrayList buildRows()
    {
        ArrayList rows = new ArrayList();
        if (analysis != null)
        {
            List createdColumns = analysis.getPlacedTileColumns();
            // Save the class first
            columnClasses = new Class[createdColumns.size()];
            columnClasses[0] = String.class;
            // Get the region data and place in model
            List eData = analysis.getPlacedTileItems();
            // Maps each column name to true while every value seen so far in that column is "NA".
            HashMap hidden = new HashMap();
            for (int i = 0; i < eData.size(); i++)
            {
                // First column is tile identifier from the region record
                List data = new ArrayList();
                PlaceMetricCharacteristics region = (PlaceMetricCharacteristics) eData.get(i);
                
                // A horizontal panel skips records whose direction is "Vertical" and a vertical
                // panel skips "Horizontal", both ignoring case. Any other direction string is kept
                // by both.
                if ((horizontal && !region.getDirection().equalsIgnoreCase("Vertical")) || (!horizontal &&
                        !region.getDirection().equalsIgnoreCase("Horizontal")))
                    continue;
                data.add(region.getWindowName());
                // Takes the congestion column value with "%" removed, so "45%" gives "45". It
                // stays empty when there is no congestion column, and it becomes the CellHighlight
                // name for the tile.
                String usage = "";
                // Keep track of module name columns
                HashMap moduleNames = new HashMap();
                // Remaining columns are region statistics
                for (int j = 1; j < createdColumns.size(); j++)
                {
                    // Value of this column for the region
                    String numString =  analysis.getPropertyValue((String)createdColumns.get(j), region.getPropertyValuesMapList());
                    if (((String) createdColumns.get(j)).equals(AbstractRowModel.congestionColumn))
                        // Remove '%'
                        usage = numString.replace("%", "");
                    // For top-cell columns the last word of the column name is a one-based module
                    // number. For example, "Top Cell 2" reads instance data index 1, and only when
                    // the record has at least 2 entries. A non-numeric last word is caught below
                    // and leaves the item with a name but no target.
                    if (((String) createdColumns.get(j)).contains(AbstractRowModel.topCellPrefix))
                    {
                        // Each region needs list of modules
                        int modules = region.getInstanceDataCount();
                        // Get module name
                        ModuleItem modItem = new ModuleItem();
                        int prm = -1;
                        modItem.setModuleName(numString);
                        // Module number is the last word of the column name
                        // Will be one based, convert to zero array
                        prm = ((String) createdColumns.get(j)).lastIndexOf(" ");
                        String module = ((String) createdColumns.get(j)).substring(prm, 
                                ((String) createdColumns.get(j)).length()).trim();
                        try
                        {
                            int tnum = Integer.parseInt(module);
                            if (modules >= tnum)
                            {
                                InstanceData emod = region.getInstanceData(tnum - 1);               
                                // A zero instance pointer leaves the target null, so the renderer
                                // shows a plain label instead of a link.
                                if (emod.getInstPtr() != 0)
                                    modItem.setTarget(new HierInstance(emod.getInstPtr()));
                            }
                        }
                        catch (NumberFormatException e)
                        {
                        }
                        
                        // Keyed by column index, the same key ReportTableModel.getValueAt uses
                        // through getMappedValue.
                        moduleNames.put(j, modItem);
                    }
                    // A column is Float while every non-empty value parses or holds "%", else
                    // String.
                    if (numString != null && !numString.isEmpty() && columnClasses[j] != String.class)
                    {
                        columnClasses[j] = Float.class;
                        try
                        {
                            Float.parseFloat(numString);
                        }
                        catch (NumberFormatException e) {
                            // Percent strings such as "45%" fail to parse as floats, so they
                            // stay numeric.
                            if (!numString.contains("%"))
                                columnClasses[j] = String.class;
                        }
                    }
                    // Loop through whole set so we don't override a zero value
                    // A NA means we can hide the column, values are ordered but may have 0s all over
                    String attributeName = (String) createdColumns.get(j);
                    // A column stays hidden only while every value is "NA", and any other value
                    // fixes it to false. For example, "NA", "0", "NA" gives true, then false, then
                    // false.
                    if (hidden.containsKey(attributeName))
                    {
                        // Only get the value if we have it
                        Boolean flag = (Boolean) hidden.get(attributeName);
                        if (numString != null && numString.equals("NA"))
                            hidden.put(attributeName, flag.booleanValue());
                        else
                            hidden.put(attributeName, false);
                    }
                    else
                    {
                        if (numString != null && numString.equals("NA"))
                            hidden.put(attributeName, true);
                        else
                            hidden.put(attributeName, false);
                    }
                    // Values are appended in column order after the window name, so data index j
                    // matches column j.
                    data.add(numString);
                }
                
                CellHighlight mh = null;
                // The tile is built from the record's tile pointer and registered with the
                // analysis together with its congestion highlight.
                Tile et = new Tile(region.getTilePtr());
                mh = new CellHighlight(usage);
                analysis.registerCellHighlight(et, mh);

                // Each row holds the plain string values, read by getValueFor, and the ModuleItem
                // map, read for top-cell columns.
                rows.add(new ReportRow(tableModel, et, analysis, data, moduleNames));
            }
            // Columns that never held a value stay text.
            for (int j = 1; j < columnClasses.length; j++)
            {
                // This runs only when at least one row was kept. With no rows, null classes remain
                // for buildColumnModel.
                if (columnClasses[j] == null && !rows.isEmpty())
                    columnClasses[j] = String.class;
            }
            // Now process hidden columns
            for (Iterator iter = hidden.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry element = (Map.Entry) iter.next();
                // Only columns whose every value was "NA" are added to hiddenColumns.
                if (!((Boolean) element.getValue()).booleanValue())
                    continue;
                hiddenColumns.add((String) element.getKey());
            }
        }
        // Without an analysis the list is empty and columnClasses is left unchanged.
        return rows;
    }

    /* (non-Javadoc)
     * @see ui.views.designanalysis.AbstractDesignAnalysisPanel#addToolbarButtons(ui.utils.ToolBar)
     */
    protected void addToolbarButtons(ToolBar toolbar)
    {
        // Add the metrics button
            addMetricsButton(toolbar);
        toolbar.updateToolbar();
    }

    protected void buildColumnModel()
    {
        columnModel = new ColumnModel();
        // Without an analysis the list is empty, so columnClasses is not read.
        List createdColumns = (analysis != null ? analysis.getPlacedTileColumns() : new ArrayList());
        int size = createdColumns.size();
        for (int i = 0; i < size; ++i) {
            String columnName = (String)createdColumns.get(i);
            // The first module column is matched with the shared constant, while the second and
            // third are matched by literal name.
            if (columnName.equals(AbstractRowModel.topCell1Column))
                moduleColumn = i;
            if (columnName.equals("Top Cell 2"))
                topCell2Column = i;
            if (columnName.equals("Top Cell 3"))
                topCell3Column = i;
            // The column model index is i and its class comes from columnClasses, so the array
            // must hold at least as many entries as there are columns.
            columnModel.addColumn(new ColumnDefinition(i, columnClasses[i], columnName));
        }
    }

    /* (non-Javadoc)
     * @see ui.views.designanalysis.AbstractDesignAnalysisPanel#initPopup(javax.swing.JPopupMenu)
     */
    protected void initPopup(JPopupMenu fTableMenu)
    {
        SelectionMenu selectionMenu = new SelectionMenu(owner);
        // The menu holds the properties item, a separator, then the selection menus.
        fTableMenu.add(selectionMenu.createPropertiesItem());
        fTableMenu.addSeparator();
        selectionMenu.addSelectMenus(fTableMenu);
    }

    /* (non-Javadoc)
     * @see ui.views.designanalysis.AbstractDesignAnalysisPanel#selectObjects(java.util.Iterator)
     */
    protected void removeObjects(Iterator itr)
    {
    }

    /* (non-Javadoc)
     * @see ui.views.designanalysis.AbstractDesignAnalysisPanel#cleanup()
     */
    public void cleanup()
    {
        super.cleanup();
    }

    protected List createRows()
    {
        // Row creation delegates to buildRows, which also refills columnClasses and the hidden
        // columns.
        return buildRows();
    }

    protected SortableTable createTable()
    {
        return createTableView();
    }




}
