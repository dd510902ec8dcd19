package ui.views.designanalysis;

import java.util.List;

/**
 * Value of a report table cell together with its optional paths.
 *
 */
public class CellValue {
	/**
	 * Name of the column this cell belongs to; ReportTask uses it as the logic level argument.
	 */
	private String columnName;
	private String m_value;
	private List paths;
	/**
	 * Value of column 0 of the same row, copied into every cell of that row so each cell can build
	 * its own command.
	 */
	private String rowKey;
	
	/**
	 * Returns the columnName.
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}
	
	/**
	 * Sets the columnName.
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	
	/**
	 * Returns the value.
	 * @return the value
	 */
	public String getValue() {
		return m_value;
	}
	
	/**
	 * Sets the value.
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.m_value = value;
	}
	
	/**
	 * Returns the paths.
	 * @return the paths
	 */
	public List getPaths() {
		return paths;
	}
	
	/**
	 * Sets the paths.
	 * @param paths the paths to set
	 */
	public void setPaths(List paths) {
		this.paths = paths;
	}

	/**
	 * Returns true if paths are available
	 * @return true if the path list is not empty
	 */
	public boolean hasPaths() {
		// A null list and an empty list both count as no paths, which decides between link and
		// plain rendering.
		return (paths != null) && (paths.size() > 0);
	}
	
	/**
	 * returns the first column value
	 * @return the rowKey
	 */
	public String getRowKey() {
		return rowKey;
	}

	/**
	 * sets the first column value
	 * @param rowKey the rowKey to set
	 */
	public void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}	
}
