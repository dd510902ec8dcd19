package ui.views.datasheet;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.HeaderLineWrapModel;
import com.jidesoft.grid.ToolTipSupport;

import java.util.ArrayList;

import javax.swing.JMenuItem;

import ui.actions.MenuItem;
import ui.data.timing.TimingModel;
import ui.data.timing.TimingPath;
import ui.utils.Strings;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;
import ui.views.timing.ColumnComparatorContextProvider;

/**
 * This is the base class for a datasheet table model.
 */
public abstract class DatasheetBaseTableModel extends AbstractSpanTableModel implements HeaderLineWrapModel
        , ToolTipSupport {

    public TimingModel getTiming() {
        return timing;
    }

    /**
     * Setting a new model resets rowCount to 0; subclasses must fill the rows again.
     */
    protected void setTiming(TimingModel model) {
        timing = model;
        rowCount = 0;
    }

    //###########################
    // Constructors and Helpers
    //###########################

    public DatasheetBaseTableModel(ViewContext2 p) {
        context = p;
        //create columns
        columns = new ColumnModel();
        // This registers a comparator with the global JIDE comparator manager, each time a model
        // is constructed.
        ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(),
                ColumnComparatorContextProvider.naturalOrderContext);
    }

    // To keep Max Spanning and Preferred Height
    @Override
    public int getMaximumRows(int row) {
        // The span limits of -1 are kept as JIDE's "no limit" defaults; the preferred height is 2
        // rows.
        return -1;
    }

    public int getMinimumRows(int row) {
        return -1;
    }

    public int getPreferredRows(int row) {
        return 2;
    }

    public int getPreferredWidth(int column) {
        return -1;
    }

    /**
     * viewColumn maps to a column id, which is what renderers and path lookups use.
     */
    public int getColumnType(int viewColumn) {
        return columns.getColumnId(viewColumn);
    }

    public int getColumnIndex(int column) {
        return columns.findColumnIndex(column);
    }

    /**
     * The number of columns in the datashheet model
     *
     * @return number of columns in the model
     */
    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    /**
     * The number of rows in the Model
     *
     * @return number of rows in the model
     */
    @Override
    public int getRowCount() {
        return rowCount;
    }

    /**
     * The ToolTipreturned to the table to show relevent tips about the table cell
     *
     * @param i column
     * @return tooltip for the column
     */
    public String getToolTipText(int i) {
        return columns.getColumnTooltip(i);
    }

    /**
     * Returns true if the model has no rows of data
     *
     * @return true if is empty
     */
    public boolean isEmpty() {
        return getRowCount() <= 0;
    }

    /**
     * Returns a column name base on the index
     *
     * @param column the column
     * @return string that represent the column name
     */
    @Override
    public String getColumnName(int column) {
        return columns.getColumnName(column);
    }

    /**
     * Returns a column object type based on the index
     *
     * @param columnIndex the columns index
     * @return class of the object in the column
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return columns.getColumnClass(columnIndex);
    }

    /**
     * Clears the model
     */
    public void clear() {
        rowCount = 0;
    }

    /**
     * The base model has no path records; subclasses override this, and while it returns null no
     * links or menu items appear.
     */
    public TimingPath findTimingRecord(PathType type, int row) {
        return null;
    }

    public PathType getPathTypeAt(int column) {
        return PathType.NO_PATH;
    }

    /**
     * Popup Menu call
     */
    public void setContextRow(int row) {
        contextRow = row;
    }

    /**
     * Returns an empty list while no row is set; one item is added for each path type that has a
     * record in that row.
     */
    public ArrayList getContextMenuItems() {
        ArrayList menuItems = new ArrayList();
        if (contextRow == -1) {
            return menuItems;
        }

        for (PathType type : PathType.values()) {
            TimingPath record = findTimingRecord(type, contextRow);
            if (record != null) {
                JMenuItem item = new MenuItem(PathType.getReportTitle(type), PathType.getReportResource(type));
                item.addActionListener(new PathReportActionListener(this, record));
                menuItems.add(item);
            }
        }
        // The context row is reset after a single use, so a later call without setContextRow
        // returns no items.
        contextRow = -1;

        return menuItems;
    }

    private int contextRow = -1;
    /**
     * the columns object
     */
    protected ColumnModel columns;
    /**
     * The number of rows in the model
     */
    protected int rowCount;
    /**
     * The Timing Model Object
     */
    protected TimingModel timing;
    protected ViewContext2 context;
}
