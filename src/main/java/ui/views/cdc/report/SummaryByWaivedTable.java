/*
 * Table for a SummaryByWaivedPanel. setModel points the owner's table preference keeper at a fixed
 * column key. Renderers take their elide style from a preference whose default is Middle, and
 * prepareRenderer sets the foreground from the selection state.
 */
package ui.views.cdc.report;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class SummaryByWaivedTable extends ExtendedTable {
	private String columnsPrefKey;

	SummaryByWaivedTable(SummaryByWaivedPanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

	public void setModel(TableModel model) {
		// The key is stored even when no preference keeper is available yet.
		this.columnsPrefKey = "CDC_SUMMARY_BY_WAIVED_TABLE_COLUMNS";
		// owner is still unset while the superclass constructor runs
		TablePreferenceSupport support =
				this.owner == null || this.owner.table == null ? null : this.owner.table.getTableColumnPreferenceKeeper();
		if (support != null) support.setPrefKey(this.columnsPrefKey);
		super.setModel(model);
	}

	/**
	 * Only the ID column gets the elide style from the preference; the waived-endpoint column gets
	 * a plain formatted renderer.
	 */
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		ElideStyle style = Strings.getElideStyle(
				Preferences.getInstance().getPreference("REPORT_CDC_ELIDE_SETTING", "Middle"));
		switch (this.owner.summaryModel.getColumnId(column)) {
			case SummaryTableModel.COLUMN_ID:
				FormattedCellRenderer renderer = new FormattedCellRenderer(false, getSignificantDigits());
				renderer.setElideStyle(style);
				return renderer;
			default:
				return new FormattedCellRenderer(false, getSignificantDigits());
		}
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);
		// Applied after the superclass prepares the renderer, so selected rows use the selection
		// colour.
		Color color = isRowSelected(row) ? getSelectionForeground() : getForeground();
		comp.setForeground(color);
		return comp;
	}

	/**
	 * Every column id uses the superclass editor.
	 */
	public TableCellEditor createTableColumnCellEditor(int column) {
		switch (this.owner.summaryModel.getColumnId(column)) {
			case 0:
			default:
				return super.createTableColumnCellEditor(column);
		}
	}

	final SummaryByWaivedPanel owner;
}
