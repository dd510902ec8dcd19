/*
 * A table that lets only the value column be edited, so fixed keys stay read-only.
 */
package ui.data.coregen.editor;

import javax.swing.JTable;

class CoeValueTable extends JTable {
	final CoeFileDialog2 dialog;

	CoeValueTable(CoeFileDialog2 dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return vColIndex != 0;
	}
}
