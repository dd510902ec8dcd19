/*
 * Shows debug channels in a sortable table built on SelectablePanel and backed by a
 * CoreListTableModel. The panel, the model and the DebugChannelTable each hold a reference to this
 * panel. Rows are resolved to Selectable objects through the model's item list, and the popup menu
 * offers only a properties entry for the selected objects.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

/**
 * Panel with a table of debug channels.
 */
public class CoreListDialog extends SelectablePanel {
	/**
	 * Column indexes for the table. Only column 0 gets the custom CoreListCellRenderer in the
	 * constructor.
	 */
	public final static int COLUMN_NAME = 0;
	public final static int COLUMN_TYPE = 1;
	public final static int COLUMN_WIDTH = 2;
	public final static int COLUMN_DRIVER = 3;

	private CoreListTableModel tableModel;

	public CoreListDialog(ViewContext2 winContext) {
		super(winContext, true, ResourceStrings.DebugChannelTablePanel_DEBUG_CHANNEL_TABLE);
		String tableName = "Debug Channel Table";

		tableModel = new CoreListTableModel(this);
		setModel(tableModel);
		// Relies on table having been assigned by createTableView before this line runs.
		table.getColumnModel().getColumn(0).setCellRenderer(new CoreListCellRenderer(this));
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new DebugChannelTable(this, getResource());
		return table;
	}

	@Override
	public void removeObjects(Iterator itr) {
		// Hands the iterator to the model's setItems, so the model's item list is rebuilt from
		// what the iterator yields.
		tableModel.setItems(itr);
	}

	@Override
	public Selectable getObject(int rowIndex) {
		// rowIndex indexes the model's items list directly, and the element is cast to Selectable.
		return (Selectable)tableModel.items.get(rowIndex);
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		SelectionMenu menu = new SelectionMenu(view, getSelectedModelObjects());
		popup.add(menu.createPropertiesItem());
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
