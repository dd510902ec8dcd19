/*
 * Hosts the BEL table inside the shared table dialog. It creates the model, hands it to the base
 * class and builds the view when asked; objects from setObjects flow into the model, and getObject
 * reads rows back out. The model reads placeApi while filling the Cell column, so the constructor
 * fills that field from the floorplan.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.data.device.bel.Bel;
import ui.data.place.PlaceApi;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * This class is for the place location table dialog, which lets the user view a table of BELs.
 * 
 */
public final class PlaceLocTablePanel extends AbstractTableDialog {
	private PlaceLocTableModel tableModel;

	PlaceApi placeApi;

	/**
	 * Construct the panel.
	 * 
	 */
	public PlaceLocTablePanel(ViewContext parentView) {
		super(parentView, true, PAResourceKey2.PlaceLocTablePanel_PLACE_LOC_TABLE);
    	String title = "Place Loc Table";
		tableModel = new PlaceLocTableModel(this);
		setModel(tableModel);
        // The model reads this field for the Cell column, so it must be set before any rows are
        // loaded.
        placeApi = getFloorplan().getPlaceApi();
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new PlaceLocTable(this, getResource());
		return table;
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		// The popup offers properties, selection, show-in-device, place and unplace entries for
		// the selected BELs.
		SelectionMenu menu = new SelectionMenu(view, getSelectedModelObjects());
		popup.add(menu.createPropertiesItem());
		popup.addSeparator();
		menu.addSelectMenus(popup);
		popup.add(menu.createShowInDeviceItem());
		popup.add(menu.getPlaceItem());
		popup.add(menu.getUnplaceItem());
	}

	/**
	 * Empty the table.
	 */
	@Override
	public void clearTable() {
		super.clearTable();
		// After the base clear, the model's own row list is emptied and a data-changed event
		// fired, so the view shows no rows.
		tableModel.rows.clear();
		tableModel.fireTableDataChanged();
	}

	@Override
	protected String getDisplayName(Selectable element) {
		// The cast assumes every row is a Bel, which setRows ensures.
		return ((Bel)element).getDescription2(true);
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
