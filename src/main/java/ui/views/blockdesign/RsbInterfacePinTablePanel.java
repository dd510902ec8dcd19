/*
 * Interface tab of the port property panel: a selectable table whose rows come from an
 * InterfacePinTableModel built on the owning panel. updateRows reloads the rows from an iterator,
 * and getObject maps a row index back to its object.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import ui.data.Selectable;
import ui.dlg.common.SelectablePanel;
import ui.resource.RS;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

class RsbInterfacePinTablePanel extends SelectablePanel {

	private InterfacePinTableModel pinTableModel;

	final RsbBlockPortPropPanel owner;

	RsbInterfacePinTablePanel(RsbBlockPortPropPanel w, ViewContext2 project) {
		super(project, true, RS.RSBBlockPortPropPanels_INTERFACE_PIN_TABLE);

		owner = w;
		pinTableModel = new InterfacePinTableModel(w);
		this.setModel(pinTableModel);
		project.getProject().addEventListener(this);
		// Column 0 gets an icon renderer bound to this panel.
		table.getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(this));
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new RsbInterfacePinTable(this, this.getResource());
		return table;
	}

	@Override
	public Selectable getObject(int rowIndex) {

		Selectable obj = null;

		// Indices outside the loaded rows, such as -1, yield null rather than throwing.
		if ((rowIndex >= 0) &&
				(rowIndex < pinTableModel.rows.size())) {
			obj = (Selectable)pinTableModel.rows.get(rowIndex);
		}
		return obj;
	}

	protected void updateRows(Iterator itr) {
		pinTableModel.setRows(itr);
	}

	@Override
	protected void removeObjects(Iterator it) {
		// Receives the rows left after a removal; the table was cleared, so they are loaded again.
		updateRows(it);
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
