/*
 * Table for a TypeTablePanel owner; rendering and editing read the owner's model and table.
 * setModel points the owner's table preference keeper at a fixed column key. Renderers take their
 * elide style from a preference whose default is Middle. prepareRenderer adds a severity icon in
 * column id 0 and sets the foreground from the selection state.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.timing.CdcSeverity;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class SummaryByTypeTable extends ExtendedTable {
	private String columnsPrefKey;

	SummaryByTypeTable(TypeTablePanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

	public void setModel(TableModel model) {
		// The key is stored even when no preference keeper is available yet.
		this.columnsPrefKey = "CDC_SUMMARY_BY_TYPE_TABLE_COLUMNS";
		// owner is still unset while the superclass constructor runs
		TablePreferenceSupport support =
				this.owner == null || this.owner.table == null ? null : this.owner.table.getTableColumnPreferenceKeeper();
		if (support != null) support.setPrefKey(this.columnsPrefKey);
		super.setModel(model);
	}

	/**
	 * Column ids 0, 1 and 3 get the elide style from the preference; every other id gets a plain
	 * formatted renderer.
	 */
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		ElideStyle style = Strings.getElideStyle(
				Preferences.getInstance().getPreference("REPORT_CDC_ELIDE_SETTING", "Middle"));
		switch (this.owner.model.getColumnId(column)) {
			case 0:
			case 1:
			case 3:
				FormattedCellRenderer renderer = new FormattedCellRenderer(false, getSignificantDigits());
				renderer.setElideStyle(style);
				return renderer;
			default:
				return new FormattedCellRenderer(false, getSignificantDigits());
		}
	}

	/**
	 * The foreground is set after the superclass prepares the renderer, so selected rows use the
	 * selection colour.
	 */
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);
		Color color = isRowSelected(row) ? getSelectionForeground() : getForeground();
		// The view column is first converted to a model column of the owner's table and then
		// mapped through any wrapping models down to the owner's model before the id is read.
		int modelIndex = TableModelWrapperUtils.getActualColumnAt(
				owner.table.getModel(), owner.table.convertColumnIndexToModel(column), this.owner.model);
		int columnId = this.owner.model.getColumnId(modelIndex);
		if (columnId == 0 && comp instanceof StyledLabel) {
			Object label = getValueAt(row, column);
			// Only a CdcSeverity value gets an icon; a cell of any other type keeps the renderer's
			// own.
			if (label instanceof CdcSeverity) {
				CdcSeverity severity = (CdcSeverity) label;
				((StyledLabel) comp).setIcon(severity.getIcon().getSmallIcon());
			}
		}
		comp.setForeground(color);
		return comp;
	}

	/**
	 * Every column id uses the superclass editor.
	 */
	public TableCellEditor createTableColumnCellEditor(int column) {
		switch (this.owner.model.getColumnId(column)) {
			case 0:
			default:
				return super.createTableColumnCellEditor(column);
		}
	}

	final TypeTablePanel owner;
}
