package ui.views.boardchooser;

import java.util.Map;

import javax.swing.ListSelectionModel;

import ui.data.BoardComponent;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.propertyeditor.DefaultCellRenderer;

class ConnectionsTable extends ExtendedTable {
	String disconnectLabel = "Disconnect";
	String browseLabel = "Browse Connections...";
	private Project m_project;
	
	public ConnectionsTable(Project project, final Map connections, final HResource key) {
		super(new ConnectionsTableModel(connections), key);
		
		m_project = project;
		
		// Ensure there is only one selectable row.
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// The columns are fixed; model events do not rebuild them or drop the custom renderer and
		// editor.
		this.setAutoCreateColumnsFromModel(false);
		
		getTableColumn(1).setCellRenderer(new DefaultCellRenderer());
	
		// target connections column gets custom editor
		getTableColumn(1).setCellEditor(new ConnectorCellEditor(this));
		
		sizeAllColumns();
	}
	
	public Project getProject() {
		return m_project;
	}

	public Map getConnectorMap() {
		return ((ConnectionsTableModel) HTableUtils.getInnerModel(this, ConnectionsTableModel.class)).getConnectorMap();
	}
	
	public BoardComponent getSourceConnector(final int viewRow) {
		// get source board component from keys column
		int model1Row = HTableUtils.getInnerModelRow(this, viewRow);
		return (BoardComponent) ((ConnectionsTableModel) HTableUtils.getInnerModel(this, ConnectionsTableModel.class)).getValueAt(model1Row, 0);
	}

	public BoardComponent getTargetConnector(final int viewRow) {
		// get target board component from values column
		int model1Row = HTableUtils.getInnerModelRow(this, viewRow);
		return (BoardComponent) ((ConnectionsTableModel) HTableUtils.getInnerModel(this, ConnectionsTableModel.class)).getValueAt(model1Row, 1);
	}
	
	/**
	 * Sets a target connection. The browse label opens a dialog to choose
	 * the target; the disconnect label and non-BoardComponent values clear it.
	 * The value is only stored if it changed.
	 */
	public void setValueAt(Object value, final int viewRow, final int viewCol) {
		// ignore null values
		if(value == null) return;

		if(browseLabel.equals(value)) {
			final BoardComponent boardConnection = getSourceConnector(viewRow);
			final BoardComponent boardTargetConnection = getTargetConnector(viewRow);
			
			final ConnectorChooserDialog dlg = new ConnectorChooserDialog(this, m_project, boardConnection, boardTargetConnection);
	
			dlg.showDialog();
			
			// A cancelled browse dialog leaves the stored target unchanged.
			if(!dlg.isOK()) return;			// canceled
			
			value = dlg.getSelectedConnector();
		}

		// The disconnect label and any other non-BoardComponent value become null, which clears
		// the target.
		if(disconnectLabel.equals(value) || !(value instanceof BoardComponent || value == null)) {
			// convert disconnect request to null
			value = null;
		}
		
		// Get the current value at the specified location
		final Object oldValue = getValueAt(viewRow, viewCol);
		// Writes only on change, so setting an unchanged value fires no table-data event.
		if(value == null ? value != oldValue : !value.equals(oldValue)) {
			// If the value has changed call the base class
			// implementation of setValueAt
			super.setValueAt(value, viewRow, viewCol);
		}
	}
}
