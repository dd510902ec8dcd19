/*
 * Exposes only the first column of a wrapped model, for the row header table; its single header
 * name comes from column 0 of the main table's model.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.DefaultTableModelWrapper;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class SingleColumnModel extends DefaultTableModelWrapper {
	final JTable table;

	SingleColumnModel(final TableModel model, final JTable table) {
		super(model);

		this.table = table;
	}

	public String getColumnName(final int column) {
		return table.getModel().getColumnName(0);
	}

	public int getColumnCount() {
		return 1;
	}
}
