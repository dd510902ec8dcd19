/*
 * Hosts the site wire table inside the shared table dialog. Its model is filled through loadFrom,
 * and getSelectable reads rows back for getObject. The view uses no custom cell renderer, and
 * column 1 cannot be sorted. The floorplan is stored before the model is built.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * This class is for the site wire table dialog, which lets the user view a
 * table of site type nets.
 * 
 * 
 */
public class SiteWireTablePanel extends AbstractTableDialog {
	private transient Floorplan floorplan;

	private SiteTableModel2 tableModel;

	/**
	 * Construct the panel.
	 * 
	 */
	public SiteWireTablePanel(ViewContext parentView) {
		super(parentView, true, ResourceStrings2.SiteTypeNetTablePanel_SITE_TYPE_NET_TABLE);
    	String title = "Site Type Net Table";
		floorplan = getFloorplan();
		tableModel = new SiteTableModel2(this);
		setModel(tableModel);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new SiteWireTable(this, getResource());
		return table;
	}

	@Override
	public boolean isColumnSortable(int columnIndex) {
		// Every column except index 1 can be sorted; for example, column 0 returns true and column
		// 1 returns false.
		return (columnIndex != 1);
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		SelectionMenu menu = new SelectionMenu(view, getSelectedModelObjects());
		popup.add(menu.createPropertiesItem());
		popup.addSeparator();
		menu.addSelectMenus(popup);
	}

	/**
	 * Empty the table.
	 */
	@Override
	public void clearTable() {
		super.clearTable();
		// After the base clear, the model's rows list is emptied directly and a data-changed event
		// fired.
		tableModel.rows.clear();
		tableModel.fireTableDataChanged();
	}

	@Override
	public void setObjects(Iterator i) {
		// Incoming objects go through the model's loadFrom rather than a setRows method.
		tableModel.loadFrom(i);
	}

	@Override
	public Selectable getObject(int index) {
		return tableModel.getSelectable(index);
	}

	@Override
	public String getName() {
		// Returns a fixed display name instead of the component's own name.
		return "Site Wires";
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
