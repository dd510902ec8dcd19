/*
 * Tree table for the design-objects panel that stores its column layout under its own preference
 * key and renders every column with a NameColumnRenderer bound to the owning panel.
 */
package ui.views.noc;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

class NocDesignObjectsTreeTable extends HTreeTable {
	NocDesignObjectsTreeTable (NocDesignObjectsPanel panel, HResource res) {
		super (res);
		owner = panel;
	}

	@Override
	public String getTableColumnPreferenceKey () {
		return "NOC_DESIGN_OBJECTS_COLS";
	}
	
	@Override
	public TableCellRenderer createTableColumnCellRenderer (int modelColumn) {
		return new NameColumnRenderer (owner);
	}
	
	final NocDesignObjectsPanel owner;
}
