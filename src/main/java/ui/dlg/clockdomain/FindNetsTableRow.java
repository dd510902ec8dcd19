/*
 * Tree-table row wrapping either a single net or a bus. The name column returns the row itself, so
 * its renderer receives the row. The driver-cell column is computed on first request and cached: a
 * bus is resolved through ProbeUtils against the design, and a net asks the netlist for its driver
 * name. getName labels a bus with its netlist name and child count, for example " (4)" appended
 * for four children. A net gets its short name under a parent row and its netlist name at top
 * level.
 */
package ui.dlg.clockdomain;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.chipscope.ProbeUtils;
import ui.data.netlist.Net;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

class FindNetsTableRow extends HTreeTableRow {
	
	final AddNetsDialog dialog;
	
	private Selectable selectable;
	private String driverCell;

	FindNetsTableRow(AddNetsDialog dialog, AHNet net, HTreeTableModel model) {
		super(model);
		driverCell = "";
		this.dialog = dialog;
		selectable = net;
	}

	FindNetsTableRow(AddNetsDialog dialog, BusNet busNet, HTreeTableModel model) {
		super(model);
		driverCell = "";
		this.dialog = dialog;
		selectable = busNet;
	}

	public boolean isHierarchyRow() {
		return selectable instanceof BusNet;
	}
	
	public boolean isNetRow() {
		return selectable instanceof Net;
	}

	public Object getRowValueAt(int column) {
		if (column == FindNetsTableModel.NAME_COLUMN) {
			return this;
		}
		if (column == FindNetsTableModel.DRIVER_CELL_COLUMN) {
			// An empty cache triggers a lookup, so a lookup that yields an empty name is repeated
			// on the next request.
			if (Strings.isEmpty(driverCell)) {
				if (isHierarchyRow()) {
					driverCell = ProbeUtils.resolveNetName(true, dialog.designView.getDesign(), (BusNet)selectable);
				} else {
					driverCell = dialog.designView.getNetlist().getDriverName((Net) selectable);
				}
			}
			return driverCell;
		}
		return null;
	}

	public boolean isHeaderOnly() {
		return false;
	}
	
	public String getName(boolean fullName) {
		String name = "";
		if (isHierarchyRow()) {
			BusNet hier = (BusNet)selectable;
			int size = getChildrenCount();
			name = dialog.designView.getNetlist().nameOf(hier) + 
				" (" + size + ")";
		} else if (isNetRow()) {
			if (getParent() instanceof FindNetsTableRow) {
				name = selectable.getName();
			}  else {
				name = dialog.designView.getNetlist().nameOf((AHNet) selectable);
			}
		}
		return name;
	}

	public Selectable getSelectable() {
		return selectable;
	}


}
