/*
 * Read-only model that shows a list of Quadruplet rows as four string columns, mapping getObj1
 * through getObj4 to clock name, source pin, master clock and source objects. The row list is held
 * by reference and replaced through setRows. Listener registration does nothing, so the model
 * never notifies the table, and callers re-set the model or repaint after changing rows. Column
 * names, classes and ids come from a ColumnModel built once in the constructor.
 */
package ui.dlg.timing.constraint;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import ui.resource.PAResourceEtoH;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.timing.constraints2.SpanningRowTableModel;

class ClockRenameTableModel implements TableModel {

	/**
	 * Clock name column index.
	 */
	public static final int COL_CLOCK_NAME = 0;

	/**
	 *  Source pin/port column index.
	 */
	public static final int COL_SOURCE_PIN = 1;

	/**
	 *  Master clock column index.
	 */
	public static final int COL_MASTER_CLOCK = 2;

	/**
	 *  Source objects column index.
	 */
	public static final int COL_SOURCE_OBJECTS = 3;

	/**
	 * Number of columns for this table.
	 */
	public static final int COL_COUNT = 4;

	/**
	 * Columns model
	 */
	protected ColumnModel columns;
	
	/**
	 * Each element must be a Quadruplet. getRowCount reads rows.size(), so rows must be non-null
	 * while a table uses this model.
	 */
	ArrayList rows;

	final ClockRenameCreationPanel owner;

	/**
	 * Stores the caller's list itself, so later edits to that list show up on the next read.
	 */
	public ClockRenameTableModel(ClockRenameCreationPanel owner, ArrayList rows) {
		this.owner = owner;
		this.rows = rows;
		initColumns();
	}

	public void setRows(ArrayList rows) {
		this.rows = rows;
	}

	/**
	 * Columns are added in index order, so each column's id equals its position; every column is
	 * typed String.
	 */
	protected void initColumns() {
		columns = new ColumnModel();
		columns.addColumn(new ColumnDefinition(COL_CLOCK_NAME, String.class, "Clock Name",  getColumnDescription(0), true));
		columns.addColumn(new ColumnDefinition(COL_SOURCE_PIN, String.class, "Source/Master Pin",  getColumnDescription(1), true));
		columns.addColumn(new ColumnDefinition(COL_MASTER_CLOCK, String.class, "Master Clock",  getColumnDescription(2), true));
		columns.addColumn(new ColumnDefinition(COL_SOURCE_OBJECTS, String.class, "Source Objects",  getColumnDescription(3), true));
	}

    /**
     * Return the description of a column.
     * 
     * @param columnIndex
     *  column index
     * 
     * @return the description.
     */
    public String getColumnDescription(int columnIndex){
    	
    	// Only the resource picked for the index feeds the returned HTML. For an index outside 0
    	// to 3 the resource stays null.
    	PAResourceEtoH resource = null;
    	String description = "";
    	switch(columnIndex){
    	case 0: description = "The name of the auto-derived clock to rename.";
    	resource = PAResourceEtoH.GeneratedClockRenameCreationPanel_NAME_OF_AUTO_DERIVED_CLOCK;
    	break;
    	case 1: description = "(Optional) The pin or port of the master clock for the generated clock object.";
    	resource = PAResourceEtoH.GeneratedClockRenameCreationPanel_OPTIONAL_PIN_OR_PORT_OF_MASTER;
    	break;
    	case 2: description = "(Optional) If there are multiple clocks found on the source pin or port, "+
    	 		"the specified clock is the one to use as the master for the generated clock object.";
    	resource = PAResourceEtoH.GeneratedClockRenameCreationPanel_OPTIONAL_IF_THERE_MULTIPLE_CLOCKS;
    	break;
    	case 3: description = "(Required) Objects used as sources of the clock. If objects are "+
    	    	"not specified, -name must be used and the clock will be "+
    	    	"created as a virtual clock. If the object already has a clock "+
    	    	"attached to it, the new clock will overwrite the original clock "+
    	    	"unless you also specify the -add option. ";
    	resource = PAResourceEtoH.GeneratedClockRenameCreationPanel_REQUIRED_OBJECTS_USED_AS_SOURCES;
    	break;
    	default:
    		description = "";
    	}
    	
    	return SpanningRowTableModel.toHtmlDescription(resource);
    }
    
	/**
	 * Gets the model column index corresponding to the given table view column index.
	 * 
	 * @param columnIndex
	 *            the view column index
	 * @return the model column index
	 */
	public int getColumnModelIndex(int columnIndex) {
		// Returns the id stored at that position, which equals the matching COL_ constant because
		// of the order used in initColumns.
		return columns.getColumnId(columnIndex);
	}
	
	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return COL_COUNT;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return columns.getColumnName(columnIndex);
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return columns.getColumnClass(columnIndex);
	}

	/**
	 * No cell is editable, and setValueAt does nothing.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}


	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
				
    	// Returns null for a row outside 0 to size-1, or for a column matching no COL_ constant;
    	// for example, row 5 of a 3-row list gives null. createCommand and ClockSelectionListener
    	// read through here using model indices.
    	if ((rowIndex < 0) || (rowIndex >=rows.size()))
    		return null;
    	
    	Object value = null;

        switch(columnIndex){
        case COL_CLOCK_NAME: 
        	value = ((Quadruplet) rows.get(rowIndex)).getObj1();
        	break;
        case COL_SOURCE_PIN: 
        	value = ((Quadruplet) rows.get(rowIndex)).getObj2();
        	break;
        case COL_MASTER_CLOCK: 
        	value = ((Quadruplet) rows.get(rowIndex)).getObj3();
        	break;
        case COL_SOURCE_OBJECTS: 
        	value = ((Quadruplet) rows.get(rowIndex)).getObj4();
        	break;
        }    
        return value;
	
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	/**
	 * Listeners are discarded, so row changes never reach the table through events.
	 */
	@Override
	public void addTableModelListener(TableModelListener l) {
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
	}
}
