package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model using either the config columns or the delay columns.
 */
class ConfigTreeTableModel extends HTreeTableModel {
    /**
     * Constructor
     * 
     * @param rowList the row list
     */
    public ConfigTreeTableModel(List rowList, boolean _useDelayColumns) {
        super(rowList);
        useDelayColumns = _useDelayColumns;
    }

    /**
     * List of Config columns
     */
    public static List getColumns() {
        return ConfigColumn.getColumns();
    }

    /**
     * List of Delay columns
     */
    public static List getDelayColumns() {
        return DelayColumn.getColumns();
    }

    // overrides from AbstractTableModel
    @Override
    public int getColumnCount() {
        if(useDelayColumns)
        {
            return DelayColumn.getColumns().size();
        }
        return ConfigColumn.getColumns().size();
    }

    // overrides from AbstractTableModel
    @Override
    public String getColumnName(int columnIndex) {
        boolean inRange;
        if(useDelayColumns)
        {
            inRange = columnIndex >= 0 && columnIndex < DelayColumn.getColumns().size();
            return inRange ? ((DelayColumn)DelayColumn.getColumns().get(columnIndex)).getName() : "";
        }
        inRange= columnIndex >= 0 && columnIndex < ConfigColumn.getColumns().size();
        return inRange ? ((ConfigColumn)ConfigColumn.getColumns().get(columnIndex)).getName() : "";
    }

    // overrides from AbstractTableModel
    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

	boolean usesDelayColumns(){
		return useDelayColumns;
	} 
	private boolean useDelayColumns;
}
