/*
 * Tree-table row for one I/O bank that shows a fixed display label in column 0 and leaves every
 * other column empty, while the bank itself goes to the selectable base row.
 */
package ui.dlg.iobanks;

import ui.data.device.IoBank;
import ui.utils.jide.table.HTreeTableModel;

public class DeviceNameNode extends SelectableRow {

	private IoBank deviceGroup;
	private String m_displayName;

	public DeviceNameNode( HTreeTableModel model, IoBank deviceGroup, String displayName) {

		super(model, deviceGroup);

		this.deviceGroup = deviceGroup;
		this.m_displayName = displayName;
	}
	
	@Override
	public Object getRowValueAt(int column) {
		if (column == 0) {
			return m_displayName;
		}

		return null;
	}	
}
