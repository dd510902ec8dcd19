/*
 * Supplies the connectivity grid. The rows are the panel's row ConnectionConfigs and the columns
 * are its column ConnectionConfigs. initTable rebuilds the column definitions, copies the rows and
 * fires structure and data events. A cell is checked when the data store's connection map for the
 * row contains the column's name, and toggling a cell calls addConnection or removeConnection,
 * storing the result under the row's CONNECTIONS value.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ui.data.coregen.BusParameter;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class ConnectivityTableModel extends AbstractTableModel {
	private final int initialIndex = 0;
	private ColumnModel columnDefs;
	/**
	 * This is a snapshot copied by initTable. The column objects, by contrast, are fetched live
	 * from the panel on every access.
	 */
	ArrayList rowObjects = new ArrayList();
	final ConnectivityTablePanel owner;

	public ConnectivityTableModel(ConnectivityTablePanel owner) {
		this.owner = owner;
		buildColumns();
	}
	
	public void clearTable() {
		if (rowObjects.size() > 0) {
			rowObjects.clear();
			fireTableDataChanged();
		}
	}
	
	public void initTable() {
		rowObjects.clear();
		
		// Columns are rebuilt and the structure event fired before the rows are copied, so the
		// view has the new columns when the data event arrives.
		buildColumns();
		fireTableStructureChanged();
		
		Vector rows = owner.getRowObjects();
		
		for(Iterator iterator = rows.iterator(); iterator.hasNext();) {
			ConnectionConfig parm = (ConnectionConfig)iterator.next();
			rowObjects.add(parm);
		}
		
		fireTableDataChanged();
	}

	private void buildColumns() {
		columnDefs = new ColumnModel();
		
		int index = 0;
		// Column 0 shows the row label. Each column object then adds a Boolean column headed by
		// its display name.
		columnDefs.addColumn(new ColumnDefinition(index++, String.class, "" ));
		
		Vector cols = owner.getColumnObjects();
		
		for (Iterator iterator = cols.iterator(); iterator.hasNext(); ) {
			ConnectionConfig parm = (ConnectionConfig)iterator.next();
			columnDefs.addColumn(new ColumnDefinition(index++, Boolean.class, parm.getDisplayName()));
		}
	}

	public int[] getDefaultHiddenColumns() {
		return new int[0];
	}

	@Override
	public int getRowCount() {
		// The count comes from the cached rowObjects, which getValueAt also reads;
		// initTable refreshes them from the live data.
		return rowObjects.size();
	}

	@Override
	public int getColumnCount() {
		return columnDefs.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return columnDefs.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int col) {
		return columnDefs.getColumnClass(col);
	}

	public int toModelColumn(int viewColumn) {
		return columnDefs.getColumnId(viewColumn);
	}

	public int toViewColumn(int modelColumn) {
		return columnDefs.findColumnIndex(modelColumn);
	}

	@Override
	public Object getValueAt(int row, int column) {
		ConnectionConfig parm = (ConnectionConfig)rowObjects.get(row);
		
		switch (column) {
		case 0:
			return parm.getDisplayName();
			
		default:
			// The bus parameters are keyed by row name, and each map is keyed by the names of the
			// connected columns. A hit returns TRUE, and a miss falls through to null, which shows
			// as unchecked.
			HashMap conmap = (HashMap)owner.dataStore.getBusParams().get(parm.getName());
			
			// Table column c maps to column object c - 1 because column 0 is the label.
			ConnectionConfig bp = (ConnectionConfig)owner.getColumnObjects().get(column-1);
			if (conmap.containsKey(bp.getName()))
				return Boolean.TRUE;
			
			break;
		}
		
		return null;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		switch (column) {
		case 0:
			return false;
		default:
			return true;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		switch (column){
		case 0:
			return;
		default:
			// Only Boolean values act. True adds the connection and false removes it, and the data
			// store's return value becomes the row's CONNECTIONS setting.
			if ((value != null) && (value instanceof Boolean)) {
				ConnectionConfig param = (ConnectionConfig)rowObjects.get(row);
				
				ConnectionConfig col = (ConnectionConfig)owner.getColumnObjects().elementAt(column-1);
				
				if (((Boolean)value).booleanValue())
					param.setValue("CONNECTIONS", owner.dataStore.addConnection(param.getName(), col.getName()));
				else
					param.setValue("CONNECTIONS", owner.dataStore.removeConnection(param.getName(), col.getName()));
			}
			break;
		}
	}


}
