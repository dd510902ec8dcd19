package ui.dlg.hardwaresio;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.hardware.sweep.SweepValue;

/**
 * Represents the user's selection of properties and which styles to use for each
 * property during the sweep.
 */
class PropertyTableModel2 extends AbstractTableModel
{
	/**
	 * These indices are given to ColumnDefinition in initColumns and are used by PropertyTable2 to
	 * pick editors and renderers. COLUMN_COUNT must stay one past the last index.
	 */
	public static final int COLUMN_ORDER = 0;
	public static final int COLUMN_PROPERTY_NAME = 1;
	public static final int COLUMN_VALUES = 2;
	public static final int COLUMN_VALUE_COUNT = 3;
	public static final int COLUMN_COUNT = 4;

	protected ColumnModel columns;
	final SweepPropertyTablePanel dialog;

	/** The rows in the table, one for each property types */
	protected ArrayList<SweepProperty> rows;

	/** true to show rows starting from 1, false to show "N/A" */
	private boolean showRowNumbers;

	/**
	 * Constructs an empty model with the default columns.
	 */
	public PropertyTableModel2(SweepPropertyTablePanel dialog)
	{
		super();
		this.dialog = dialog;
		this.rows = new ArrayList();
		this.showRowNumbers = true;
		initColumns();
	}

	/**
	 * Creates and sets the column model for this table. Subclasses should override to
	 * initialize their own unique set of columns.
	 */
	protected void initColumns()
	{
		columns = new ColumnModel();

		// specify columns
		columns.addColumn(new ColumnDefinition(
			COLUMN_ORDER, String.class, "Order", false));

		columns.addColumn(new ColumnDefinition(
			COLUMN_PROPERTY_NAME, String.class, "Property Name", true));

		columns.addColumn(new ColumnDefinition(
			COLUMN_VALUES, String.class, "Values to Sweep", true));

		columns.addColumn(new ColumnDefinition(
			COLUMN_VALUE_COUNT, Integer.class, "# of Values", false));
	}

