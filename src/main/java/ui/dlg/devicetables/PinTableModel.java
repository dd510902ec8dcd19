/*
 * Table model listing BEL pins, one row per pin, in five columns: name, direction, BEL, site wire
 * and cell pin. setPins replaces all rows from an iterator and notifies listeners, getValueAt
 * derives each cell from its pin on demand, and getSelectable returns a row's pin for selection.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.ahier.TerminalType;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.ElementPin;
import ui.data.device.site.DeviceSiteTypeNet;

class PinTableModel extends AbstractTableModel {
	private static final int COL_NAME = 0;
	private static final int COL_DIRECTION = 1;
	private static final int COL_BEL = 2;
	private static final int COL_SITE_WIRE = 3;
	private static final int COL_CELL_PIN = 4;
	private static final int COL_COUNT = 5;
	/**
	 * Rows in display order; each element is cast to BelPin when read, so only BelPin objects may
	 * be stored here.
	 */
	ArrayList pins = new ArrayList();
	/**
	 * Supplies placeApi, which the cell pin column passes to each pin.
	 */
	final PlaceLocPinTable owner;

	public PinTableModel(PlaceLocPinTable owner) {
		super();
		this.owner = owner;
	}

	public int getRowCount() {
		return pins.size();
	}

	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case COL_NAME :
				return "Name";
			case COL_BEL :
				return "BEL";
			case COL_CELL_PIN :
				return "Cell Pin";
			case COL_SITE_WIRE :
				return "Site Wire";
			case COL_DIRECTION :
				return "Direction";
			default :
				return " ";
		}
	}

	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
			default :
				return String.class;
		}
	}

	public int getColumnCount() {
		return COL_COUNT;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		BelPin belPin = (BelPin) pins.get(rowIndex);
		Object value = null;
		switch (columnIndex) {
			case COL_NAME :
				value = belPin.getName();
				break;
			case COL_DIRECTION :
				ElementPin pin = belPin.getPin();
				// it's either input, or output, or both
				if (pin.isInput()) {
					// Input is checked first, so a pin whose isInput is true shows IN whatever
					// isOutput says; INOUT appears only when both return false.
					value = TerminalType.IN.prettyName;
				} else if (pin.isOutput()) {
					value = TerminalType.OUT.prettyName;
				} else {
					value = TerminalType.INOUT.prettyName;
				}
				break;
			case COL_BEL :
				value = belPin.getSiteBel().getName();
				break;
			case COL_CELL_PIN :
				value = belPin.getNetlistEntry(owner.placeApi);
				break;
			case COL_SITE_WIRE :
				DeviceSiteTypeNet siteNet = belPin.getPinLocation();
				// A pin with no site wire location leaves the value null.
				if (siteNet != null)
					value = siteNet.getName();
				break;
		}
		return value;
	}

	public Selectable getSelectable(int rowIndex) {
		return (Selectable) pins.get(rowIndex);
	}

	public void setPins(Iterator itrPins) {
		pins.clear();
		while (itrPins.hasNext()) {
			BelPin pin = (BelPin) itrPins.next();
			pins.add(pin);
		}

		// A TableModelEvent carrying only a source tells listeners that every row may have
		// changed, which covers a row count that differs from before.
		fireTableChanged(new TableModelEvent(this));
	}
}
