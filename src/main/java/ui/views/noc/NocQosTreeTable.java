/*
 * Tree table for the QoS panel that stores its column layout under its own preference key and
 * chooses a renderer for each model column.
 */
package ui.views.noc;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

class NocQosTreeTable extends HTreeTable {
	NocQosTreeTable (NocQosTablePanel qosPanel, HResource res) {
		super (res);
		owner = qosPanel;
	}
	
	@Override
	public String getTableColumnPreferenceKey () {
		return "NOC_QOS_COLS";
	}	

	@Override
	public TableCellRenderer createTableColumnCellRenderer (int modelColumn) {
		// the limit columns show the difference in parentheses
		if (modelColumn == 3 || modelColumn == 4 || modelColumn == 7 || modelColumn == 8)
			return new NocQosCellRenderer (this, owner);
		// Every other column, including the name and the required and actual values, uses the
		// plain name renderer bound to the panel.
		return new NameColumnRenderer (owner);
	}
	
	final NocQosTablePanel owner;
}
