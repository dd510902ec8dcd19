/*
 * Table model whose clock (column 2) and category (column 3) cells are read from and written to
 * the owner's live data instead of the table's own storage, while every other column falls through
 * to DefaultTableModel. A row is matched to its interface by position in owner.m_names.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.BusInterface;
import ui.data.coregen.editor.ComboOption;

class ConnectionTableModel2 extends DefaultTableModel {
	
	final NocParamPanel owner;
	ConnectionTableModel2(NocParamPanel nocParamPanel) {
		this.owner = nocParamPanel;

	}

	@Override
	public Object getValueAt(final int row, final int column) {
		// column 2 holds the clock, column 3 the category
		if (column == 2) {
			String clkName = (String)owner.coreContext.getClockNames().get(owner.m_names.get(row));

			// A clock that is not in the owner's clockNames list shows as blank.
			return owner.clockNames.contains(clkName) ?  clkName : "";
		} else if (column == 3) {
			
			BusInterface mc = owner.customizer.getCustomizer().getXciBom().getBusInterface((String)owner.m_names.get(row));
			
			// The interface's CATEGORY value is mapped through connectedTargets for display, and a
			// missing bus interface shows as blank.
			return mc != null ? owner.connectedTargets.get(mc.getBusParameter("CATEGORY").getValue()) : "";
			
		} else return super.getValueAt(row, column);
	}
	
	@Override
	public void setValueAt(final Object value, final int row, final int column) {	
		if (column == 2) {
			owner.coreContext.getClockNames().put((String)owner.m_names.get(row), (String)value);
		} else if (column == 3) {
			// Only ComboOption values are stored, as the CATEGORY parameter; any other value is
			// ignored.
			if (value instanceof ComboOption)
				owner.coreContext.setBusIfParam((String)owner.m_names.get(row), "CATEGORY", ((ComboOption)value).getParamItem().getFirst());
		} else super.setValueAt(value, row, column);
	}
}
