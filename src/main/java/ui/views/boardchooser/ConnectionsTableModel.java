package ui.views.boardchooser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import ui.data.BoardComponent;
import ui.data.BoardPart;

/**
 * A table model with two columns - "Board Connectors" and "Target Connections" 
 * describing key/value mappings.  The model maintains the elements of the
 * given connections Map in a natural order based on the key (getName()
 * string) using ConnectorNameComparator.  It reports the BoardComponent
 * objects, and setValueAt() stores the BoardComponent object 
 * in the given map.  Only the values column is editable.  
 * The table fires a table data changed notification when an edit is made.
 * 
 */
class ConnectionsTableModel extends AbstractTableModel {
	
	/**
	 * The map copy holds the targets; the sorted key list fixes the row order.
	 */
	private Map					connectorMap		= null;
	private List				sortedConnectors	= null;

	/**
	 * True when assertions are off for PartsUtils, so assert DISABLED fails only when assertions
	 * are on.
	 */
	private static final boolean DISABLED = !PartsUtils.class.desiredAssertionStatus();
	
	/**
	 * Model constructor takes a Map of BoardComponent key/value pairs
	 * and sorts them based on natural order of getName()
	 * @param map map of BoardComponent key/value pairs
	 */
	public ConnectionsTableModel(final Map map) {
		super();
		
		setConnectorMap(map);
	}

	/**
	 * Returns the map of BoardComponent key/value pairs where keys are
	 * source components and values are (connected) targets.  Values may be
	 * objects or null (disconnected).
	 * @return a map of source/target connections.
	 */
	public Map getConnectorMap() {
		// may have changed value objects
		return this.connectorMap;
	}
	
	/**
	 * Sets the map of BoardComponent key/value pairs which are the 
	 * source components and corresponding (connected) targets.  Keys 
	 * cannot be edited; values may be edited (via setValueAt()).
	 * <p>
	 * Board elements are verified to belong to the same board.
	 * @param newMap
	 */
	public void setConnectorMap(final Map newMap) {
		// The map is copied, so later changes to the caller's map do not reach the model.
		connectorMap = new HashMap(newMap);		// defend against modification
		sortedConnectors = new ArrayList();

		BoardPart tmpBoard = null;
		// Every key must be on the same board as the first, or IllegalArgumentException is thrown;
		// an empty map gives zero rows.
		for(BoardComponent component : (Set<BoardComponent>) connectorMap.keySet()) {
			sortedConnectors.add(component);
			if(tmpBoard == null) tmpBoard = component.getBoard();
			else if(!tmpBoard.equals(component.getBoard())) {
				throw new IllegalArgumentException("all connectors must be on the same Board");
			}
		}
		
		// Rows are in natural name order, so for example "J2" comes before "J10".
		Collections.sort(sortedConnectors, new ConnectorNameComparator(this));
	}
	
	/**
	 * Returns <code>true</code> if the cell at <code>rowIndex</code>
	 * and <code>columnIndex</code>
	 * is editable (i.e. most usefully, have their values altered by 
	 * calling <code>setValueAt</code> directly or via a CellEditor).
	 *
	 * @return true if the cell is editable
	 *
	 */
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		// Allow editing only on the target connections column
		return columnIndex == 1;
	}
	
	/**
	 * Returns the name of the column appearing in the view at
	 * column position <code>column</code>.
	 *
	 * @param	column	the column in the view being queried
	 * @return the name of the column
	 */
	public String getColumnName(final int column) { 
		if(column == 0) return "Board Connectors";
		if(column == 1) return "Target Connections";
		// Fails only with assertions enabled; otherwise an invalid column index returns null.
		assert DISABLED: "should never get here";
		return null;
	}
	/**
	 * Returns the number of rows in the model. A
	 * <code>JTable</code> uses this method to determine how many rows it
	 * should create and display.  This method should be quick, as it
	 * is call by <code>JTable</code> quite frequently.
	 *
	 * @return  the number of rows in the model
	 */
	public int getRowCount() {
		return sortedConnectors.size();
	}

	/**
	 * Always returns 2, the number of columns in the model (i.e., displayed
	 * in the view). A
	 * <code>JTable</code> uses this method to determine how many columns it
	 * should create and display by default.
	 *
	 * @return the number of columns in the model (always 2)
	 */
	public int getColumnCount() {
		return 2;
	}

	/**
	 * Returns the value for the cell at <code>columnIndex</code> and
	 * <code>rowIndex</code>.  columnIndex 0 returns the source connector;
	 * columnIndex 1 returns the target connection.
	 *
	 * @param	rowIndex	the row whose value is to be queried
	 * @param	columnIndex 	the column whose value is to be queried
	 * @return	the value Object at the specified cell
	 */
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		if(columnIndex == 0) return sortedConnectors.get(rowIndex);
		// A null result means the source connector is disconnected.
		if(columnIndex == 1) return connectorMap.get(sortedConnectors.get(rowIndex));
		assert DISABLED : "should never get here";
		return null;
	}
	
	/**
	 * Sets the target connection (or null) for the source connector
	 * in <code>rowIndex</code>.
	 * <p>
	 * Fires a <code>tableDataChanged</code> event.
	 *
	 * @param	value	The new target connection, a BoardComponent or null
	 * @param	rowIndex			the row whose value is to be changed
	 * @param	columnIndex 		the column whose value is to be changed
	 */
	public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
		// Store the target connection in the underlying map.
		final BoardComponent targetConnection = (BoardComponent) value;
		// Row positions stay valid after the put because the keys never change, only their values.
		connectorMap.put(sortedConnectors.get(rowIndex), targetConnection);
		// The whole table is refreshed, not a single cell.
		fireTableDataChanged();
	}
}
