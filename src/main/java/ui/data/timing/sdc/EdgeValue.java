/*
 * Enumerates four edge values, each with a numeric id and a display string. It maps strings and
 * ids back to values, and builds a non-editable combo box listing all four with ONE preselected.
 */
package ui.data.timing.sdc;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ItemEnablingComboBox;

public enum EdgeValue {
	ZERO(0, "0"),
	ONE(1, "1"),
	RISE(2, "rising"),
	FALL(3, "falling");
	
	private int m_id;
	private String m_name;
	
	private EdgeValue(int id, String name) {
		m_id = id;
		m_name = name;
	}
	
	@Override
	public String toString() {
		return m_name;
	}
	
	public int getId() {
		return m_id;
	}
	
	/**
	 * Compares case-sensitively against the display strings; any other non-null text, such as "1"
	 * or "high", falls through to ONE, and only null yields null.
	 */
	public static EdgeValue fromString(String value) {
		EdgeValue result;
		if (value == null) {
			result = null;
		} else if (value.equals(ZERO.m_name)) {
			result = ZERO;
		} else if (value.equals(FALL.m_name)) {
			result = FALL;
		} else if (value.equals(RISE.m_name)) {
			result = RISE;
		} else {
			result = ONE;
		}
		
		return result;
	}
	
	/**
	 * Any id other than 0, 2 and 3, for example 1 or 9, yields ONE, so this never returns null.
	 */
	public static EdgeValue fromId(int id) {
		EdgeValue result;
		if (id == ZERO.m_id) {
			result = ZERO;
		} else if (id == FALL.m_id) {
			result = FALL;
		} else if (id == RISE.m_id) {
			result = RISE;
		} else
			result = ONE;
		
		return result;
	}
	
	public static HComboBox createComboBox(HResource parent) {
		ItemEnablingComboBox cb = new ItemEnablingComboBox(parent);
		EdgeValue[] items = values();
		for (EdgeValue item : items)
			cb.addItem(item);
		selectDefault(cb);
		cb.setEditable(false);
		return cb;
	}
	
	public static void selectDefault(HComboBox cb) {
		if (cb != null)
			cb.setSelectedItem(getDefault());
	}
	
	public static EdgeValue getDefault() {
		return ONE;
	}
}
