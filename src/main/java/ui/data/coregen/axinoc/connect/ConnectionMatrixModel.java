/*
 * Shows a master-by-target connection grid as a Swing table model. It reads rows and columns from
 * the owning ConnectionMatrixPanel and its AxiNocPanel, and writes checkbox edits back as
 * connection changes. Rows are the masters. Column 0 holds the master's display name, the next
 * columns are the slave configs, and the last columns are the names from getMcNames(). A cell is
 * ticked when the master's connection map holds the target's name. The column layout is fixed when
 * the model is built, so the panel builds a new model whenever the slave or name lists change.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class ConnectionMatrixModel extends AbstractTableModel {

	/**
	 * Index of the read-only label column; every target column sits to its right.
	 */
	private final int nameColumn = 0;

	private ColumnModel columnModel;
	final ConnectionMatrixPanel panel;

	public ConnectionMatrixModel(ConnectionMatrixPanel panel) {
		super();
		this.panel = panel;
		buildColumns();
	}

	/**
	 * Builds the columns in a fixed order: the label column, then one Boolean column per slave,
	 * then one per name. getValueAt and setValueAt rely on this order when they turn a column
	 * index back into a target.
	 */
	private void buildColumns() {

		columnModel = new ColumnModel();
		int current = nameColumn;

		columnModel.addColumn(new ColumnDefinition(current++, String.class, ""));

		for (ConnectionConfig config : (Vector<ConnectionConfig>) panel.getColumnItems()) {
			columnModel.addColumn(new ColumnDefinition(current++, Boolean.class, config.getDisplayName()));
		}
		for (String name : (ArrayList<String>) panel.dataModel.getMcNames()) {
			columnModel.addColumn(new ColumnDefinition(current++, Boolean.class, name));
		}
	}

	@Override
	public int getRowCount() {
		return panel.getRowItems().size();
	}

	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return columnModel.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int column) {
		return columnModel.getColumnClass(column);
	}

	/**
	 * Both lookups are handed straight to columnModel, so their meaning is whatever ColumnModel
	 * defines for ids and indexes.
	 */
	public int getColumnIndex(int id) {
		return columnModel.getColumnId(id);
	}

	public int getColumnOffset(int columnIndex) {
		return columnModel.findColumnIndex(columnIndex);
	}

	/**
	 * The row's master is taken by position from getRowItems(), so the rows follow the order of
	 * the masters list.
	 */
	@Override
	public Object getValueAt(int row, int column) {

		ConnectionConfig rowItem = (ConnectionConfig) panel.getRowItems().get(row);

		switch (column) {

		case nameColumn: {
			return rowItem.getDisplayName();
		}

		 default: {

			Vector items = panel.getColumnItems();
			// Turns the column into a target. Subtract 1 for the label column; if the result is
			// below the slave count it indexes the slaves, and otherwise the remainder indexes the
			// names. Example with 3 slaves and 2 names: column 5 gives mInterIndex 4 and nocIndex
			// 1, so the second name is used.
			int mInterIndex = column - 1;
			int nocIndex = mInterIndex - items.size();
			
			String mInterface;

			if (mInterIndex < items.size()) {
				mInterface = ((ConnectionConfig) panel.getColumnItems().get(mInterIndex)).getName();
			} else {
				mInterface = (String) panel.dataModel.getMcNames().get(nocIndex);
			}

			// The tick comes only from whether the key is present in the map; the value stored
			// under that key is ignored.
			boolean checked = panel.dataModel.getConnections(rowItem.getName()).containsKey(mInterface);
			return checked ? Boolean.TRUE : Boolean.FALSE;
		}

		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {

		switch (column) {

		case nameColumn: {
			return false;
		}

		 default: {
			return true;
		}

		}
	}

	/**
	 * Column 0 is ignored, and only Boolean values change anything, so other value types are
	 * dropped without effect.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {

		switch (column) {

		case nameColumn: {
			return;
		}

		 default: {
			if (aValue != null && aValue instanceof Boolean) {

				ConnectionConfig rowItem = (ConnectionConfig) panel.getRowItems().get(row);

				Vector items = panel.getColumnItems();
				int mInterIndex = column - 1;
				int nocIndex = mInterIndex - items.size();

				String mInterface;
				// Stays false for name columns. Only slave columns supply their own isIni flag to
				// setConnection.
				boolean isIni = false;

				if (mInterIndex < items.size()) {
					ConnectionConfig columnConfig = (ConnectionConfig) panel.getColumnItems().get(mInterIndex);
					isIni = columnConfig.isIni();
					mInterface = columnConfig.getName();
				} else {
					mInterface = (String) panel.dataModel.getMcNames().get(nocIndex);
				}

				// Both branches get back the new connection text from the data model and store it
				// under CONNECTIONS on the master. The master's config and the data model then
				// agree before the refresh.
				if ((Boolean) aValue) {
					String newValue = panel.dataModel.setConnection(rowItem.getName(), mInterface, rowItem.isIni(), isIni);
					rowItem.setValue("CONNECTIONS", newValue);
				} else {
					String newValue = panel.dataModel.removeConnection(rowItem.getName(), mInterface);
					rowItem.setValue("CONNECTIONS", newValue);
				}

				// Redraws only the edited master's row in the data model's table.
				panel.dataModel.refreshTable(rowItem.getName());
			}

		}

			break;

		}

	}

}
