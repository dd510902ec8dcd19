/*
 * Panel showing terminals in a flat table backed by a NetSegmentTableModel. fillTable hands the
 * iterator to the model's setRows, and getObject and clearTable work on the model's rows list
 * directly, so a table model row number is an index into that list. Row names come from each
 * terminal's getDescription2(true).
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.dlg.common.ApiTableDialog;
import ui.actions.SelectionMenu;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public final class NetSegmentTablePanel extends ApiTableDialog {
	transient Floorplan floorplan;
	NetSegmentTableModel model;

	transient HashMap rowCache = new HashMap(10);

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            parent view associated with the table
	 */
	public NetSegmentTablePanel(ViewContext2 view) {
		super(view, PaResourceKeys.NetSegmentTablePanel_TABLE);

		String title = "Table";
		floorplan = getFloorplan();

		model = new NetSegmentTableModel(this);
		setModel(model);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new NetSegmentTable(this, getResource());
		return table;
	}

	@Override
	public void fillTable(Iterator iter) {
		model.setRows(iter);
	}

	@Override
	protected void initPopup(JPopupMenu menu) {
		SelectionMenu selMenu = new SelectionMenu(view,
				this.getSelectedModelObjects());
		menu.add(selMenu.createPropertiesItem());
		menu.add(selMenu.createFindItem());

		menu.addSeparator();
		selMenu.addSelectMenus(menu);
	}

	/**
	 * Remove all data from the table.
	 */
	@Override
	public void clearTable() {
		super.clearTable();
		model.rows.clear();
		// Firing after clearing lets the view drop the rows it still displays.
		model.fireTableDataChanged();
	}

	/** Get table row object name.*/
	@Override
	protected String getDisplayName(Selectable obj) {
		// Every row object must be a Terminal, or the cast fails.
		Terminal term = (Terminal) obj;
		return term.getDescription2(true);
	}

	/** Get selectable object. */
	@Override
	public Selectable getObject(int row) {
		return (Selectable) model.rows.get(row);
	}

	@Override
	protected SortableTable createTable() {
		// Delegates so the NetSegmentTable kept in the table field is the same one returned here.
		return createTableView();
	}
}
