/*
 * Supplies the five-column rows of the BEL table as a Swing table model over a plain list that
 * setRows refills from an iterator. Each cell is computed on demand in getValueAt from the Bel in
 * that row. The Site and Cell columns reach through the owning panel for the floorplan's device
 * info and its placement API, so the panel must have both in place before the table asks for
 * values.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.bel.Bel;
import ui.data.device.site.SiteType;

/**
 * The model for a place location (BEL) table.
 * 
 */
class PlaceLocTableModel extends AbstractTableModel {
	private static final int COL_NAME = 0;

	private static final int COL_TYPE = 1;

	private static final int COL_SITE = 2;

	private static final int COL_SITE_TYPE = 3;

	private static final int COL_CELL = 4;

	private static final int COL_COUNT = 5;

	/**
	 * Holds Bel objects in display order; the owning panel also clears this list directly in
	 * clearTable, and rowAt casts entries to Selectable, so only Bel instances belong here.
	 */
	ArrayList rows = new ArrayList();

	final PlaceLocTablePanel owner;

	/**
	 * Construct the model. 
	 * 
	 */
	public PlaceLocTableModel(PlaceLocTablePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case COL_NAME:
			return "Name";
		case COL_TYPE:
			return "Type";
		case COL_SITE:
			return "Site";
		case COL_SITE_TYPE:
			return "Site Type";
			case COL_CELL:
				return "Cell";
			default:
			return " ";
		}
	}

	@Override
	public Class getColumnClass(int column) {
		// Every column reports String.class.
		switch (column) {
		default:
			return String.class;
		}
	}

	@Override
	public int getColumnCount() {
		return COL_COUNT;
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex) {
		Bel bel = (Bel) rows.get(rowIndex);
		Object value = null;
		switch (colIndex) {
		case COL_NAME:
			value = bel.getName();
			break;
		case COL_TYPE:
			value = bel.getElement().getBelDefName();
			break;
		case COL_SITE:
			// The site name depends on the device info, so it is looked up through the owner's
			// floorplan on every call instead of being cached.
			value = bel.getSite().getSiteName(owner.getFloorplan().getDeviceInfo());
			break;
		case COL_SITE_TYPE:
			SiteType siteType = bel.getSiteType();
			// A Bel without a site type shows an empty string instead of null.
			value = siteType == null ? "" : siteType.getName();
			break;
		case COL_CELL:
			// Shows the first instance at this BEL's site-element pair, as returned by the panel's
			// placement API.
			value = owner.placeApi.getFirstInstance(bel.getSiteElementPair());
			break;
		}
		return value;
	}

	public Selectable rowAt(int index) {
		return (Selectable) rows.get(index);
	}

	public void setRows(Iterator iterator) {
		rows.clear();
		while (iterator.hasNext()) {
			Bel bel = (Bel) iterator.next();
			rows.add(bel);
		}
		// A TableModelEvent built from only the model signals that all rows may have changed, so
		// listeners rebuild the whole table.
		fireTableChanged(new TableModelEvent(this));
	}
}
