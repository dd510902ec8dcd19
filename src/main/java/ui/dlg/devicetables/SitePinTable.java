package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * The table view for a SitePin table.
 * 
 */
class SitePinTable extends ExtendedTable {
	final SitePinTablePanel owner;

	SitePinTable(SitePinTablePanel owner, HResource specification) {
		super(specification);
		this.owner = owner;
	}

	/**
	 * @return A key identifying which columns are shown in the table.
	 */
	@Override
	public String getTableColumnPreferenceKey() {
		// Distinct from the keys of the site, BEL and site wire tables.
		return "SITE_PIN_TABLE_COLUMNS";
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		// Every column gets a fresh renderer; the renderer decides which column draws an icon.
		return new SitePinCellRenderer(this, owner);
	}
}
