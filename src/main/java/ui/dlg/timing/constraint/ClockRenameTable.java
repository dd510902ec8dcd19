/*
 * Clock table whose cells use an elide style read from preferences, and whose column preferences
 * are stored under one fixed key.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.AppContext;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class ClockRenameTable extends ExtendedTable {

	final ClockRenameCreationPanel owner;

	private String preferenceKey;

	ClockRenameTable(ClockRenameCreationPanel owner, TableModel model, HResource resource) {
		super(model, resource);
		this.owner = owner;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		
		return preferenceKey;
	}

	/**
	 * Reads the elide preference on every call, defaulting to "Middle", so each new renderer
	 * follows the latest setting.
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int modelColumnIndex) {
	      String eliseSetting = AppContext.getPreferenceStore().getPreference("TIMING_CONSTRAINTS_RENAME_AUTO_DERIVED_CLOCK_ELIDE_SETTING", "Middle");
	      ElideStyle elideStyle = Strings.getElideStyle(eliseSetting);
	      FormattedCellRenderer cr = new FormattedCellRenderer(false, this.getSignificantDigits());
	      cr.setElideStyle(elideStyle);
	      return cr;
	}

	@Override
	public void setModel(TableModel dataModel) {
		preferenceKey = "RENAME_AUTO_DERIVED_CLOCKS_TABLE_COLUMNS";
		// owner.table is assigned only after this table's constructor returns, so a call made
		// during construction finds no keeper. Later calls point the keeper at the fixed key
		// before the model changes.
		TablePreferenceSupport keeper = this.owner == null || this.owner.table == null ? null : this.owner.table.getTableColumnPreferenceKeeper();
		if (keeper != null) {
			keeper.setPrefKey(preferenceKey);
		}
		super.setModel(dataModel);
		
	}



}
