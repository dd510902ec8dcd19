/*
 * Supplies renderers and editors for the clock tree table. The COMP column renders as a button and
 * all other columns with row highlighting. getCellEditor builds editors from the row's own cell
 * component, for the clock-source, requested-frequency and COMP columns only.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class PinTableCellFactory extends ParamTreeTable {

	final ClockConfigTreePanel treePanel;

	PinTableCellFactory(ClockConfigTreePanel treePanel, HResource res) {
		super(treePanel, res);
		this.treePanel = treePanel;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		return ((column >= 0 && column < ClockColumn.getColumns().size()) && (ClockColumn.getColumns().get(column) == ClockColumn.COMP)) ? new ButtonCellRenderer(
				treePanel, treePanel) : new SelectedRowRenderer(treePanel, treePanel);
	}

	public TableCellEditor getCellEditor(int row, int column) {
		// The superclass result is not used; the editor is chosen below from the row's component.
		super.getCellEditor(row, column);
		
		ClockColumn col = (ClockColumn) ClockColumn.getColumns().get(column);
		Row myrow = getRowAt(row);

		assert (myrow instanceof PinTableRow);

		JComponent comp = ((PinTableRow) myrow).getCellComponent(column);
		switch (col) {
		case CLKSRC:
			return wrapComponent(comp);
		case REQFREQ:
			return wrapComponent(comp);
		case COMP:
			// A COMP cell gets an editor only when the row supplies a button; otherwise null is
			// returned.
			return (comp instanceof AbstractButton) ? wrapButton((AbstractButton) comp) : null;
		default:
			return null;

		}
	}
}