	/**
	 * Returns the first setup property with no row yet, compared ignoring case, or "" when every
	 * property already has a row.
	 */
	private String nextUnusedProperty()
	{
		for (String name : (ArrayList<String>) dialog.sweepSetup.getPropertyNames()) {
			boolean found = false;
			for (SweepProperty sp: rows) {
				if (sp.getName().equalsIgnoreCase(name)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return name;
			}
		}
		return ""; // no unused properties
	}
	
	/**
	 * Adds the next property not already in the model.
	 */
	public void addNextProperty()
	{
		// When nothing is unused, this still adds a row whose name is "".
		addProperty(nextUnusedProperty());
	}
	
	/**
	 * Adds the property named propName to this model.
	 * @param propName The name of the property to add.
	 */
	public void addProperty(String propName)
	{
		SweepProperty row = new SweepProperty(propName, dialog.isEnumProperty(propName));
		rows.add(row);
		fireTableChanged(new TableModelEvent(this));
	}

	/**
	 * The model must hold at least one row, or remove(-1) throws.
	 */
	public void removeLastRow()
	{
		rows.remove(rows.size()-1);
		fireTableChanged(new TableModelEvent(this));
	}
	
	public void removeRow(int row)
	{
		// A negative index, such as -1 for "no selection", is ignored. An index at or past the
		// size still throws.
		if (row < 0) return;
		rows.remove(row);
		fireTableChanged(new TableModelEvent(this));
	}
	
	public void clearAll()
	{
		rows.clear();
		fireTableDataChanged();
	}
	
	/**
	 * Out-of-range indices leave the rows unchanged and fire nothing. For example, [A,B] with
	 * swap(0,1) gives temp=B, set(0,B) returns A, and set(1,A) gives [B,A].
	 */
	void swap(int i, int j)
	{
		if (i < 0 || i >= getRowCount() || j < 0 || j >= getRowCount()) {
			return;
		}
		SweepProperty temp = rows.get(j);
		temp = rows.set(i, temp);
		rows.set(j, temp);
		fireTableDataChanged();
	}
	
	/** {@inheritDoc} */
	public int getRowCount()
	{
		return rows.size();
	}

	/** {@inheritDoc} */
	public int getColumnCount()
	{
		return COLUMN_COUNT;
	}

	/**
	 * This is the live list: changes made through it fire no table events.
	 */
	public ArrayList getRows()
	{
		return rows;
	}
	
	/**
	 * Sets whether the property name of a row can be edited; the values column has its own
	 * editable flag, which the sweep mode sets.
	 */
	public void setAllowEditing(boolean allow)
	{
		columns.getColumnDefinition(COLUMN_PROPERTY_NAME).setEditable(allow);
		fireTableChanged(new TableModelEvent(this));
	}

	/** {@inheritDoc} */
	public boolean isCellEditable(int row, int col)
	{
		return columns.isColumnEditable(col); // matching row unused for now
	}

	/**
	 * Returns true if the given property name is already used in this sweep
	 * by a row other than the given SweepProperty.
	 */
	public boolean isDuplicateName(String newName, SweepProperty sweepProperty)
	{
		for (SweepProperty p : rows) {
			if (p.getName().equals(newName) && !p.equals(sweepProperty)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isRowEnabled(int row)
	{
		// An empty model reports false for any index. Otherwise row must be in range.
		return rows.size() > 0 && rows.get(row).isEnabled();
	}
	
	/** {@inheritDoc} */
	public Object getValueAt(int rowIndex, int colIndex)
	{
		// An empty model answers null for every cell instead of indexing into rows.
		if (rows.size() == 0) {
			return null;
		}
		SweepProperty row = rows.get(rowIndex);
		switch (colIndex) {
			case COLUMN_ORDER:
				// Order is shown 1-based: row 0 displays "1".
				return showRowNumbers ? Integer.toString(rowIndex + 1) : "N/A";
			case COLUMN_PROPERTY_NAME:
				return row.getName();
			case COLUMN_VALUES:
				return row.getValuesText();
			case COLUMN_VALUE_COUNT:
				return row.countValues();
		}
		return null;
	}

	/** {@inheritDoc} */
	public void setValueAt(Object value, int rowIndex, int colIndex)
	{
		SweepProperty row = rows.get(rowIndex);
		switch (colIndex) {
			case COLUMN_PROPERTY_NAME:
				// The "Choose Property..." placeholder is ignored. Only enum properties are
				// accepted here; any other name leaves the row unchanged. Switching to a different
				// name clears the old values, and exhaustive mode then refills them.
				String propName = value.toString();
				if (propName.equals("Choose Property...")) return;
				if (dialog.isEnumProperty(propName)) {
					if (!propName.equals(row.getName())) {
						row.clearValues(); // switching to new property
					}
					row.setNameAndEnabled(value.toString(), dialog.isEnumProperty(propName));
					if (dialog.sweepOptions.getSweepMode() == SweepMode.EXHAUSTIVE) {
						dialog.fillRowWithAllValues(row);
					}
				}
				break;
			case COLUMN_VALUES:
				// Only SweepValue objects are applied: their text is split on commas and rejoined.
				// Anything else changes nothing but still fires the event below.
				if (value instanceof SweepValue) {
					ArrayList values = Strings.tokenizeString(value.toString(), ",", false);
					row.setValues(values);
				}
				break;
			default:
				// AbstractTableModel.setValueAt does nothing, so the order and count columns
				// cannot be set.
				super.setValueAt(value, rowIndex, colIndex);
		}
		// The full data-changed event also triggers PropertyTable2.tableChanged, which refreshes
		// the sweep count.
		fireTableDataChanged();
		dialog.repaint();
	}

	/** {@inheritDoc} */
	public String getColumnName(int columnIndex)
	{
		return columns.getColumnName(columnIndex);
	}

	public Class getColumnClass(int columnIndex)
	{
		return columns.getColumnClass(columnIndex);
	}

	/** true to show rows starting from 1, false to show "N/A" */
	public void setShowRowNumbers(boolean b)
	{
		showRowNumbers = b;
		fireTableDataChanged();
	}
}
