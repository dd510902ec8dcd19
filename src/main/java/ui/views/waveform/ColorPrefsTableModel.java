package ui.views.waveform;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import ui.utils.collection.couples.Pair;

/**
 * Table view over the executive's live color list; each row is a Pair of description and Color.
 */
class ColorPrefsTableModel extends AbstractTableModel {

	/* ================ Data ================ */

	// Fields
	static final int DESCRIPTION_COLUMN = 0;
	static final int COLOR_COLUMN = 1;
	/**
	 * Unused by column count; only two names exist, so index 2 is never requested.
	 */
	static final int EXTRA_COLUMN = 2;

	// Column names for table display
	private final String[] columnNames = { "Description", "Color" };

	final WaveformOptionsPanel owner;

	/* ================ Methods ================ */

	// Constructor
	public ColorPrefsTableModel(final WaveformOptionsPanel owner) {
		this.owner = owner;
	}

	/**
	 * Return the number of columns
	 */
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Return the number of rows
	 */
	@Override
	public int getRowCount() {

		return owner.waveformView.m_executive.m_colorPrefsList.size();

	}

	/**
	 * Return the column name
	 * 
	 * @param column
	 *            The column index
	 */
	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * Return the value at row and column
	 * 
	 * @param rowIndex
	 *            The row index
	 * @param columnIndex
	 *            The column index
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Returned for any column other than description or color.
		Object value = "none";

		Pair currentObj = (Pair) owner.waveformView.m_executive.m_colorPrefsList.get(rowIndex);

		switch (columnIndex) {
		case DESCRIPTION_COLUMN:
			value = currentObj.getObj1();
			break;
		case COLOR_COLUMN:
			value = currentObj.getObj2();
			break;
		default:
			break;
		}

		return value;
	}

	/**
	 * Set the value
	 * 
	 * @param value
	 *            The new value
	 * @param rowIndex
	 *            The row index
	 * @param columnIndex
	 *            The column index
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {

		// A null value leaves the row unchanged and skips the save.
		if (value == null) {
			// ignore null values
			return;
		}

		Pair currentObj = (Pair) owner.waveformView.m_executive.m_colorPrefsList.get(rowIndex);

		switch (columnIndex) {
		case COLOR_COLUMN:
			currentObj.setObj2((Color) value);
			break;

		default:
			break;
		}
		// Every accepted edit re-encodes all color prefs, even for columns that change nothing.
		owner.saveColorPreferences(); // refresh data in executive
	}

	@Override
	public Class getColumnClass(int column) {
		Class c = null;

		switch (column) {
		case (DESCRIPTION_COLUMN):
			c = String.class;
			break;
		case (COLOR_COLUMN):
			c = java.awt.Color.class;
			break;
		default:
			c = null;
			break;
		}

		return c;
	}

	/**
	 * Return true if the cell is editable
	 * 
	 * @param rowIndex
	 *            The row index
	 * @param columnIndex
	 *            The column index
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean retValue = false;

		switch (columnIndex) {
		case COLOR_COLUMN:
			retValue = true;
			break;
		default:
			break;
		}

		return retValue;
	}

	private void noOp() {
	}

}
