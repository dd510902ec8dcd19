package ui.dlg.settings;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Extended <code>JTable</code> for rendering hosts. This allows the user to
 * manually configure which hosts to use for their jobs.
 */
 class HostTable extends ExtendedTable {

	final ManualConfigPage	owner;
	
	/**
	 *
	 * @param owner the parent panel for this table
	 * @param model the model holding the hosts
	 * @param tableDescription the resource describing the table
	 */
	HostTable( ManualConfigPage owner, TableModel model, HResource tableDescription ) {
		super( model, tableDescription);
		this.owner = owner;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return "RemoteHostsOptions_COLUMNS";
	}
	
	/**
	 * get <code>TableCellRenderer</code> for column index.
	 * 
	 * @param column index of column
	 * @return <code>TableCellRenderer</code> for column index.
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		TableCellRenderer renderer;

		switch (column) {
		case 0:
			// name
			renderer = new HostNameRenderer(owner );
			break;
		case 1:
			// host count
			renderer = new HostCountEditor(owner);
			break;
		case 2:
			// host enabled
			renderer = new EnabledColumnEditor(owner);
			break;
		default:
			renderer = null;
		}
		return renderer;
	}
	
	/**
	 * get <code>TableCellEditor</code> for column index.
	 * 
	 * @param column index of column
	 * @return <code>TableCellEditor</code> for column index.
	 */
	@Override
	public TableCellEditor createTableColumnCellEditor(int column) {
		TableCellEditor editor;

		switch (column) {
		case 1:
			// host count
			editor = new HostCountEditor(owner);
			break;
		case 2:
			// host enabled
			editor = new EnabledColumnEditor(owner);
			break;
		default:
			editor = null;
		}
		return editor;
	}
}
