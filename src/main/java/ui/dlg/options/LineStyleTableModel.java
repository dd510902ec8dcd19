package ui.dlg.options;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.Preferences;

/** This class represents the table model of the line style table in the UI.
 *
 */
class LineStyleTableModel extends AbstractTableModel {
	
	/**
	 * Column indices. The switches in this class use them, and they index columnNames, so their
	 * order must match that array.
	 */
	final static int COL_FROM = 0;
	final static int COL_TO = 1;
	final static int COL_DISPLAY = 2;
	final static int COL_WIDTH = 3;
	final static int COL_COLOR = 4;
	final static int COLUMN_COUNT = 5;
	
	private final String [] columnNames = {"From", "To", "Display", "Width", "Color" };
	final StyleEditorDialog owner;
	
	
	LineStyleTableModel(StyleEditorDialog owner) {
		super();
		this.owner = owner;
	}

	public int getColumnCount() { 
		return COLUMN_COUNT; 
	}
	
	public int getRowCount() { 
		// Row count comes from Preferences, but cell values come from owner.settings. Both must
		// report the same number of line styles, or a row index can fall outside the style.
		return Preferences.getLineStyleCount();
	}
	
	public String getColumnName(int col) { 
		return columnNames[col]; 
	}
	
	public Object getValueAt(int row, int col) {
		// "none" is returned for any column outside 0 to 4.
		Object result = "none";
		int rowIdx = row;
		switch (col) {
			case COL_FROM:
				result = owner.settings.getBundleNetFrom(rowIdx);
				break;
			case COL_TO:
				int to = owner.settings.getBundleNetTo(rowIdx);
				// values above this bound mean there is no upper limit
				if (to > 1073741823)
					result = "(max)";
				else
					result = to;
				break;
			case COL_DISPLAY:
				result = owner.settings.getBundleNetDisplay(rowIdx);
				break;
			case COL_WIDTH:
				result = owner.settings.getBundleNetWidth(rowIdx);
				break;
			case COL_COLOR:
				result = owner.settings.getBundleNetColor(rowIdx);
				break;
		}
		return result;
	}
	
	public void setValueAt(Object value, int row, int col) {
		int rowIdx = row;
		Integer num;
		switch (col) {
			case COL_FROM:
				num = (Integer) value;
				owner.settings.setBundleNetFrom(rowIdx, num);
				break;
				
			case COL_TO:
				num = (Integer) value;
				owner.settings.setBundleNetTo(rowIdx, num);
				break;
				
			case COL_DISPLAY:
				Boolean display = (Boolean) value;
				owner.settings.setBundleNetDisplay(rowIdx, display);
				break;
				
			case COL_WIDTH:
				num = (Integer) value;
				// Width is clamped to at least 1, so entering 0 or a negative number stores 1.
				num = Math.max(num, 1);
				owner.settings.setBundleNetWidth(rowIdx, num);
				break;
				
			case COL_COLOR:
				// A null color leaves the stored color unchanged.
				if (value != null)
					owner.settings.setBundleNetColor(rowIdx, (Color)value);
				break;
		}
		
		// change something, need refresh the whole things
		owner.fireApplyAndCancel();
		owner.refreshTables();
	}
	
	public Class getColumnClass(int col) {
		
		// Returns null for an unknown column.
		Class result = null;
		switch (col) {
			case COL_FROM:
			case COL_TO:
			case COL_WIDTH:
				result =  Integer.class;
				break;

			case COL_DISPLAY:
				result = Boolean.class;
				break;
				
			case COL_COLOR:
				result = Color.class;
				break;
		}
		
		return result;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean editable = true;
		int lastRow = getRowCount() - 1;
		// The first row's From and the last row's To are fixed. Only the inner boundaries between
		// rows can be edited.
		if ((columnIndex == COL_FROM && rowIndex == 0)
			|| (columnIndex == COL_TO && rowIndex == lastRow)) {
			
			editable = false;
		}
		return editable;
	}
}
