/*
 * Table model that lists the connected interfaces from a supplied iterator, with a name column and
 * a column for the net each one is connected to.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.InterfaceNet;

class RsbBlockInterfaceTableModel extends ItemTableModel {

	public RsbBlockInterfaceTableModel(int viewMode) {

		super(viewMode);
	}

	@Override
	public void loadRows(Iterator itr) {
		rows.clear();
		while (itr.hasNext()) {
			// Each element is cast to Component2, so anything else throws; elements that are not
			// ConnectedInterface are dropped.
			Component2 obj = (Component2) itr.next();

			// Only connected interfaces are listed.
			if (obj instanceof ConnectedInterface) {
				rows.add((ConnectedInterface) obj);
				continue;
			}
		}
		// A single whole-table change event after the reload makes the view refresh every row.
		this.fireTableChanged(new TableModelEvent(this));
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Name";
		case 1:
			return "Connection";
		}
		return "";
	}

	@Override
	public Class getColumnClass(int column) {

		Class clazz;

		switch (column) {
		case 0:
			clazz = String.class;
			break;
		case 1:
			clazz = String.class;
			break;
		default:
			clazz = super.getColumnClass(column);
		}
		return clazz;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Selectable obj = (Selectable) rows.get(rowIndex);

		switch (columnIndex) {
		case 0:
			return obj.getName();
		case 1:
			// Column 1 shows the connected net's name; an unconnected interface, or any column
			// other than 0 and 1, yields an empty string.
			if (obj instanceof ConnectedInterface) {
				InterfaceNet intf = ((ConnectedInterface) obj).getBifConnection();
				if(intf != null){
					return intf.getName();
				}
			}
		}
		return "";
	}

}
