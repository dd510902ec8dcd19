/*
 * Hosts the site pin table inside the shared table dialog. It creates its model, builds the view
 * when the base class asks for it, passes objects from setObjects into the model, and reads rows
 * back through getObject. The floorplan is kept in a transient field, which Java serialization
 * skips, because the model reads it while computing the Site column.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.data.Floorplan;
import ui.data.device.site.SitePin;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * This class is for the SitePin table dialog, which lets the user view a table of objects of type SitePin.
 * 
 */
public final class SitePinTablePanel extends AbstractTableDialog {
	private SitePinTableModel tableModel;

	transient Floorplan floorplan;

	/**
	 * Construct the panel.
	 * 
	 */
	public SitePinTablePanel(ViewContext parentView) {
		super(parentView, true, ResourceStrings2.SitePinTablePanel_SITE_PIN_TABLE);
    	String title = "Site Pin Table";
		tableModel = new SitePinTableModel(this);
        // Assigned before setModel, so the floorplan is already there when the model is installed.
        floorplan = getFloorplan();
		setModel(tableModel);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new SitePinTable(this, getResource());
		return table;
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		// This popup offers only properties and selection entries, unlike the site and BEL tables.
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
		tableModel.rows.clear();
		// Fired after the model's list is emptied so the view drops its rows.
		tableModel.fireTableDataChanged();
    }

	@Override
	protected String getDisplayName(Selectable element) {
		// The cast assumes every row is a SitePin, which setRows ensures.
		return ((SitePin)element).getDescription2(true);
	}

	@Override
	public void setObjects(Iterator i) {
		tableModel.setRows(i);
	}

	@Override
	public Selectable getObject(int index) {
		return tableModel.rowAt(index);
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
