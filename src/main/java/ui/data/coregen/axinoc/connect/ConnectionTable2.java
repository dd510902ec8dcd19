package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;

/**
 * Table used by the connection matrix. Column 0 keeps the inherited renderer and has no editor,
 * while every other column is drawn and edited as a checkbox to match the Boolean target columns
 * of ConnectionMatrixModel.
 */
class ConnectionTable2 extends ExtendedTable {

	final ConnectionMatrixPanel panel;

	ConnectionTable2(ConnectionMatrixPanel panel, HResource resource) {
		super(resource);
		this.panel = panel;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		// Constant key under which ExtendedTable stores column preferences for this table.
		return "TABLE_COLUMNS";
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {

		if (column == 0) {
			return super.createTableColumnCellRenderer(column);
		} else {
			return new CheckBoxRenderer();
		}
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int column) {

		// Returning null leaves the label column without a dedicated editor; the model already
		// reports it as not editable.
		if (column == 0) {
			return null;
		} else {
			return new CheckBoxEditor();
		}
	}

}
