package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * The table view for the place location panel.
 * 
 */
class PlaceLocTable extends ExtendedTable {
	final PlaceLocTablePanel owner;

	PlaceLocTable(PlaceLocTablePanel owner, HResource specification) {
		super(specification);
		this.owner = owner;
	}

	/**
	 * @return A key identifying which columns are shown in the table.
	 */
	@Override
	public String getTableColumnPreferenceKey() {
		// Each table class returns its own key, and this key differs from the site, site pin and
		// site wire tables.
		return "BEL_TABLE_COLUMNS";
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		// Every column gets a fresh renderer; the renderer decides which column draws an icon.
		return new PlaceLocCellRenderer(this, owner);
	}
}
