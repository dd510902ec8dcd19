package ui.dlg.options;

import java.awt.Color;
import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/** This class provides the model of the color tree table, with a name column
 * and a color column in which color values can be edited.
 */
public class ColorTreeTableModel extends HTreeTableModel {
	
	protected final static int NAME_COLUMN = 0;
	protected final static int COLOR_COLUMN = 1;
	protected final static int DESCRIPTION_COLUMN = 2;
	protected final static String[] COLUMN_NAMES = { "Name", "Color", "Description" };
	
	public ColorTreeTableModel(List nodes) {
		super(nodes);
	}
	
	// overrides
	
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public int getColumnCount() {
		// Only Name and Color are shown. The Description entry in COLUMN_NAMES is never reached
		// through this count.
		return 2;
	}
	
	public boolean isCellEditable(int row, int column) {
		if (column != COLOR_COLUMN)
			return false;
		// Only cells whose value is a Color can be edited, so rows without a color stay read-only.
		return getValueAt(row, column) instanceof Color;
	}	
}
