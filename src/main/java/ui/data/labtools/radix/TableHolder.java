/*
 * Wraps a single DataTable reference that is fixed at construction.
 */
package ui.data.labtools.radix;

public class TableHolder {
	final DataTable table;

	public TableHolder(DataTable table) {
		this.table = table;
	}
}
