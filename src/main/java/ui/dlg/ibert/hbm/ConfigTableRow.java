/*
 * One row of the HBM configuration tree. A row with a value is a leaf that shows its name and
 * value. A row without a value is a group header that shows only its name and can hold child rows.
 */
package ui.dlg.ibert.hbm;

import ui.utils.jide.table.HTreeTableRow;

public class ConfigTableRow extends HTreeTableRow {
	private String m_name;
	private String m_value;	//Leave blank if subgroup header
	
	/**
	 * This flag alone decides header, child and leaf status; true gives a leaf.
	 */
	private boolean hasValue;
	
	public ConfigTableRow(String name, String value, boolean hasValue, ConfigTableModel model) {
		super(model);
		m_name = name;
		m_value = value;
		this.hasValue = hasValue;
	}
	
	@Override
	public String getName(boolean viewMode) {
		return m_name;
	}
	
	@Override
	public Object getRowValueAt(int colIndex) {
		switch(colIndex) {
		case ConfigTableModel.NAME_COLUMN:
			return m_name;
		case ConfigTableModel.VALUE_COLUMN:
			// Don't show subgroup header values
			return (hasValue) ? m_value : "";
		}
		
		// Any other column, such as EXTRA_COLUMN, shows empty text.
		return "";
	}
	
	@Override
	public boolean isHeaderOnly() {
		return !hasValue;
	}
	
	@Override
	public boolean hasChildren() {
		return !hasValue;
	}
	
	public boolean isLeaf() {
		return hasValue;
	}

}
